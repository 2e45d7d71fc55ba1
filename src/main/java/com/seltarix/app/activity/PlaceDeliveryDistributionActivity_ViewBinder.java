/*
 * Connects ButterKnife to PlaceDeliveryDistributionActivity: bind passes the target, finder and
 * source to a new PlaceDeliveryDistributionActivity_ViewBinding, which is returned as the
 * Unbinder.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlaceDeliveryDistributionActivity_ViewBinder implements ViewBinder<PlaceDeliveryDistributionActivity> {
  @Override
  public Unbinder bind(Finder finder, PlaceDeliveryDistributionActivity target, Object source) {
    return new PlaceDeliveryDistributionActivity_ViewBinding<>(target, finder, source);
  }
}
