/*
 * Gives ButterKnife the binding for AccountSafeActivity by creating an
 * AccountSafeActivity_ViewBinding for each target and source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSafeActivity_ViewBinder implements ViewBinder<AccountSafeActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountSafeActivity target, Object source) {
    return new AccountSafeActivity_ViewBinding<>(target, finder, source);
  }
}
