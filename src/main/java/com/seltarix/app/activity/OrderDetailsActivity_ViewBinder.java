/*
 * Creates the OrderDetailsActivity_ViewBinding for a target, which does the lookups and click
 * wiring; the returned Unbinder releases them.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailsActivity_ViewBinder implements ViewBinder<OrderDetailsActivity> {
  @Override public Unbinder bind(Finder finder, OrderDetailsActivity target, Object context) {
    return new OrderDetailsActivity_ViewBinding<>(target, finder, context);
  }
}
