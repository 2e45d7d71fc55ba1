/*
 * Butter Knife entry that binds an AccountBalanceActivity by constructing its view binding from
 * the given finder and source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountBalanceActivity_ViewBinder
  implements ViewBinder<AccountBalanceActivity>
{
  @Override
  public Unbinder bind(Finder finder, AccountBalanceActivity activity, Object source)
  {
    return new AccountBalanceActivity_ViewBinding<>(activity, finder, source);
  }
}
