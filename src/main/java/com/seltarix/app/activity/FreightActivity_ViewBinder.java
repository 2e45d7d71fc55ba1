/*
 * Gives ButterKnife a factory for FreightActivity: bind returns a FreightActivity_ViewBinding for
 * the target as its Unbinder.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreightActivity_ViewBinder implements ViewBinder<FreightActivity> {
  @Override public Unbinder bind(Finder finder, FreightActivity target, Object source) {
    return new FreightActivity_ViewBinding<>(target, finder, source);
  }
}
