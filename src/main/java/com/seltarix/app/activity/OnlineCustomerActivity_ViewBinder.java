/*
 * Returns the binding that finds OnlineCustomerActivity's views and wires its clicks, as an
 * Unbinder that undoes it.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineCustomerActivity_ViewBinder implements ViewBinder<OnlineCustomerActivity> {

  @Override public Unbinder bind(Finder finder, OnlineCustomerActivity target, Object source) {
    return new OnlineCustomerActivity_ViewBinding<>(target, finder, source);
  }
}
