/*
 * Looks up the reduce image, the count field and the plus image through ButterKnife's Finder and
 * stores them on PlusReduceMedicinesView. Clicks on both images go to its onViewClicked. unbind
 * reverses this once.
 */
package com.seltarix.app.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class PlusReduceMedicinesView_ViewBinding<T extends PlusReduceMedicinesView> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View view2131231285;
    private View view2131231282;

    public PlusReduceMedicinesView_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the text names the field and method
        // for that error.
        view = finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onViewClicked'");
        target.ivReduce = finder.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
        view2131231285 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.evCount = finder.findRequiredViewAsType(source, R.id.ev_count, "field 'evCount'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
        target.ivPlus = finder.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
        view2131231282 = view;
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
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivReduce = null;
        target.evCount = null;
        target.ivPlus = null;

        view2131231285.setOnClickListener(null);
        view2131231285 = null;
        view2131231282.setOnClickListener(null);
        view2131231282 = null;

        this.target = null;
    }
}
