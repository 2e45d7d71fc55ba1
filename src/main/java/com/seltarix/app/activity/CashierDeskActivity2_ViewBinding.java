/*
 * Wires CashierDeskActivity2 to its layout. The constructor finds each required view by ID, stores
 * it in the activity's non-private field, and routes clicks on the back and submit views to
 * onViewClicked. unbind reverses this by nulling those fields and detaching both listeners, and it
 * can run only once.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.ListScrollview;

public class CashierDeskActivity2_ViewBinding<T extends CashierDeskActivity2>
        implements Unbinder {
    /**
     * Cleared in unbind, where a null target marks the binding as already released.
     */
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View viewTopBack;

    private View viewSubmitPay;

    public CashierDeskActivity2_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the ID is missing or the
        // view has the wrong type, so a layout mismatch shows up at bind time.
        target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
        target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
        target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.payTypeRecyclerView = finder.findRequiredViewAsType(source, R.id.pay_type_recyclerView, "field 'payTypeRecyclerView'", ListScrollview.class);
        target.cashierDeskPrice = finder.findRequiredViewAsType(source, R.id.cashier_desk_price, "field 'cashierDeskPrice'", LinearLayout.class);
        target.rechargeMoney = finder.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", EditText.class);
        target.rechargeMoneyLl = finder.findRequiredViewAsType(source, R.id.recharge_money_ll, "field 'rechargeMoneyLl'", LinearLayout.class);
        View view;
        view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
        viewTopBack = view;
        // Both listeners call the same method, and onViewClicked tells the two views apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit_pay, "method 'onViewClicked'");
        viewSubmitPay = view;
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
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headTips = null;
        target.indexactivityToprlRl = null;
        target.price = null;
        target.payTypeRecyclerView = null;
        target.cashierDeskPrice = null;
        target.rechargeMoney = null;
        target.rechargeMoneyLl = null;

        // Detaching the listeners drops the listeners' references to the activity, which the bound
        // views would otherwise still hold.
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
        viewSubmitPay.setOnClickListener(null);
        viewSubmitPay = null;

        this.target = null;
    }
}
