/*
 * Generated binding that looks up the activity's views by id, assigns them to its fields, and
 * routes clicks on the back icon and the submit button to onViewClicked; unbind reverses all of
 * it.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class UpdatePasswordAtivity_ViewBinding<T extends UpdatePasswordAtivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back icon; the other view field does the
   * same for the submit button.
   */
  private View view2131231750;

  private View view2131231520;

  public UpdatePasswordAtivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131231750 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.setNewPwd = finder.findRequiredViewAsType(source, R.id.set_new_pwd, "field 'setNewPwd'", EditText.class);
    target.setPwdAgain = finder.findRequiredViewAsType(source, R.id.set_pwd_again, "field 'setPwdAgain'", EditText.class);
    // The submit button gets no target field, only a click handler, so it is found without a cast.
    view = finder.findRequiredView(source, R.id.put_pwd, "method 'onViewClicked'");
    view2131231520 = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.topBack = null;
    target.indexactivityToprlRl = null;
    target.setNewPwd = null;
    target.setPwdAgain = null;

    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;

    this.target = null;
  }
}
