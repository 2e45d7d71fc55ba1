/*
 * Gives ButterKnife a ProductDetailsActivity_ViewBinding built from the target activity, finder
 * and source it receives.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailsActivity_ViewBinder implements ViewBinder<ProductDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductDetailsActivity target, Object source) {
    return new ProductDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
