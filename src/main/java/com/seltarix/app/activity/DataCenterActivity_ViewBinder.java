/*
 * ButterKnife entry point for DataCenterActivity: bind returns a new
 * DataCenterActivity_ViewBinding, which the caller keeps to unbind later.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataCenterActivity_ViewBinder implements ViewBinder<DataCenterActivity> {
    @Override
    public Unbinder bind(Finder finder, DataCenterActivity target, Object source) {
        return new DataCenterActivity_ViewBinding<>(target, finder, source);
    }
}
