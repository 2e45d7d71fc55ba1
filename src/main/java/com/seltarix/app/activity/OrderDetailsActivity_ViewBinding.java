/*
 * Connects an OrderDetailsActivity to its layout. The constructor looks up each required view by
 * id, stores it in the matching field of the target, and attaches click listeners to six views,
 * all forwarding to the target's single onViewClicked(View). unbind reverses this by nulling every
 * field, detaching each listener and clearing target, and may be called only once. The fields
 * cover the order header, delivery and address details, invoice and tax data, the payment amounts,
 * the bottom action bar and the payment countdown.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.iwgang.countdownview.CountdownView;

import com.seltarix.app.R;
import com.seltarix.app.view.ListScrollview;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
    /**
     * The bound activity, which also marks whether unbind has already run: it is non-null until
     * then.
     */
    protected T target;

    /**
     * Views that received click listeners, kept so unbind can remove each listener from the exact
     * view it was set on. The first two are also stored as target fields, and the other four are
     * held only here.
     */
    private View view2131231436;
    private View view2131231435;
    private View view2131231750;
    private View view2131231438;
    private View view2131231119;
    private View view2131230968;

    /**
     * Each required lookup fails when the id is absent from source or the view has another type,
     * and the quoted string names the field or method in that error, so the layout must contain
     * every id used here.
     */
    public OrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Title bar views, bound from the same ids the list screen's binding uses.
        target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
        target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
        target.orderInfoLl = finder.findRequiredViewAsType(source, R.id.order_info_ll, "field 'orderInfoLl'", ScrollView.class);
        // Order header: the id and state text, and the order_delist_ll container.
        target.orderId = finder.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
        target.orderState = finder.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
        target.orderDelistLl = finder.findRequiredViewAsType(source, R.id.order_delist_ll, "field 'orderDelistLl'", LinearLayout.class);
        // Address and delivery block; kcAndkd, znsn and bwps each pair their text views with the
        // RelativeLayout that wraps them.
        target.addressInfoName = finder.findRequiredViewAsType(source, R.id.addressInfo_name, "field 'addressInfoName'", TextView.class);
        target.addressInfoAddress = finder.findRequiredViewAsType(source, R.id.addressInfo_address, "field 'addressInfoAddress'", TextView.class);
        target.deliveryTimeTv = finder.findRequiredViewAsType(source, R.id.delivery_time_tv, "field 'deliveryTimeTv'", TextView.class);
        target.deliveryTypeTv = finder.findRequiredViewAsType(source, R.id.delivery_type_tv, "field 'deliveryTypeTv'", TextView.class);
        target.kcAndkdType = finder.findRequiredViewAsType(source, R.id.kcAndkd_type, "field 'kcAndkdType'", TextView.class);
        target.kcAndkdTypeContent = finder.findRequiredViewAsType(source, R.id.kcAndkd_type_content, "field 'kcAndkdTypeContent'", TextView.class);
        target.kcAndkd = finder.findRequiredViewAsType(source, R.id.kcAndkd, "field 'kcAndkd'", RelativeLayout.class);
        target.znsnContent = finder.findRequiredViewAsType(source, R.id.znsn_content, "field 'znsnContent'", TextView.class);
        target.znsnTel = finder.findRequiredViewAsType(source, R.id.znsn_tel, "field 'znsnTel'", TextView.class);
        target.znsnRl = finder.findRequiredViewAsType(source, R.id.znsn_rl, "field 'znsnRl'", RelativeLayout.class);
        target.bwpsType = finder.findRequiredViewAsType(source, R.id.bwps_type, "field 'bwpsType'", TextView.class);
        target.bwpsServiceType = finder.findRequiredViewAsType(source, R.id.bwps_service_type, "field 'bwpsServiceType'", TextView.class);
        target.bwpsProvice = finder.findRequiredViewAsType(source, R.id.bwps_provice, "field 'bwpsProvice'", TextView.class);
        target.bwpsName = finder.findRequiredViewAsType(source, R.id.bwps_name, "field 'bwpsName'", TextView.class);
        target.bwpsTel = finder.findRequiredViewAsType(source, R.id.bwps_tel, "field 'bwpsTel'", TextView.class);
        target.bwpsRl = finder.findRequiredViewAsType(source, R.id.bwps_rl, "field 'bwpsRl'", RelativeLayout.class);
        // Order items are bound as a ListScrollview, not a RecyclerView, whatever the field name
        // says.
        target.orderItemsRecyclerView = finder.findRequiredViewAsType(source, R.id.orderItems_recyclerView, "field 'orderItemsRecyclerView'", ListScrollview.class);
        // Invoice block: the ordinary-invoice texts are wrapped by invoiceOrdinary, and the
        // tax-invoice texts that follow are wrapped by invoiceTax.
        target.invoiceInfoNo = finder.findRequiredViewAsType(source, R.id.invoiceInfo_no, "field 'invoiceInfoNo'", TextView.class);
        target.invoiceType = finder.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoiceType'", TextView.class);
        target.invoiceCompany = finder.findRequiredViewAsType(source, R.id.invoice_company, "field 'invoiceCompany'", TextView.class);
        target.invoiceMonery = finder.findRequiredViewAsType(source, R.id.invoice_monery, "field 'invoiceMonery'", TextView.class);
        target.invoiceContent = finder.findRequiredViewAsType(source, R.id.invoice_content, "field 'invoiceContent'", TextView.class);
        target.invoiceOrdinary = finder.findRequiredViewAsType(source, R.id.invoice_ordinary, "field 'invoiceOrdinary'", RelativeLayout.class);
        target.taxDuty = finder.findRequiredViewAsType(source, R.id.tax_duty, "field 'taxDuty'", TextView.class);
        target.taxCompanyAddress = finder.findRequiredViewAsType(source, R.id.tax_company_address, "field 'taxCompanyAddress'", TextView.class);
        target.taxTel = finder.findRequiredViewAsType(source, R.id.tax_tel, "field 'taxTel'", TextView.class);
        target.taxBank = finder.findRequiredViewAsType(source, R.id.tax_bank, "field 'taxBank'", TextView.class);
        target.taxBankNum = finder.findRequiredViewAsType(source, R.id.tax_bank_num, "field 'taxBankNum'", TextView.class);
        target.invoiceTax = finder.findRequiredViewAsType(source, R.id.invoice_tax, "field 'invoiceTax'", RelativeLayout.class);
        // Remarks, payment type and the money breakdown, all plain text views.
        target.remarks = finder.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
        target.payTypeTv = finder.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
        target.totalMoney = finder.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
        target.taxMoney = finder.findRequiredViewAsType(source, R.id.tax_money, "field 'taxMoney'", TextView.class);
        target.integralMoney = finder.findRequiredViewAsType(source, R.id.integral_money, "field 'integralMoney'", TextView.class);
        target.balanceMoney = finder.findRequiredViewAsType(source, R.id.balance_money, "field 'balanceMoney'", TextView.class);
        target.payableMoney = finder.findRequiredViewAsType(source, R.id.payable_money, "field 'payableMoney'", TextView.class);
        target.orderPayInfo = finder.findRequiredViewAsType(source, R.id.order_pay_info, "field 'orderPayInfo'", TextView.class);

        // One lookup serves both the orderBtWhite field and its listener. castView converts the
        // view already found instead of searching again, and the listener is set on that same
        // object.
        view2131231436 = finder.findRequiredView(source, R.id.order_bt_white, "field 'orderBtWhite' and method 'onViewClicked'");
        target.orderBtWhite = finder.castView(view2131231436, R.id.order_bt_white, "field 'orderBtWhite'", TextView.class);
        // Each listener hands the clicked view to onViewClicked(View), so that view is the only
        // way the activity can tell these six sources apart.
        view2131231436.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The red button is bound the same way as the white one: one lookup, a cast for the field,
        // and a listener on the same view.
        view2131231435 = finder.findRequiredView(source, R.id.order_bt_red, "field 'orderBtRed' and method 'onViewClicked'");
        target.orderBtRed = finder.castView(view2131231435, R.id.order_bt_red, "field 'orderBtRed'", TextView.class);
        view2131231435.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Bottom bar, actual-payment row, an arrow icon, and the CountdownView with its container.
        target.bottomStateLl = finder.findRequiredViewAsType(source, R.id.bottom_state_ll, "field 'bottomStateLl'", LinearLayout.class);
        target.realPayFee = finder.findRequiredViewAsType(source, R.id.real_pay_fee, "field 'realPayFee'", TextView.class);
        target.realPayNote = finder.findRequiredViewAsType(source, R.id.real_pay_note, "field 'realPayNote'", TextView.class);
        target.realPayRl = finder.findRequiredViewAsType(source, R.id.real_pay_rl, "field 'realPayRl'", RelativeLayout.class);
        target.icOrderRight = finder.findRequiredViewAsType(source, R.id.ic_order_right, "field 'icOrderRight'", ImageView.class);
        target.remainingTime = finder.findRequiredViewAsType(source, R.id.remaining_time, "field 'remainingTime'", CountdownView.class);
        target.remainingTimeLl = finder.findRequiredViewAsType(source, R.id.remaining_time_ll, "field 'remainingTimeLl'", LinearLayout.class);

        // The back, customer, payment-info and delivery views have no field; they are looked up
        // here only to receive listeners.
        view2131231750 = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
        view2131231750.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view2131231438 = finder.findRequiredView(source, R.id.order_customer, "method 'onViewClicked'");
        view2131231438.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view2131231119 = finder.findRequiredView(source, R.id.go_pay_info, "method 'onViewClicked'");
        view2131231119.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view2131230968 = finder.findRequiredView(source, R.id.delivery_ll, "method 'onViewClicked'");
        view2131230968.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor in order: fields first, then listeners, then target.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field the constructor set is nulled, so any later access in the activity sees null
        // rather than a view from the old layout.
        target.headTips = null;
        target.indexactivityToprlRl = null;
        target.orderInfoLl = null;
        target.orderId = null;
        target.orderState = null;
        target.orderDelistLl = null;
        target.addressInfoName = null;
        target.addressInfoAddress = null;
        target.deliveryTimeTv = null;
        target.deliveryTypeTv = null;
        target.kcAndkdType = null;
        target.kcAndkdTypeContent = null;
        target.kcAndkd = null;
        target.znsnContent = null;
        target.znsnTel = null;
        target.znsnRl = null;
        target.bwpsType = null;
        target.bwpsServiceType = null;
        target.bwpsProvice = null;
        target.bwpsName = null;
        target.bwpsTel = null;
        target.bwpsRl = null;
        target.orderItemsRecyclerView = null;
        target.invoiceInfoNo = null;
        target.invoiceType = null;
        target.invoiceCompany = null;
        target.invoiceMonery = null;
        target.invoiceContent = null;
        target.invoiceOrdinary = null;
        target.taxDuty = null;
        target.taxCompanyAddress = null;
        target.taxTel = null;
        target.taxBank = null;
        target.taxBankNum = null;
        target.invoiceTax = null;
        target.remarks = null;
        target.payTypeTv = null;
        target.totalMoney = null;
        target.taxMoney = null;
        target.integralMoney = null;
        target.balanceMoney = null;
        target.payableMoney = null;
        target.orderPayInfo = null;
        target.orderBtWhite = null;
        target.orderBtRed = null;
        target.bottomStateLl = null;
        target.realPayFee = null;
        target.realPayNote = null;
        target.realPayRl = null;
        target.icOrderRight = null;
        target.remainingTime = null;
        target.remainingTimeLl = null;

        // Listeners are removed before the view references are dropped. Each listener holds
        // target, so leaving one attached would keep the activity reachable from that view.
        view2131231436.setOnClickListener(null);
        view2131231436 = null;
        view2131231435.setOnClickListener(null);
        view2131231435 = null;
        view2131231750.setOnClickListener(null);
        view2131231750 = null;
        view2131231438.setOnClickListener(null);
        view2131231438 = null;
        view2131231119.setOnClickListener(null);
        view2131231119 = null;
        view2131230968.setOnClickListener(null);
        view2131230968 = null;

        // Cleared last so the guard above trips only after every release step has finished.
        this.target = null;
    }
}
