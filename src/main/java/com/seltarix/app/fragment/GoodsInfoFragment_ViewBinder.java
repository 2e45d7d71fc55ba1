/*
 * Creates the view binding for a GoodsInfoFragment; the returned Unbinder is what later clears the
 * fragment's view fields and click listeners.
 */
package com.seltarix.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsInfoFragment_ViewBinder implements ViewBinder<GoodsInfoFragment> {
  @Override public Unbinder bind(Finder finder, GoodsInfoFragment target, Object source) {
    return new GoodsInfoFragment_ViewBinding<>(target, finder, source);
  }
}
