/*
 * Binds AddressManagerActivity's title, header bar, list, right-hand text and add button to its
 * fields. Clicks on the add button and the back button go to the activity's onViewClicked, which
 * switches on the view id. The two clickable views are also kept here so unbind can remove their
 * listeners. unbind then nulls all five fields and the target, and a second call throws.
 */
package com.seltarix.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  private View inquiryAddView;

  private View topBackView;

  public AddressManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // The field listview is bound to the view with id recycler_view, so the id, not the field
    // name, ties it to the layout.
    target.listview = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'listview'", RecyclerView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = finder.findRequiredView(source, R.id.inquiry_add, "field 'inquiryAdd' and method 'onViewClicked'");
    target.inquiryAdd = finder.castView(view, R.id.inquiry_add, "field 'inquiryAdd'", TextView.class);
    inquiryAddView = view;
    // The debounced listener ignores further clicks until the main thread has finished the current
    // one, so one double tap starts the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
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
    // A second unbind call throws here instead of touching listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.listview = null;
    target.rightText = null;
    target.inquiryAdd = null;

    inquiryAddView.setOnClickListener(null);
    inquiryAddView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;

    this.target = null;
  }
}
