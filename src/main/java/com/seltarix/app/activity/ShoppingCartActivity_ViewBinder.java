/*
 * Gives ButterKnife a ShoppingCartActivity_ViewBinding that attaches the activity's annotated
 * views for the given finder and source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingCartActivity_ViewBinder implements ViewBinder<ShoppingCartActivity> {
  @Override public Unbinder bind(Finder finder, ShoppingCartActivity target, Object source) {
    return new ShoppingCartActivity_ViewBinding<>(target, finder, source);
  }
}
