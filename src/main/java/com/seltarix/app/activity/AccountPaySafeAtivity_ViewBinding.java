/*
 * Looks up the payment-password screen's views by id, stores them in the activity's fields, and
 * sends clicks on top_back, obtain_code and set_submit to onViewClicked. It keeps the three
 * clickable views so unbind can remove their listeners and null every field again.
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
import com.seltarix.app.view.TimerTextView;

public class AccountPaySafeAtivity_ViewBinding<T extends AccountPaySafeAtivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps a clickable view so that unbind can detach its listener.
   */
  private View view2131231750;

  private View view2131231425;

  private View view2131231664;

  public AccountPaySafeAtivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when a view is missing or has the wrong type, and the
    // description string names the field in that error.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131231750 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.registerTel = finder.findRequiredViewAsType(source, R.id.register_tel, "field 'registerTel'", EditText.class);
    target.registerPhoneCode = finder.findRequiredViewAsType(source, R.id.register_phone_code, "field 'registerPhoneCode'", EditText.class);
    target.setPayPwd = finder.findRequiredViewAsType(source, R.id.set_pay_pwd, "field 'setPayPwd'", EditText.class);
    target.setPayPwdAgain = finder.findRequiredViewAsType(source, R.id.set_pay_pwd_again, "field 'setPayPwdAgain'", EditText.class);
    view = finder.findRequiredView(source, R.id.obtain_code, "field 'obtainCode' and method 'onViewClicked'");
    target.obtainCode = finder.castView(view, R.id.obtain_code, "field 'obtainCode'", TimerTextView.class);
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // set_submit gets only a click listener and no field, because the activity never refers to it
    // directly.
    view = finder.findRequiredView(source, R.id.set_submit, "method 'onViewClicked'");
    view2131231664 = view;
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
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.topBack = null;
    target.indexactivityToprlRl = null;
    target.registerTel = null;
    target.registerPhoneCode = null;
    target.setPayPwd = null;
    target.setPayPwdAgain = null;
    target.obtainCode = null;

    // The listeners are removed so the views stop holding a reference to the activity.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131231664.setOnClickListener(null);
    view2131231664 = null;

    this.target = null;
  }
}
