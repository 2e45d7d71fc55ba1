/*
 * Binds the file preview activity's title text, title bar and content frame, and forwards taps on
 * the back view to onViewClicked with the tapped view; unbind clears those fields and the listener
 * and rejects a second call.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class ReadFileAcrivity_ViewBinding<T extends ReadFileAcrivity> implements Unbinder {
  protected T target;

  /**
   * Private copy of the back view, the only way unbind can reach it to detach its listener.
   */
  private View view2131231750;

  public ReadFileAcrivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.frameLayout = null;

    view2131231750.setOnClickListener(null);
    view2131231750 = null;

    this.target = null;
  }
}
