/*
 * Creates the ButterKnife binding for InquiryAddActivity by passing target, finder and source to
 * InquiryAddActivity_ViewBinding.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InquiryAddActivity_ViewBinder implements ViewBinder<InquiryAddActivity> {
  @Override
  public Unbinder bind(Finder finder, InquiryAddActivity target, Object source) {
    return new InquiryAddActivity_ViewBinding<>(target, finder, source);
  }
}
