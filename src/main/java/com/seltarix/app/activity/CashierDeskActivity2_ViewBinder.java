/*
 * Creates the ButterKnife binding for CashierDeskActivity2; bind only constructs
 * CashierDeskActivity2_ViewBinding, whose constructor does all the view lookups.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierDeskActivity2_ViewBinder
  implements ViewBinder<CashierDeskActivity2>
{
  @Override
  public Unbinder bind(Finder finder, CashierDeskActivity2 target, Object source)
  {
    return new CashierDeskActivity2_ViewBinding<>(target, finder, source);
  }
}
