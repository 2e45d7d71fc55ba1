/*
 * Binds the order-success screen's five views into fields of a PlaceOrderSuccessActivity and
 * routes clicks from the back button and the all-orders view to its onViewClicked method. The two
 * clickable views are kept in private fields so unbind can remove their listeners. unbind then
 * clears the target's fields and the target itself, after which a second call throws.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.ListScrollview;
import com.seltarix.app.view.NoScrollWebView;

public class PlaceOrderSuccessActivity_ViewBinding<T extends PlaceOrderSuccessActivity> implements Unbinder {
    protected T target;

    private View view2131231750;
    private View view2131230793;

    /**
     * Every lookup is required, so the layout must hold all seven ids with the expected types or
     * binding fails right away.
     */
    public PlaceOrderSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
        target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ListScrollview.class);
        target.nodeInfoTv = finder.findRequiredViewAsType(source, R.id.node_info_tv, "field 'nodeInfoTv'", NoScrollWebView.class);
        target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view2131231750 = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");

        view2131231750.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131230793 = finder.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");

        view2131230793.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headTips = null;
        target.indexactivityToprlRl = null;
        target.recyclerView = null;
        // Nulling nodeInfoTv matters to the activity, which checks it for null before loading HTML
        // and in onDestroy.
        target.nodeInfoTv = null;
        target.scrollView = null;

        view2131231750.setOnClickListener(null);
        view2131231750 = null;
        view2131230793.setOnClickListener(null);
        view2131230793 = null;

        // Cleared last, so a repeated unbind hits the check at the top.
        this.target = null;
    }
}
