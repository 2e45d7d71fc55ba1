/*
 * Hands ButterKnife a new MyMessageActivity_ViewBinding for the given target and source, which
 * does the view lookups and click wiring.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMessageActivity_ViewBinder implements ViewBinder<MyMessageActivity> {
  @Override public Unbinder bind(Finder finder, MyMessageActivity target, Object source) {
    return new MyMessageActivity_ViewBinding<>(target, finder, source);
  }
}
