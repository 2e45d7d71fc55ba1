/*
 * Implements Butter Knife's ViewBinder for GoodsDetailFragment by returning a new
 * GoodsDetailFragment_ViewBinding built from the target, finder and source.
 */
package com.seltarix.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailFragment_ViewBinder implements ViewBinder<GoodsDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailFragment target, Object source) {
    return new GoodsDetailFragment_ViewBinding<>(target, finder, source);
  }
}
