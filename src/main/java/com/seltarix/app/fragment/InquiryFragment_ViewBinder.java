/*
 * Hands ButterKnife an InquiryFragment_ViewBinding built from the fragment, the finder and the
 * source, which binds and later unbinds its views.
 */
package com.seltarix.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InquiryFragment_ViewBinder implements ViewBinder<InquiryFragment> {
  @Override
  public Unbinder bind(Finder finder, InquiryFragment target, Object source) {
    return new InquiryFragment_ViewBinding<>(target, finder, source);
  }
}
