/*
 * Wires ShoppingSheetActivity's bound views and back button. The constructor looks up each
 * required view, stores it in the activity's field, and routes top_back clicks to onViewClicked.
 * unbind reverses this once: it nulls those fields, detaches the listener, and refuses a second
 * call.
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

public class ShoppingSheetActivity_ViewBinding<T extends ShoppingSheetActivity> implements Unbinder {
  protected T target;

  private View topBackView;

  /**
   * Each findRequiredViewAsType fails if the id is absent from the layout or has the wrong type,
   * so the layout must contain all of these ids.
   */
  public ShoppingSheetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    topBackView = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks, so getBack is not triggered twice by one
    // double tap.
    topBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as spent, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.pullLoadMoreRecyclerView = null;

    topBackView.setOnClickListener(null);
    topBackView = null;

    // Dropping the target reference is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
