/*
 * Looks up the activity's views by id, assigns them to its package-private fields, and sends
 * clicks on head_tips and top_back to onViewClicked; unbind clears the fields and listeners again.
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

public class MyDataActivity_ViewBinding<T extends MyDataActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the head_tips view so unbind can remove its click listener.
   */
  private View view2131231158;

  /**
   * Keeps the top_back view, which has no field of its own, so unbind can remove its click
   * listener.
   */
  private View view2131231750;

  public MyDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.head_tips, "field 'headTips' and method 'onViewClicked'");
    target.headTips = finder.castView(view, R.id.head_tips, "field 'headTips'", TextView.class);
    view2131231158 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens one filter
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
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
