/*
 * Returns a new AssembleFragment_ViewBinding built from the target, finder and source, which
 * serves as the fragment's Unbinder.
 */
package com.seltarix.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AssembleFragment_ViewBinder implements ViewBinder<AssembleFragment> {
  @Override public Unbinder bind(Finder finder, AssembleFragment target, Object source) {
    return new AssembleFragment_ViewBinding<>(target, finder, source);
  }
}
