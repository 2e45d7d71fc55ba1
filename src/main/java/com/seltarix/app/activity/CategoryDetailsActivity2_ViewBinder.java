/*
 * Handles ButterKnife binding for CategoryDetailsActivity2 by returning a new
 * CategoryDetailsActivity2_ViewBinding built from the given target, finder and source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryDetailsActivity2_ViewBinder implements ViewBinder<CategoryDetailsActivity2> {
  @Override
  public Unbinder bind(Finder finder, CategoryDetailsActivity2 target, Object source) {
    return new CategoryDetailsActivity2_ViewBinding<>(target, finder, source);
  }
}
