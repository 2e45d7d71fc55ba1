/*
 * Constructs AddressProvinceActivity_ViewBinding for the given activity, finder and source; the
 * returned Unbinder later releases those bindings.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressProvinceActivity_ViewBinder implements ViewBinder<AddressProvinceActivity> {
  @Override public Unbinder bind(Finder finder, AddressProvinceActivity target, Object source) {
    return new AddressProvinceActivity_ViewBinding<>(target, finder, source);
  }
}
