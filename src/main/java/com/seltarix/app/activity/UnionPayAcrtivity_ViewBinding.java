/*
 * Binds UnionPayAcrtivity's header text, title bar, WebView and right-hand text to the activity's
 * fields. It routes clicks on the right-hand text and the back button to onViewClicked through
 * debouncing listeners. unbind clears the fields, detaches both listeners, and may run only once.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.tencent.smtt.sdk.WebView;

public class UnionPayAcrtivity_ViewBinding<T extends UnionPayAcrtivity> implements Unbinder {
  protected T target;

  private View view2131231587;

  private View view2131231750;

  public UnionPayAcrtivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // right_text is both a field and a click target, so it is found once as a plain view and then
    // cast for the field.
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.webview = null;
    target.rightText = null;

    // Removing the listeners first stops the retained views from calling into the activity.
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;

    this.target = null;
  }
}
