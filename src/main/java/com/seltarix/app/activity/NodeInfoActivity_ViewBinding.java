/*
 * Connects NodeInfoActivity to its layout. The constructor assigns each view field by id and sends
 * top_back clicks to onViewClicked, while unbind clears the fields and the listener.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.NoScrollWebView;

public class NodeInfoActivity_ViewBinding<T extends NodeInfoActivity> implements Unbinder {
  protected T target;

  private View topBackView;

  /**
   * Every lookup is required: a missing view or one of another type makes findRequiredViewAsType
   * fail, and the quoted text names the field in that error.
   */
  public NodeInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.nodeInfoTv = finder.findRequiredViewAsType(source, R.id.node_info_tv, "field 'nodeInfoTv'", NoScrollWebView.class);
    target.nodeInfoTitle = finder.findRequiredViewAsType(source, R.id.node_info_title, "field 'nodeInfoTitle'", TextView.class);
    target.nodeInfoAddtime = finder.findRequiredViewAsType(source, R.id.node_info_addtime, "field 'nodeInfoAddtime'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    View view;
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.nodeInfoTv = null;
    target.nodeInfoTitle = null;
    target.nodeInfoAddtime = null;
    target.scrollView = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;

    this.target = null;
  }
}
