/*
 * Creates a MyCommentActivity_ViewBinding for the target activity, passing on the Finder and
 * source it uses to look up views.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyCommentActivity_ViewBinder implements ViewBinder<MyCommentActivity> {
  @Override public Unbinder bind(Finder finder, MyCommentActivity target, Object source) {
    return new MyCommentActivity_ViewBinding<>(target, finder, source);
  }
}
