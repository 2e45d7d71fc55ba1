/*
 * Constructs AssembleActivity_ViewBinding for the given activity, finder and source; the returned
 * Unbinder later releases those bindings.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AssembleActivity_ViewBinder implements ViewBinder<AssembleActivity> {
  @Override public Unbinder bind(Finder finder, AssembleActivity target, Object source) {
    return new AssembleActivity_ViewBinding<>(target, finder, source);
  }
}
