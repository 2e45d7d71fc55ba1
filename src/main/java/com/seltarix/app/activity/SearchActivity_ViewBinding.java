/*
 * Connects a SearchActivity to its layout. The constructor looks up six required views into the
 * activity's fields and attaches debounced click listeners to three views, all of which forward to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it can succeed
 * only once per instance.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.ListScrollview;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the top_back view so unbind can detach its listener; the next two fields do the same for
   * clear_history and right_text.
   */
  private View view2131231750;

  private View view2131230909;

  private View view2131231587;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is not found in source, so the layout must contain
    // all six views.
    target.topSearchLl = finder.findRequiredViewAsType(source, R.id.top_search_ll, "field 'topSearchLl'", LinearLayout.class);
    target.searchKeyword = finder.findRequiredViewAsType(source, R.id.search_keyword, "field 'searchKeyword'", EditText.class);
    target.historyRecyclerView = finder.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'historyRecyclerView'", ListScrollview.class);
    target.searchRecyclerView = finder.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", PullLoadMoreRecyclerView.class);
    target.hotKeyword = finder.findRequiredViewAsType(source, R.id.hot_keyword, "field 'hotKeyword'", LinearLayout.class);
    target.hotHistory = finder.findRequiredViewAsType(source, R.id.hot_history, "field 'hotHistory'", ScrollView.class);
    view2131231750 = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a burst of taps reaches onViewClicked once.
    view2131231750.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view2131230909 = finder.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
    view2131230909.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view2131231587 = finder.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
    view2131231587.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topSearchLl = null;
    target.searchKeyword = null;
    target.historyRecyclerView = null;
    target.searchRecyclerView = null;
    target.hotKeyword = null;
    target.hotHistory = null;

    // Removing the listeners drops their references to target, so these views no longer call into
    // the activity.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;

    this.target = null;
  }
}
