/*
 * Hands ButterKnife a new InvoiceActivity_ViewBinding for the given activity, whose views are
 * looked up from source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceActivity_ViewBinder implements ViewBinder<InvoiceActivity> {
  @Override public Unbinder bind(Finder finder, InvoiceActivity target, Object source) {
    return new InvoiceActivity_ViewBinding<>(target, finder, source);
  }
}
