/*
 * Creates the ButterKnife binding for CashierDeskActivity; bind only constructs
 * CashierDeskActivity_ViewBinding with the target, finder and source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierDeskActivity_ViewBinder
  implements ViewBinder<CashierDeskActivity>
{
  @Override
  public Unbinder bind(Finder finder, CashierDeskActivity target, Object source)
  {
    return new CashierDeskActivity_ViewBinding<>(target, finder, source);
  }
}
