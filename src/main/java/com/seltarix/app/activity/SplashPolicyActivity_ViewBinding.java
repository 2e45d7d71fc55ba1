/*
 * Wires SplashPolicyActivity's header, HTML text and scroll views, and routes top_back clicks to
 * onViewClick. The constructor requires all five ids in the layout and fails if any is missing or
 * has the wrong type. unbind nulls the four fields, detaches the listener and throws if the
 * binding was already cleared.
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

public class SplashPolicyActivity_ViewBinding<T extends SplashPolicyActivity> implements Unbinder {
  protected T target;

  private View topBackView;

  public SplashPolicyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.htmlText = finder.findRequiredViewAsType(source, R.id.html_text, "field 'htmlText'", TextView.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    topBackView = finder.findRequiredView(source, R.id.top_back, "method 'onViewClick'");
    topBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other screens, the handler receives the clicked view, so onViewClick can
        // branch on its id.
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.htmlText = null;
    target.scroll = null;

    topBackView.setOnClickListener(null);
    topBackView = null;

    this.target = null;
  }
}
