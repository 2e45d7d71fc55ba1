/*
 * Binds a personal page in two groups. Ten views, from personal_head to waitReply_num, become
 * target fields. Fifteen areas become click sources that all call the target's onViewClicked with
 * the tapped view, so that method must branch on its id. The fifteen click views are kept only in
 * this binding's own fields so unbind can detach their listeners. Unbind first nulls the target's
 * ten fields, then detaches and drops each click view, then clears target. Every lookup is
 * required, so the layout must hold all twenty-five ids, and a second unbind throws.
 */
package com.seltarix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the personal page's profile and counters. Its entries and order shortcuts go to
 * target.onViewClicked.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null here makes any later unbind throw.
   */
  protected T target;

  /**
   * This field and the ones below hold the click-only views solely so unbind can detach their
   * listeners; the target never sees them.
   */
  private View myDataView;

  private View myCareView;

  private View personalSettingView;

  private View myIntegralLlView;

  private View myBalanceLlView;

  private View myConsumeLlView;

  private View customerView;

  private View allOrderView;

  private View personalOrderUnpaidView;

  private View personalOrderDeliveryView;

  private View personalOrderReceivedView;

  private View personalOrderExchangeView;

  private View personalOrderEvaluateView;

  private View myInquiryAllView;

  private View myWaybillView;

  public PersonalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookup typed as ImageView: a missing id or a different view class stops binding,
    // with 'field personalHead' in the message.
    target.personalHead = finder.findRequiredViewAsType(source, R.id.personal_head, "field 'personalHead'", ImageView.class);
    target.personalName = finder.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    target.personalLevel = finder.findRequiredViewAsType(source, R.id.personal_level, "field 'personalLevel'", TextView.class);
    // Three account figures, each a TextView whose id has an _ll counterpart bound as a click
    // source below, for example my_consume and my_consume_ll.
    target.myConsume = finder.findRequiredViewAsType(source, R.id.my_consume, "field 'myConsume'", TextView.class);
    target.myIntegral = finder.findRequiredViewAsType(source, R.id.my_integral, "field 'myIntegral'", TextView.class);
    target.myBalance = finder.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    // Four order counters that are only displayed; the order areas that take taps are bound
    // separately below under their own ids.
    target.createdNum = finder.findRequiredViewAsType(source, R.id.created_num, "field 'createdNum'", TextView.class);
    target.paiedNum = finder.findRequiredViewAsType(source, R.id.paied_num, "field 'paiedNum'", TextView.class);
    target.receiptedNum = finder.findRequiredViewAsType(source, R.id.receipted_num, "field 'receiptedNum'", TextView.class);
    target.waitReplyNum = finder.findRequiredViewAsType(source, R.id.waitReply_num, "field 'waitReplyNum'", TextView.class);
    // my_data only takes clicks, so the lookup's description names the method rather than a field.
    view = finder.findRequiredView(source, R.id.my_data, "method 'onViewClicked'");
    myDataView = view;
    // Each area gets its own debounced listener instance, but all forward to the same target
    // method; the tapped view p0 is the only thing telling them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_care, "method 'onViewClicked'");
    myCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_setting, "method 'onViewClicked'");
    personalSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The _ll row takes the tap, not the my_integral text bound above.
    view = finder.findRequiredView(source, R.id.my_integral_ll, "method 'onViewClicked'");
    myIntegralLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_balance_ll, "method 'onViewClicked'");
    myBalanceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_consume_ll, "method 'onViewClicked'");
    myConsumeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer, "method 'onViewClicked'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // all_order and the five personal_order_* areas below share onViewClicked with the profile
    // entries, so the handler's id switch must cover all fifteen ids.
    view = finder.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_order_unpaid, "method 'onViewClicked'");
    personalOrderUnpaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_order_delivery, "method 'onViewClicked'");
    personalOrderDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_order_received, "method 'onViewClicked'");
    personalOrderReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_order_exchange, "method 'onViewClicked'");
    personalOrderExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_order_evaluate, "method 'onViewClicked'");
    personalOrderEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_inquiry_all, "method 'onViewClicked'");
    myInquiryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the fifteen click sources. A new one needs a field, a lookup-and-listener block here
    // and a matching pair of lines in unbind.
    view = finder.findRequiredView(source, R.id.my_waybill, "method 'onViewClicked'");
    myWaybillView = view;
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
    // Checked before anything is cleared, so a repeated unbind throws without touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the views; code in the target that reads
    // them afterwards gets null.
    target.personalHead = null;
    target.personalName = null;
    target.personalLevel = null;
    target.myConsume = null;
    target.myIntegral = null;
    target.myBalance = null;
    target.createdNum = null;
    target.paiedNum = null;
    target.receiptedNum = null;
    target.waitReplyNum = null;

    // Each listener is removed before its field is dropped, since the field is the only handle
    // this binding has to that view.
    myDataView.setOnClickListener(null);
    myDataView = null;
    myCareView.setOnClickListener(null);
    myCareView = null;
    personalSettingView.setOnClickListener(null);
    personalSettingView = null;
    myIntegralLlView.setOnClickListener(null);
    myIntegralLlView = null;
    myBalanceLlView.setOnClickListener(null);
    myBalanceLlView = null;
    myConsumeLlView.setOnClickListener(null);
    myConsumeLlView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    personalOrderUnpaidView.setOnClickListener(null);
    personalOrderUnpaidView = null;
    personalOrderDeliveryView.setOnClickListener(null);
    personalOrderDeliveryView = null;
    personalOrderReceivedView.setOnClickListener(null);
    personalOrderReceivedView = null;
    personalOrderExchangeView.setOnClickListener(null);
    personalOrderExchangeView = null;
    personalOrderEvaluateView.setOnClickListener(null);
    personalOrderEvaluateView = null;
    myInquiryAllView.setOnClickListener(null);
    myInquiryAllView = null;
    myWaybillView.setOnClickListener(null);
    myWaybillView = null;

    // Cleared last, so the check at the top now marks this binding as used.
    this.target = null;
  }
}
