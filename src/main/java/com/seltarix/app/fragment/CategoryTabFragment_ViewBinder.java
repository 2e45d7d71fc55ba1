package com.seltarix.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryTabFragment_ViewBinder implements ViewBinder<com.seltarix.app.fragment.CategoryTabFragment> {
  @Override
  public Unbinder bind(final Finder finder, final com.seltarix.app.fragment.CategoryTabFragment target, Object source) {
    return new CategoryTabFragment_ViewBinding<>(target, finder, source);
  }
}
