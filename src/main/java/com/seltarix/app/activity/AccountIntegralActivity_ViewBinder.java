/*
 * Butter Knife entry that binds an AccountIntegralActivity by creating its view binding for the
 * given finder and source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountIntegralActivity_ViewBinder
  implements ViewBinder<AccountIntegralActivity>
{
  @Override
  public Unbinder bind(Finder finder, AccountIntegralActivity activity, Object source)
  {
    return new AccountIntegralActivity_ViewBinding<>(activity, finder, source);
  }
}
