/*
 * Supplies Butter Knife with a ProductExchangApplyActivity_ViewBinding that binds the given
 * activity's views from the source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductExchangApplyActivity_ViewBinder implements ViewBinder<ProductExchangApplyActivity> {
  @Override public Unbinder bind(Finder finder, ProductExchangApplyActivity target, Object source) {
    return new ProductExchangApplyActivity_ViewBinding<>(target, finder, source);
  }
}
