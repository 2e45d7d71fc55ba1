package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyCareActivity_ViewBinder implements ViewBinder<MyCareActivity> {
  /**
   * Creates the binding that fills the activity's view fields and click handlers.
   */
  @Override public Unbinder bind(Finder finder, MyCareActivity target, Object source) {
    return new MyCareActivity_ViewBinding<>(target, finder, source);
  }
}
