/*
 * Creates the view binding for a PlaceOrderSuccessActivity and returns it as the Unbinder used
 * later to clear the views.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlaceOrderSuccessActivity_ViewBinder implements ViewBinder<PlaceOrderSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, PlaceOrderSuccessActivity target, Object source) {
    return new PlaceOrderSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
