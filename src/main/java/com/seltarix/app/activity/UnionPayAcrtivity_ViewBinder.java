/*
 * Lets ButterKnife create UnionPayAcrtivity_ViewBinding for a UnionPayAcrtivity and its view
 * source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnionPayAcrtivity_ViewBinder implements ViewBinder<UnionPayAcrtivity> {
  @Override
  public Unbinder bind(Finder finder, UnionPayAcrtivity target, Object source) {
    return new UnionPayAcrtivity_ViewBinding<>(target, finder, source);
  }
}
