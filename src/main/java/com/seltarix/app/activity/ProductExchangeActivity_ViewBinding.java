/*
 * Binds the exchange list activity's title text, title bar and pull-to-refresh list, and routes
 * taps on the back view to the activity's no-argument click handler; unbind nulls those fields,
 * detaches the listener and throws if called twice.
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

public class ProductExchangeActivity_ViewBinding<T extends ProductExchangeActivity>
    implements Unbinder {
  protected T target;

  /**
   * Only reference to the back view, kept so unbind can remove its listener.
   */
  private View view2131231750;

  public ProductExchangeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because this activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.pullLoadMoreRecyclerView = null;

    view2131231750.setOnClickListener(null);
    view2131231750 = null;

    this.target = null;
  }
}
