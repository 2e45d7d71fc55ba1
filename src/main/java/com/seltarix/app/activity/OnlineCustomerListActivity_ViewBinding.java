/*
 * Fills the activity's three view fields from the given source and makes the top back view call
 * onViewClicked. unbind undoes both and may run only once.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

public class OnlineCustomerListActivity_ViewBinding<T extends OnlineCustomerListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was set on.
     */
    private View view2131231750;

    public OnlineCustomerListActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
        target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
        target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
        // The back view gets a listener but no field; DebouncingOnClickListener suppresses rapid
        // repeat clicks.
        view2131231750 = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
        view2131231750.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headTips = null;
        target.indexactivityToprlRl = null;
        target.pullLoadMoreRecyclerView = null;

        view2131231750.setOnClickListener(null);
        view2131231750 = null;

        this.target = null;
    }
}
