/*
 * Creates a MerchBillActivty_ViewBinding for the given activity, finder and source and returns it
 * as the Unbinder for those bindings.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MerchBillActivty_ViewBinder implements ViewBinder<MerchBillActivty> {
  @Override public Unbinder bind(Finder finder, MerchBillActivty target, Object source) {
    return new MerchBillActivty_ViewBinding<>(target, finder, source);
  }
}
