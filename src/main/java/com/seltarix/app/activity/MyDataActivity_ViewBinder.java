/*
 * Lets ButterKnife.bind create a MyDataActivity_ViewBinding that binds the activity's views from
 * the given source.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDataActivity_ViewBinder implements ViewBinder<MyDataActivity> {
  @Override
  public Unbinder bind(Finder finder, MyDataActivity target, Object source) {
    return new MyDataActivity_ViewBinding<>(target, finder, source);
  }
}
