/*
 * Constructs BalanceRechargeActivity_ViewBinding for the given activity, finder and source; the
 * returned Unbinder later releases those bindings.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BalanceRechargeActivity_ViewBinder implements ViewBinder<BalanceRechargeActivity> {
  @Override public Unbinder bind(Finder finder, BalanceRechargeActivity target, Object source) {
    return new BalanceRechargeActivity_ViewBinding<>(target, finder, source);
  }
}
