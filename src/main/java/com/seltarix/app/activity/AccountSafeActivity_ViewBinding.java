/*
 * Binds the account safety screen's title bar, phone and email text and pay password row onto the
 * activity's fields, then hooks five clickable views to one handler that receives the clicked
 * view. The constructor does every lookup and listener setup in one pass against the same source.
 * The view fields here exist only so unbind can detach those listeners later. unbind reverses it
 * all and may run once; this.target doubles as the flag that says whether bindings are still live.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the account safety screen: title bar, phone and email rows. The back button and the four
 * rows go to target.onViewClicked.
 */
public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind; a null value marks the binding
   * as spent.
   */
  protected T target;

  /**
   * The same instance as target.safePayPwdRl, kept here so unbind can still reach it after
   * clearing the activity's field.
   */
  private View safePayPwdRlView;

  /**
   * This and the next three views get no field on the activity; they are stored only to remove
   * their listeners.
   */
  private View topBackView;

  private View safePwdRlView;

  private View safeEmailRlView;

  private View safeTelRlView;

  public AccountSafeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, quoting the field name in
    // the message, so a layout change fails here rather than leaving a null field.
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.safeTel = finder.findRequiredViewAsType(source, R.id.safe_tel, "field 'safeTel'", TextView.class);
    target.safeEmail = finder.findRequiredViewAsType(source, R.id.safe_email, "field 'safeEmail'", TextView.class);
    // Found once as a plain View, then cast, so one instance serves both the field and the click
    // listener.
    view = finder.findRequiredView(source, R.id.safe_pay_pwd_rl, "field 'safePayPwdRl' and method 'onViewClicked'");
    target.safePayPwdRl = finder.castView(view, R.id.safe_pay_pwd_rl, "field 'safePayPwdRl'", RelativeLayout.class);
    safePayPwdRlView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it on the next main-thread pass, so a fast double tap, even across two rows,
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler serve all five views; telling them apart is
        // left to it.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_pwd_rl, "method 'onViewClicked'");
    safePwdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_email_rl, "method 'onViewClicked'");
    safeEmailRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_tel_rl, "method 'onViewClicked'");
    safeTelRlView = view;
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
    // A second call throws, because the final step below nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexactivityToprlRl = null;
    target.headTips = null;
    target.safeTel = null;
    target.safeEmail = null;
    target.safePayPwdRl = null;

    // Detaching is needed because each anonymous listener captures the final target, so the view
    // would otherwise keep the activity reachable.
    safePayPwdRlView.setOnClickListener(null);
    safePayPwdRlView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    safePwdRlView.setOnClickListener(null);
    safePwdRlView = null;
    safeEmailRlView.setOnClickListener(null);
    safeEmailRlView = null;
    safeTelRlView.setOnClickListener(null);
    safeTelRlView = null;

    // Cleared last, so a failure earlier in unbind leaves the binding looking live.
    this.target = null;
  }
}
