/*
 * Gives ButterKnife a factory for DataInfoActivity: bind builds a DataInfoActivity_ViewBinding,
 * whose unbind releases the bound views.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataInfoActivity_ViewBinder implements ViewBinder<DataInfoActivity> {
  @Override public Unbinder bind(Finder finder, DataInfoActivity target, Object source) {
    return new DataInfoActivity_ViewBinding<>(target, finder, source);
  }
}
