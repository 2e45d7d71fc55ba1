/*
 * Wires OnlineCustomerActivity to its layout: eleven views become typed fields on the target, and
 * eight views forward their clicks to its onViewClicked(View). The constructor does the field
 * lookups and click registrations in one pass. Each clickable view is also held in a private
 * field, so unbind can clear the target's fields and then remove those listeners. After unbind the
 * target is cleared, so the binding cannot be reused and a second unbind throws.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class OnlineCustomerActivity_ViewBinding<T extends OnlineCustomerActivity> implements Unbinder {
  protected T target;

  /**
   * Click-bound views are remembered here rather than looked up again, since unbind has no Finder
   * or source to search with.
   */
  private View rightTextClick;

  private View goodsServiceClick;

  private View orderServiceClick;

  private View aftersaleServiceClick;

  private View accountServiceClick;

  private View otherServiceClick;

  private View topBackClick;

  private View submitClick;

  public OnlineCustomerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // rightText is needed both as a field and as a click source, so the view from findRequiredView
    // is cast with castView instead of being looked up twice. A missing view, or a view of another
    // type, makes binding fail with the quoted description.
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextClick = view;
    // The debouncing base class filters out rapid repeat clicks, and then doClick hands the
    // clicked view to the activity, which must branch on it because all eight views share this
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceText = finder.findRequiredViewAsType(source, R.id.service_text, "field 'serviceText'", EditText.class);
    view = finder.findRequiredView(source, R.id.goods_service, "field 'goodsService' and method 'onViewClicked'");
    target.goodsService = finder.castView(view, R.id.goods_service, "field 'goodsService'", RadioButton.class);
    goodsServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_service, "field 'orderService' and method 'onViewClicked'");
    target.orderService = finder.castView(view, R.id.order_service, "field 'orderService'", RadioButton.class);
    orderServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aftersale_service, "field 'aftersaleService' and method 'onViewClicked'");
    target.aftersaleService = finder.castView(view, R.id.aftersale_service, "field 'aftersaleService'", RadioButton.class);
    aftersaleServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two RadioGroups are bound as plain fields with no click listener; only the buttons
    // forward clicks.
    target.serviceRg = finder.findRequiredViewAsType(source, R.id.service_rg, "field 'serviceRg'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.account_service, "field 'accountService' and method 'onViewClicked'");
    target.accountService = finder.castView(view, R.id.account_service, "field 'accountService'", RadioButton.class);
    accountServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_service, "field 'otherService' and method 'onViewClicked'");
    target.otherService = finder.castView(view, R.id.other_service, "field 'otherService'", RadioButton.class);
    otherServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceRg2 = finder.findRequiredViewAsType(source, R.id.service_rg2, "field 'serviceRg2'", RadioGroup.class);
    // top_back and submit are click-only bindings, and this binding assigns them to no field.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitClick = view;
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
    // A binding whose target is already null has been unbound, so this check turns a second call
    // into an IllegalStateException rather than a null dereference on the cleared click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.rightText = null;
    target.serviceText = null;
    target.goodsService = null;
    target.orderService = null;
    target.aftersaleService = null;
    target.serviceRg = null;
    target.accountService = null;
    target.otherService = null;
    target.serviceRg2 = null;

    // Listeners are removed because each one captures the target, which would otherwise stay
    // reachable through any view that outlives the activity.
    rightTextClick.setOnClickListener(null);
    rightTextClick = null;
    goodsServiceClick.setOnClickListener(null);
    goodsServiceClick = null;
    orderServiceClick.setOnClickListener(null);
    orderServiceClick = null;
    aftersaleServiceClick.setOnClickListener(null);
    aftersaleServiceClick = null;
    accountServiceClick.setOnClickListener(null);
    accountServiceClick = null;
    otherServiceClick.setOnClickListener(null);
    otherServiceClick = null;
    topBackClick.setOnClickListener(null);
    topBackClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;

    // Nulling target last is what the check above reads to detect a repeated unbind.
    this.target = null;
  }
}
