/*
 * Returns a NodeInfoActivity binding whose constructor finds the views and wires the back click at
 * once.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NodeInfoActivity_ViewBinder implements ViewBinder<NodeInfoActivity> {

  @Override public Unbinder bind(Finder finder, NodeInfoActivity target, Object source) {
    return new NodeInfoActivity_ViewBinding<>(target, finder, source);
  }
}
