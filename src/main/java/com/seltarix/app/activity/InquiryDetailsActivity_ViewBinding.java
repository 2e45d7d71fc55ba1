/*
 * Binds the cart-list views of InquiryDetailsActivity into its fields and routes clicks on
 * all_check, go_pay and top_back to its onViewClicked switch. The constructor resolves each id in
 * source, stores the typed view on the target and keeps the three clickable views privately.
 * unbind may run only once; it nulls the target's fields and removes those listeners.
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

public class InquiryDetailsActivity_ViewBinding<T extends InquiryDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners; top_back has no field on the activity, so topBackView
   * is its only reference.
   */
  private View allCheckView;

  private View goPayView;

  private View topBackView;

  public InquiryDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.all_check, "field 'allCheck' and method 'onViewClicked'");
    target.allCheck = finder.castView(view, R.id.all_check, "field 'allCheck'", CheckBox.class);
    allCheckView = view;
    // Debounced, so a quick double tap on the select-all box runs the handler once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalMoney = finder.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = finder.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delGoods is bound only as a field; the activity hides it and it has no click handler.
    target.delGoods = finder.findRequiredViewAsType(source, R.id.del_goods, "field 'delGoods'", TextView.class);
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.recyclerView = null;
    target.allCheck = null;
    target.totalMoney = null;
    target.goPay = null;
    target.delGoods = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    allCheckView.setOnClickListener(null);
    allCheckView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
