/*
 * Builds a ShoppingCartFragment_ViewBinding for a fragment and view source, and returns it as the
 * Unbinder that clears those bindings.
 */
package com.seltarix.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingCartFragment_ViewBinder implements ViewBinder<ShoppingCartFragment> {
  @Override
  public Unbinder bind(Finder finder, ShoppingCartFragment target, Object source) {
    return new ShoppingCartFragment_ViewBinding<>(target, finder, source);
  }
}
