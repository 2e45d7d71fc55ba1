/*
 * Supplies the binder for InquiryDetailsActivity by creating its binding, which the caller later
 * unbinds.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InquiryDetailsActivity_ViewBinder implements ViewBinder<InquiryDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, InquiryDetailsActivity target, Object source) {
    return new InquiryDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
