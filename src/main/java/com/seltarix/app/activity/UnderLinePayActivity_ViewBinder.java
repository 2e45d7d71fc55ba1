/*
 * Gives ButterKnife a factory that builds UnderLinePayActivity_ViewBinding for the given activity
 * and view source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnderLinePayActivity_ViewBinder implements ViewBinder<UnderLinePayActivity> {
  @Override
  public Unbinder bind(Finder finder, UnderLinePayActivity target, Object source) {
    return new UnderLinePayActivity_ViewBinding<>(target, finder, source);
  }
}
