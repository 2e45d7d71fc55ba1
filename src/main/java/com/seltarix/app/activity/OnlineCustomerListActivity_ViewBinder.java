/*
 * Creates the OnlineCustomerListActivity_ViewBinding for a target, which does the view lookups and
 * click wiring; the returned Unbinder releases them.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineCustomerListActivity_ViewBinder implements ViewBinder<OnlineCustomerListActivity> {
  @Override public Unbinder bind(Finder finder, OnlineCustomerListActivity target, Object context) {
    return new OnlineCustomerListActivity_ViewBinding<>(target, finder, context);
  }
}
