/*
 * ButterKnife entry point for CustomerCenterActivity: bind hands the target and view source to a
 * new CustomerCenterActivity_ViewBinding, which the caller keeps to unbind later.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerCenterActivity_ViewBinder implements ViewBinder<CustomerCenterActivity> {
    @Override
    public Unbinder bind(Finder finder, CustomerCenterActivity target, Object source) {
        return new CustomerCenterActivity_ViewBinding<>(target, finder, source);
    }
}
