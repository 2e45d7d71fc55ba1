/*
 * Binder for AddressAddActivity: bind hands the finder, target and source to a new
 * AddressAddActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressAddActivity_ViewBinder implements ViewBinder<AddressAddActivity> {
  @Override public Unbinder bind(Finder finder, AddressAddActivity target, Object source) {
    return new AddressAddActivity_ViewBinding<>(target, finder, source);
  }
}
