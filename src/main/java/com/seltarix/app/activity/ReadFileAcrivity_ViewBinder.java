/*
 * Supplies ButterKnife's binder for the file preview screen by handing finder, activity and source
 * to a new binding object.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadFileAcrivity_ViewBinder implements ViewBinder<ReadFileAcrivity> {
  @Override
  public Unbinder bind(final Finder finder, final ReadFileAcrivity target, Object source) {
    return new ReadFileAcrivity_ViewBinding<>(target, finder, source);
  }
}
