/*
 * Binds the invoice screen by assigning the title text, title bar and list to the target. The add
 * and back buttons get debounced handlers that pass the tapped view to onViewClicked(View). The
 * add button is also stored on the target as inquiryAdd, cast to TextView, while the back button
 * is kept only in topBackView. unbind clears the four target fields, then the two listeners, then
 * target, and a repeat call throws.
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

/**
 * Binds the invoice list and title bar. The add button and the back button go to
 * target.onViewClicked.
 */
public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  private View inquiryAddView;

  private View topBackView;

  public InvoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.inquiry_add, "field 'inquiryAdd' and method 'onViewClicked'");
    // castView reuses the view just found, so the field and the listener share one object; the
    // cast fails if the layout's inquiry_add is not a TextView.
    target.inquiryAdd = finder.castView(view, R.id.inquiry_add, "field 'inquiryAdd'", TextView.class);
    inquiryAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.inquiryAdd = null;
    target.indexactivityToprlRl = null;
    target.recyclerView = null;

    inquiryAddView.setOnClickListener(null);
    inquiryAddView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;

    this.target = null;
  }
}
