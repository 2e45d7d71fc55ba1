/*
 * Lets ButterKnife bind an AddressCityActivity by building its AddressCityActivity_ViewBinding
 * from the given finder and source; the returned Unbinder releases it.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressCityActivity_ViewBinder implements ViewBinder<AddressCityActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressCityActivity target, Object source) {
    return new AddressCityActivity_ViewBinding<>(target, finder, source);
  }
}
