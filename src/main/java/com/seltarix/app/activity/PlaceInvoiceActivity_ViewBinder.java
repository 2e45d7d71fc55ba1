/*
 * Creates the PlaceInvoiceActivity_ViewBinding for a target and returns it as the Unbinder that
 * later clears those bindings.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlaceInvoiceActivity_ViewBinder implements ViewBinder<PlaceInvoiceActivity> {
  @Override public Unbinder bind(Finder finder, PlaceInvoiceActivity target, Object source) {
    return new PlaceInvoiceActivity_ViewBinding<>(target, finder, source);
  }
}
