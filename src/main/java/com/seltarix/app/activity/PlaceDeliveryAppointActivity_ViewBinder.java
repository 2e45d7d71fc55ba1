/*
 * Gives ButterKnife the binder for PlaceDeliveryAppointActivity: bind wraps the target, finder and
 * source in a PlaceDeliveryAppointActivity_ViewBinding and returns it as the Unbinder.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlaceDeliveryAppointActivity_ViewBinder implements ViewBinder<PlaceDeliveryAppointActivity> {
  @Override public Unbinder bind(Finder finder, PlaceDeliveryAppointActivity target, Object source) {
    return new PlaceDeliveryAppointActivity_ViewBinding<>(target, finder, source);
  }
}
