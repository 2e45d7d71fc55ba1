/*
 * Attaches MyCareActivity's layout views to its fields, sends the clicks of four views to its
 * single onViewClicked handler, and undoes both on unbind. The constructor finds each view in
 * source through the Finder and stores typed references on the target. The clickable views are
 * also kept in private fields so that unbind can detach their listeners. unbind may run only once
 * per binding; a second call throws.
 */
package com.seltarix.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class MyCareActivity_ViewBinding<T extends MyCareActivity> implements Unbinder {
  protected T target;

  private View allCheckClick;

  private View topBackClick;

  private View cancelCareClick;

  private View addShoppingcartClick;

  public MyCareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // One lookup serves both bindings: findRequiredView fails if all_check is absent, and castView
    // fails if it is not a CheckBox, with the quoted text naming what required it.
    view = finder.findRequiredView(source, R.id.all_check, "field 'allCheck' and method 'onViewClicked'");
    target.allCheck = finder.castView(view, R.id.all_check, "field 'allCheck'", CheckBox.class);
    allCheckClick = view;
    // All four listeners forward to the same target.onViewClicked, so the activity has to tell the
    // clicks apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomCareLl = finder.findRequiredViewAsType(source, R.id.bottom_care_ll, "field 'bottomCareLl'", LinearLayout.class);
    // top_back is bound for clicks only, so no target field receives it.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_care, "method 'onViewClicked'");
    cancelCareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_shoppingcart, "method 'onViewClicked'");
    addShoppingcartClick = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.recycler_view = null;
    target.allCheck = null;
    target.bottomCareLl = null;

    // Each anonymous listener holds the final target, so detaching it stops a surviving view from
    // keeping the activity reachable.
    allCheckClick.setOnClickListener(null);
    allCheckClick = null;
    topBackClick.setOnClickListener(null);
    topBackClick = null;
    cancelCareClick.setOnClickListener(null);
    cancelCareClick = null;
    addShoppingcartClick.setOnClickListener(null);
    addShoppingcartClick = null;

    this.target = null;
  }
}
