/*
 * Generated factory that ButterKnife calls to build the UpdatePwdAtivity_ViewBinding for a target
 * activity and its view source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePwdAtivity_ViewBinder implements ViewBinder<UpdatePwdAtivity> {
  @Override
  public Unbinder bind(Finder finder, UpdatePwdAtivity target, Object source) {
    return new UpdatePwdAtivity_ViewBinding<>(target, finder, source);
  }
}
