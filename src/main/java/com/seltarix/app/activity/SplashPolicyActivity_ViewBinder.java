/*
 * Creates a SplashPolicyActivity_ViewBinding for a target activity, which performs the actual view
 * lookups.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashPolicyActivity_ViewBinder implements ViewBinder<SplashPolicyActivity> {
  @Override public Unbinder bind(Finder finder, SplashPolicyActivity target, Object source) {
    return new SplashPolicyActivity_ViewBinding<>(target, finder, source);
  }
}
