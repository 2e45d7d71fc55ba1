/*
 * Binds the order-placement screen's views to fields of a PlaceOrderActivity and routes clicks
 * from ten views to that activity's single onViewClicked method. The constructor looks up each
 * view in source by id through the Finder and assigns it to the target's field. For each clickable
 * view it also keeps its own reference in a private field and installs a debounced listener.
 * unbind reverses this: it clears the target's fields, detaches each listener through the kept
 * references and drops the target, so it may run only once after construction.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class PlaceOrderActivity_ViewBinding<T extends PlaceOrderActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in; it is set in the constructor and cleared at the end
     * of unbind, and that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept references to every view that got a click listener, so unbind can detach each one,
     * including views the activity holds no field for.
     */
    private View view2131230783;
    private View view2131230758;
    private View view2131231223;
    private View view2131230827;
    private View view2131231750;
    private View view2131231144;
    private View view2131231239;
    private View view2131230973;
    private View view2131231122;
    private View view2131231429;

    /**
     * Every lookup is required, so a missing id or a view of the wrong type makes the Finder throw
     * here; the layout must contain all of these views before binding.
     */
    public PlaceOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
        target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
        target.orderSize = finder.findRequiredViewAsType(source, R.id.order_size, "field 'orderSize'", TextView.class);
        target.goodsDataLl = finder.findRequiredViewAsType(source, R.id.goods_data_ll, "field 'goodsDataLl'", LinearLayout.class);
        // The address header both fills a field and takes clicks, so it is found once as a plain
        // View for the listener and then cast to RelativeLayout for the field; the description
        // string names both uses for the Finder's error message.
        view2131230783 = finder.findRequiredView(source, R.id.address_top, "field 'addressTop' and method 'onViewClicked'");
        target.addressTop = finder.castView(view2131230783, R.id.address_top, "field 'addressTop'", RelativeLayout.class);

        // Each listener forwards to the same onViewClicked, which must tell the views apart by id;
        // the debouncing base class drops a second tap that arrives before the first has been
        // dispatched.
        view2131230783.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131230758 = finder.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onViewClicked'");
        target.addressAdd = finder.castView(view2131230758, R.id.address_add, "field 'addressAdd'", TextView.class);

        view2131230758.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.addressItemName = finder.findRequiredViewAsType(source, R.id.address_item_name, "field 'addressItemName'", TextView.class);
        target.addressItemTel = finder.findRequiredViewAsType(source, R.id.address_item_tel, "field 'addressItemTel'", TextView.class);
        target.addressItemAddress = finder.findRequiredViewAsType(source, R.id.address_item_address, "field 'addressItemAddress'", TextView.class);
        // The points and balance checkboxes are wired to onViewClicked as well, so toggling either
        // goes through the same click handler as the buttons.
        view2131231223 = finder.findRequiredView(source, R.id.integral_checkbox, "field 'integralCheckbox' and method 'onViewClicked'");
        target.integralCheckbox = finder.castView(view2131231223, R.id.integral_checkbox, "field 'integralCheckbox'", CheckBox.class);

        view2131231223.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.integralTv = finder.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
        view2131230827 = finder.findRequiredView(source, R.id.balance_checkbox, "field 'balanceCheckbox' and method 'onViewClicked'");
        target.balanceCheckbox = finder.castView(view2131230827, R.id.balance_checkbox, "field 'balanceCheckbox'", CheckBox.class);

        view2131230827.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.balanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
        target.totalMoney = finder.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
        target.taxMoney = finder.findRequiredViewAsType(source, R.id.tax_money, "field 'taxMoney'", TextView.class);
        target.taxTv = finder.findRequiredViewAsType(source, R.id.tax_tv, "field 'taxTv'", TextView.class);
        target.integralMoney = finder.findRequiredViewAsType(source, R.id.integral_money, "field 'integralMoney'", TextView.class);
        target.balanceMoney = finder.findRequiredViewAsType(source, R.id.balance_money, "field 'balanceMoney'", TextView.class);
        target.payableMoney = finder.findRequiredViewAsType(source, R.id.payable_money, "field 'payableMoney'", TextView.class);
        target.payableMoneyBottom = finder.findRequiredViewAsType(source, R.id.payable_money_bottom, "field 'payableMoneyBottom'", TextView.class);
        target.delivery_type = finder.findRequiredViewAsType(source, R.id.delivery_type, "field 'delivery_type'", TextView.class);
        target.invoiceInfo = finder.findRequiredViewAsType(source, R.id.invoice_info, "field 'invoiceInfo'", TextView.class);
        target.remarks = finder.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
        target.balance_paypwd_rl = finder.findRequiredViewAsType(source, R.id.balance_paypwd_rl, "field 'balance_paypwd_rl'", RelativeLayout.class);
        // From here on the views have no field in the activity; they exist only as click sources,
        // held solely in this binding's private fields.
        view2131231750 = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");

        view2131231750.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131231144 = finder.findRequiredView(source, R.id.goods_ll, "method 'onViewClicked'");

        view2131231144.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131231239 = finder.findRequiredView(source, R.id.invoice_info_rl, "method 'onViewClicked'");

        view2131231239.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131230973 = finder.findRequiredView(source, R.id.delivery_type_rl, "method 'onViewClicked'");

        view2131230973.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131231122 = finder.findRequiredView(source, R.id.go_to_pay, "method 'onViewClicked'");

        view2131231122.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // open_pwd is the last clickable view: four views with fields plus six without give ten
        // listeners, matching the ten private view fields that unbind clears.
        view2131231429 = finder.findRequiredView(source, R.id.open_pwd, "method 'onViewClicked'");

        view2131231429.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the null check and the clearing below work on one value.
        T target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on references that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field stops the activity from reaching views after unbinding; any
        // later use of them sees null.
        target.headTips = null;
        target.indexactivityToprlRl = null;
        target.orderSize = null;
        target.goodsDataLl = null;
        target.addressTop = null;
        target.addressAdd = null;
        target.addressItemName = null;
        target.addressItemTel = null;
        target.addressItemAddress = null;
        target.integralCheckbox = null;
        target.integralTv = null;
        target.balanceCheckbox = null;
        target.balanceTv = null;
        target.totalMoney = null;
        target.taxMoney = null;
        target.taxTv = null;
        target.integralMoney = null;
        target.balanceMoney = null;
        target.payableMoney = null;
        target.payableMoneyBottom = null;
        target.delivery_type = null;
        target.invoiceInfo = null;
        target.remarks = null;
        target.balance_paypwd_rl = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // holds the target and would otherwise keep the activity reachable from its view.
        view2131230783.setOnClickListener(null);
        view2131230783 = null;
        view2131230758.setOnClickListener(null);
        view2131230758 = null;
        view2131231223.setOnClickListener(null);
        view2131231223 = null;
        view2131230827.setOnClickListener(null);
        view2131230827 = null;
        view2131231750.setOnClickListener(null);
        view2131231750 = null;
        view2131231144.setOnClickListener(null);
        view2131231144 = null;
        view2131231239.setOnClickListener(null);
        view2131231239 = null;
        view2131230973.setOnClickListener(null);
        view2131230973 = null;
        view2131231122.setOnClickListener(null);
        view2131231122 = null;
        view2131231429.setOnClickListener(null);
        view2131231429 = null;

        // Clearing the target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}
