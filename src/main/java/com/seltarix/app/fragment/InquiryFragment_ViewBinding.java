/*
 * Binds an inquiry screen's title bar and RecyclerView into the target, and routes the title text
 * and the add button to a single onViewClicked that sees the tapped view to tell them apart. The
 * add button is held only by this binding, for later listener removal. Unbind clears fields,
 * listeners and finally the target, and throws if repeated.
 */
package com.seltarix.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the inquiry list and title bar. The title and the add button go to target.onViewClicked.
 */
public class InquiryFragment_ViewBinding<T extends InquiryFragment> implements Unbinder {
  protected T target;

  private View headTipsView;

  private View inquiryAddView;

  public InquiryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
    // head_tips is both a bound field and a click source, so one lookup feeds castView and the
    // listener.
    view = finder.findRequiredView(source, R.id.head_tips, "field 'headTips' and method 'onViewClicked'");
    target.headTips = finder.castView(view, R.id.head_tips, "field 'headTips'", TextView.class);
    headTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // Must be a support-library RecyclerView in the layout; the typed lookup rejects any other
    // class.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The add button only takes clicks, so the lookup's description names the method and no field.
    view = finder.findRequiredView(source, R.id.inquiry_add, "method 'onViewClicked'");
    inquiryAddView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.recyclerView = null;

    headTipsView.setOnClickListener(null);
    headTipsView = null;
    inquiryAddView.setOnClickListener(null);
    inquiryAddView = null;

    this.target = null;
  }
}
