/*
 * Generated factory that ButterKnife calls to create the UpdatePasswordAtivity_ViewBinding, which
 * binds the activity's views and clicks.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePasswordAtivity_ViewBinder implements ViewBinder<UpdatePasswordAtivity> {
  @Override
  public Unbinder bind(Finder finder, UpdatePasswordAtivity target, Object source) {
    return new UpdatePasswordAtivity_ViewBinding<>(target, finder, source);
  }
}
