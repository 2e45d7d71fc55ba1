/*
 * Connects OrderListActivity's bound fields and click handlers to views found in a source, and
 * undoes this on unbind. The constructor looks up each required view and stores the three bound
 * views in the target's fields. It routes clicks on head_tips and top_back to onViewClicked
 * through debouncing listeners. unbind clears the fields and listeners in turn.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the head_tips and top_back views so unbind can remove their click listeners.
   */
  private View view2131231158;

  private View view2131231750;

  public OrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.head_tips, "field 'headTips' and method 'onViewClicked'");
    target.headTips = finder.castView(view, R.id.head_tips, "field 'headTips'", TextView.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.pullLoadMoreRecyclerView = null;

    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;

    this.target = null;
  }
}
