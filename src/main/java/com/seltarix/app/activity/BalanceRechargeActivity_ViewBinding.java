/*
 * Binds the recharge screen: title text, title bar and three payment checkboxes become activity
 * fields, while the back button and three payment rows each send the clicked view to
 * onViewClicked. The checkboxes get no listener here, so what reaches the activity is a row click,
 * not a checkbox change. The row views are held only so unbind can detach them. unbind clears
 * fields first, then listeners, then target, and throws on a repeat call.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the recharge screen's three payment checkboxes. Their rows and the back button go to
 * target.onViewClicked.
 */
public class BalanceRechargeActivity_ViewBinding<T extends BalanceRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * This and the three row views have no field on the activity; they are stored only to remove
   * listeners.
   */
  private View topBackView;

  private View unionpayRlView;

  private View wechatPayRlView;

  private View alipayPayRlView;

  public BalanceRechargeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    // The id here is union_pay_cb; each lookup throws if its id is absent or the view is not a
    // CheckBox.
    target.unionPayCb = finder.findRequiredViewAsType(source, R.id.union_pay_cb, "field 'unionPayCb'", CheckBox.class);
    target.wechatPayCb = finder.findRequiredViewAsType(source, R.id.wechat_pay_cb, "field 'wechatPayCb'", CheckBox.class);
    target.alipayPayCb = finder.findRequiredViewAsType(source, R.id.alipay_pay_cb, "field 'alipayPayCb'", CheckBox.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows are looked up as plain Views since the activity has no field for them and only a
    // listener is needed.
    view = finder.findRequiredView(source, R.id.unionpay_rl, "method 'onViewClicked'");
    unionpayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced listeners share one enabled flag, so tapping two rows within one main-thread
        // pass delivers only the first.
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on repeat use, because the last line of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.unionPayCb = null;
    target.wechatPayCb = null;
    target.alipayPayCb = null;
    target.indexactivityToprlRl = null;

    // Each anonymous listener captures the activity, so leaving it set would keep the activity
    // reachable through the view.
    topBackView.setOnClickListener(null);
    topBackView = null;
    unionpayRlView.setOnClickListener(null);
    unionpayRlView = null;
    wechatPayRlView.setOnClickListener(null);
    wechatPayRlView = null;
    alipayPayRlView.setOnClickListener(null);
    alipayPayRlView = null;

    this.target = null;
  }
}
