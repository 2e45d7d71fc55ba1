/*
 * Returns the binding that finds OnlineCustomerDetailsActivity's views and wires its two click
 * targets, as an Unbinder.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineCustomerDetailsActivity_ViewBinder implements ViewBinder<OnlineCustomerDetailsActivity> {

  @Override public Unbinder bind(Finder finder, OnlineCustomerDetailsActivity target, Object source) {
    return new OnlineCustomerDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
