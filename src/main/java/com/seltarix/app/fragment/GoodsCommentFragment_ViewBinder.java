/*
 * Creates the view binding for a GoodsCommentFragment from the given source; the fragment keeps
 * the returned Unbinder and calls it in onDestroyView.
 */
package com.seltarix.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsCommentFragment_ViewBinder implements ViewBinder<com.seltarix.app.fragment.GoodsCommentFragment> {
  @Override
  public Unbinder bind(final Finder finder, final com.seltarix.app.fragment.GoodsCommentFragment target, Object source) {
    return new GoodsCommentFragment_ViewBinding<>(target, finder, source);
  }
}
