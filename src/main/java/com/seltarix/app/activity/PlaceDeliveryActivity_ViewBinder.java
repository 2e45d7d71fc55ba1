/*
 * Gives ButterKnife the binder for PlaceDeliveryActivity: bind wraps the target, finder and source
 * in a PlaceDeliveryActivity_ViewBinding and returns it as the Unbinder.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlaceDeliveryActivity_ViewBinder implements ViewBinder<PlaceDeliveryActivity> {
  @Override public Unbinder bind(Finder finder, PlaceDeliveryActivity target, Object source) {
    return new PlaceDeliveryActivity_ViewBinding<>(target, finder, source);
  }
}
