/*
 * Creates the NewsDataActivity_ViewBinding for the given target and source, which performs the
 * view lookups and click wiring.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDataActivity_ViewBinder implements ViewBinder<NewsDataActivity> {
  @Override public Unbinder bind(Finder finder, NewsDataActivity target, Object source) {
    return new NewsDataActivity_ViewBinding<>(target, finder, source);
  }
}
