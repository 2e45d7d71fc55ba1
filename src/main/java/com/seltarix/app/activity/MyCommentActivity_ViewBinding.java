/*
 * Binds MyCommentActivity's views. The constructor looks up each required view by id, stores it on
 * the target, and sends clicks on the header title and the back button to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and may run only once.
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

// Generated code from Butter Knife. Do not modify!
public class MyCommentActivity_ViewBinding<T extends MyCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the head_tips view so unbind can remove its click listener; view2131231750 keeps the
   * top_back view for the same reason.
   */
  private View view2131231158;

  private View view2131231750;

  public MyCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    target.genericLayout = finder.findRequiredViewAsType(source, R.id.generic_layout, "field 'genericLayout'", LinearLayout.class);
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
    // Calling unbind a second time throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.pullLoadMoreRecyclerView = null;
    target.genericLayout = null;

    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;

    this.target = null;
  }
}
