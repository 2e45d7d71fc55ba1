/*
 * Handles ButterKnife binding for CategoryDetailsActivity by returning a new
 * CategoryDetailsActivity_ViewBinding built from the given target, finder and source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryDetailsActivity_ViewBinder implements ViewBinder<CategoryDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, CategoryDetailsActivity target, Object source) {
    return new CategoryDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
