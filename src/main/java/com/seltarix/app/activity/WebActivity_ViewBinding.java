/*
 * Looks up the views of a WebActivity screen in source and stores them in the activity's fields.
 * It also attaches a debouncing click listener on top_back that calls onViewClick. The back view
 * is kept only so unbind can detach its listener. unbind nulls the five view fields, removes the
 * listener and drops the target, so a second call throws IllegalStateException. Because web_view
 * is nulled here, WebActivity.onDestroy skips its web view teardown if unbind has already run.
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
import com.seltarix.app.view.ProgressWebView;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  private View view2131624197;

  public WebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", ProgressWebView.class);
    target.htmlText = finder.findRequiredViewAsType(source, R.id.html_text, "field 'htmlText'", TextView.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // WebActivity has no field for top_back, so the view is looked up only to attach its click
    // listener.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClick'");
    view2131624197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.web_view = null;
    target.htmlText = null;
    target.scroll = null;

    view2131624197.setOnClickListener(null);
    view2131624197 = null;

    this.target = null;
  }
}
