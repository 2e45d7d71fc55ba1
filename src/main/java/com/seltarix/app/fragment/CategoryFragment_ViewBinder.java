/*
 * Creates the view binding for a CategoryFragment from the given source; the returned Unbinder is
 * the handle later used to release those views.
 */
package com.seltarix.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryFragment_ViewBinder implements ViewBinder<com.seltarix.app.fragment.CategoryFragment> {
  @Override
  public Unbinder bind(final Finder finder, final com.seltarix.app.fragment.CategoryFragment target, Object source) {
    return new CategoryFragment_ViewBinding<>(target, finder, source);
  }
}
