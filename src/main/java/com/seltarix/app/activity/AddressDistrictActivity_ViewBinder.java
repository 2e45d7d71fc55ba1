/*
 * Lets ButterKnife bind an AddressDistrictActivity by building its
 * AddressDistrictActivity_ViewBinding from the given finder and source; the returned Unbinder
 * releases it.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressDistrictActivity_ViewBinder implements ViewBinder<AddressDistrictActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressDistrictActivity target, Object source) {
    return new AddressDistrictActivity_ViewBinding<>(target, finder, source);
  }
}
