/*
 * Creates a ShoppingSheetActivity_ViewBinding for a target activity, which performs the actual
 * view lookups.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingSheetActivity_ViewBinder implements ViewBinder<ShoppingSheetActivity> {
  @Override public Unbinder bind(Finder finder, ShoppingSheetActivity target, Object source) {
    return new ShoppingSheetActivity_ViewBinding<>(target, finder, source);
  }
}
