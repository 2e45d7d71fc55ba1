/*
 * Supplies ButterKnife's binder for the exchange details screen; bind passes finder, activity and
 * source to a new binding, which does the lookups and serves as the Unbinder.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductExchangDetailsActivity_ViewBinder
    implements ViewBinder<ProductExchangDetailsActivity> {
  @Override
  public Unbinder bind(
      final Finder finder,
      final ProductExchangDetailsActivity target,
      Object source) {
    return new ProductExchangDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
