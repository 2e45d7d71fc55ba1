/*
 * Binder for AccountSafeTelAtivity: bind hands the finder, target and source to a new
 * AccountSafeTelAtivity_ViewBinding, which it returns as the Unbinder.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSafeTelAtivity_ViewBinder implements ViewBinder<AccountSafeTelAtivity> {
  @Override public Unbinder bind(Finder finder, AccountSafeTelAtivity target, Object source) {
    return new AccountSafeTelAtivity_ViewBinding<>(target, finder, source);
  }
}
