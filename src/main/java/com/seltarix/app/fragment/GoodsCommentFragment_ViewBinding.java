/*
 * Binds the single required pull-to-load-more list of a GoodsCommentFragment and clears it again
 * in unbind. The fragment's request callbacks test that cleared field to ignore replies that
 * arrive after its view is destroyed.
 */
package com.seltarix.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

public class GoodsCommentFragment_ViewBinding<T extends GoodsCommentFragment> implements Unbinder {
  protected T target;

  public GoodsCommentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullLoadMoreRecyclerView = null;

    this.target = null;
  }
}
