/*
 * Butter Knife ViewBinder for InquiryActivity; bind() creates an InquiryActivity_ViewBinding,
 * which is returned as the Unbinder that later clears those bindings.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InquiryActivity_ViewBinder implements ViewBinder<InquiryActivity> {
  @Override
  public Unbinder bind(Finder finder, InquiryActivity target, Object source) {
    return new InquiryActivity_ViewBinding<>(target, finder, source);
  }
}
