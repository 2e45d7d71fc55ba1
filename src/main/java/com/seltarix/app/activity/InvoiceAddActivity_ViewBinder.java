/*
 * Hands ButterKnife a new InvoiceAddActivity_ViewBinding for the given form activity and view
 * source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceAddActivity_ViewBinder implements ViewBinder<InvoiceAddActivity> {
  @Override public Unbinder bind(Finder finder, InvoiceAddActivity target, Object source) {
    return new InvoiceAddActivity_ViewBinding<>(target, finder, source);
  }
}
