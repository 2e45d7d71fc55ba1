/*
 * Gives ButterKnife the binding for AccountPaySafeAtivity by creating an
 * AccountPaySafeAtivity_ViewBinding for each target and source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountPaySafeAtivity_ViewBinder implements ViewBinder<AccountPaySafeAtivity> {
  @Override
  public Unbinder bind(Finder finder, AccountPaySafeAtivity target, Object source) {
    return new AccountPaySafeAtivity_ViewBinding<>(target, finder, source);
  }
}
