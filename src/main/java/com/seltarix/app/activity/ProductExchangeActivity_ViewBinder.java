/*
 * Supplies ButterKnife's binder for the exchange list screen; bind passes finder, activity and
 * source to a new binding that does the lookups and unbinding.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductExchangeActivity_ViewBinder
    implements ViewBinder<ProductExchangeActivity> {
  @Override
  public Unbinder bind(
      final Finder finder,
      final ProductExchangeActivity target,
      Object source) {
    return new ProductExchangeActivity_ViewBinding<>(target, finder, source);
  }
}
