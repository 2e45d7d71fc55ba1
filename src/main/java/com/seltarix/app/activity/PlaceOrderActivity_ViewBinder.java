/*
 * Supplies PlaceOrderActivity's binding by constructing a PlaceOrderActivity_ViewBinding for the
 * target and returning it as the Unbinder.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlaceOrderActivity_ViewBinder implements ViewBinder<PlaceOrderActivity> {
  @Override public Unbinder bind(Finder finder, PlaceOrderActivity target, Object source) {
    return new PlaceOrderActivity_ViewBinding<>(target, finder, source);
  }
}
