/*
 * Wires DataInfoActivity's annotated fields and its back-button click to views found in the given
 * source, and undoes all of it on unbind. The constructor assigns each field through
 * findRequiredViewAsType, which checks that the view exists and has the expected type. It keeps
 * the back view so unbind can remove its listener. unbind may run only once: it clears target and
 * throws on a second call.
 */
package com.seltarix.app.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.NoScrollWebView;

public class DataInfoActivity_ViewBinding<T extends DataInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view2131231750;

  public DataInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.nodeInfoTv = finder.findRequiredViewAsType(source, R.id.node_info_tv, "field 'nodeInfoTv'", NoScrollWebView.class);
    target.nodeInfoTitle = finder.findRequiredViewAsType(source, R.id.node_info_title, "field 'nodeInfoTitle'", TextView.class);
    target.nodeInfoAddtime = finder.findRequiredViewAsType(source, R.id.node_info_addtime, "field 'nodeInfoAddtime'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * CallSuper requires subclasses that override unbind to call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.nodeInfoTv = null;
    target.nodeInfoTitle = null;
    target.nodeInfoAddtime = null;
    target.scrollView = null;

    view2131231750.setOnClickListener(null);
    view2131231750 = null;

    this.target = null;
  }
}
