/*
 * Finds NewsActivity's header text, title bar and list by id, assigns them to the activity's
 * fields, and sends back-button clicks to onViewClicked. unbind reverses this once.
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

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
  protected T target;

  private View topBackView;

  public NewsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is missing or the view has another type, so
    // layout mismatches surface during bind.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    topBackView = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    // Debouncing drops a click that comes too soon after the last one.
    topBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.pullLoadMoreRecyclerView = null;

    topBackView.setOnClickListener(null);
    topBackView = null;

    this.target = null;
  }
}
