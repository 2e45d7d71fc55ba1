package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AssembleItemActivity_ViewBinder implements ViewBinder<AssembleItemActivity> {
  @Override public Unbinder bind(Finder finder, AssembleItemActivity target, Object source) {
    return new AssembleItemActivity_ViewBinding<>(target, finder, source);
  }
}
