/*
 * Connects DataCenterActivity's view fields and click handling to its layout: the constructor
 * looks up each required view, stores it in the target's field, and routes taps on the right-hand
 * header text and the back button to onViewClicked. unbind undoes all of this and may run only
 * once.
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

public class DataCenterActivity_ViewBinding<T extends DataCenterActivity> implements Unbinder {
    /**
     * Holds the back button so unbind can detach its listener.
     */
    private View view2131231750;
    /**
     * Holds the right-hand header text, kept for the same reason.
     */
    private View view2131231587;
    protected T target;

    public DataCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
        target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
        target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
        // A required lookup fails when the id is missing from the layout, and the description
        // string names the field and method in that error.
        View view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
        target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
        this.view2131231587 = view;
        // The debouncing listener drops a tap that comes too soon after another, so a quick double
        // tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
        this.view2131231750 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.headTips = null;
        target.indexactivityToprlRl = null;
        target.pullLoadMoreRecyclerView = null;
        target.rightText = null;
        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        this.view2131231587.setOnClickListener(null);
        this.view2131231587 = null;
        this.view2131231750.setOnClickListener(null);
        this.view2131231750 = null;
        this.target = null;
    }
}
