/*
 * Binds the checkout screen: the amount text, four payment checkboxes and two payment rows become
 * activity fields, and six clickable views, rows, pay button and back, all send the clicked view
 * to onViewClicked. Two rows are both fields and click sources; the other clickable views are held
 * only for cleanup. Listeners are debounced as a group, so one tap is delivered per main-thread
 * pass across every view here. unbind clears fields, then listeners, then target, and may run
 * once.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the checkout screen's amount, payment checkboxes and rows. The rows, the pay button and the
 * back button go to target.onViewClicked.
 */
public class CashierDeskActivity_ViewBinding<T extends CashierDeskActivity> implements Unbinder {
  protected T target;

  /**
   * This, underLineRlView and the rest are kept only so unbind can detach listeners; two of them
   * also back activity fields.
   */
  private View unionpayRlView;

  private View underLineRlView;

  private View topBackView;

  private View wechatPayRlView;

  private View alipayPayRlView;

  private View submitPayView;

  public CashierDeskActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.alipayPayCb = finder.findRequiredViewAsType(source, R.id.alipay_pay_cb, "field 'alipayPayCb'", CheckBox.class);
    target.wechatPayCb = finder.findRequiredViewAsType(source, R.id.wechat_pay_cb, "field 'wechatPayCb'", CheckBox.class);
    target.underLineCb = finder.findRequiredViewAsType(source, R.id.under_line_cb, "field 'underLineCb'", CheckBox.class);
    // The id is unionpay_cb, unlike the *_pay_cb form of the Alipay and WeChat boxes, so a layout
    // rename must keep this spelling.
    target.unionpayCb = finder.findRequiredViewAsType(source, R.id.unionpay_cb, "field 'unionpayCb'", CheckBox.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // Price display; it gets no listener and is only cleared in unbind.
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // Looked up once, then cast to RelativeLayout for the field, so the field and the listener
    // share one instance.
    view = finder.findRequiredView(source, R.id.unionpay_rl, "field 'unionpayRl' and method 'onViewClicked'");
    target.unionpayRl = finder.castView(view, R.id.unionpay_rl, "field 'unionpayRl'", RelativeLayout.class);
    unionpayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the unionpay row: field plus click on one view.
    view = finder.findRequiredView(source, R.id.under_line_rl, "field 'underLineRl' and method 'onViewClicked'");
    target.underLineRl = finder.castView(view, R.id.under_line_rl, "field 'underLineRl'", RelativeLayout.class);
    underLineRlView = view;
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
    // The WeChat and Alipay rows get listeners but no activity field.
    view = finder.findRequiredView(source, R.id.wechat_pay_rl, "method 'onViewClicked'");
    wechatPayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_pay_rl, "method 'onViewClicked'");
    alipayPayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button shares the rows' handler, so telling it apart falls to the view argument;
    // debouncing keeps a fast double tap from calling it twice in one pass.
    view = finder.findRequiredView(source, R.id.submit_pay, "method 'onViewClicked'");
    submitPayView = view;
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
    // Throws on repeat use; target is nulled last on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.alipayPayCb = null;
    target.wechatPayCb = null;
    target.underLineCb = null;
    target.unionpayCb = null;
    target.indexactivityToprlRl = null;
    target.price = null;
    target.unionpayRl = null;
    target.underLineRl = null;

    // Detaching matters because each listener captures the activity through the final target.
    unionpayRlView.setOnClickListener(null);
    unionpayRlView = null;
    underLineRlView.setOnClickListener(null);
    underLineRlView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    wechatPayRlView.setOnClickListener(null);
    wechatPayRlView = null;
    alipayPayRlView.setOnClickListener(null);
    alipayPayRlView = null;
    submitPayView.setOnClickListener(null);
    submitPayView = null;

    this.target = null;
  }
}
