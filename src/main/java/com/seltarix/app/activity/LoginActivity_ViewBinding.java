/*
 * Binds the login screen's views to the target and routes every tappable one to
 * onViewClicked(View), which receives the tapped view to switch on. The two mode tabs are
 * RadioButtons with separate underline views, and the code button is a TimerTextView. The account
 * and password EditTexts and the auto-login CheckBox are plain fields. Eight views get debounced
 * click handlers. Five of them are also target fields: back, right image, both tabs and the code
 * button. Register, forgot password and login exist only here. unbind nulls the twelve target
 * fields, detaches all eight listeners and clears target, and it throws if already unbound.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.TimerTextView;

/**
 * Binds the login form and its two mode tabs. Tabs, buttons and links go to target.onViewClicked.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view reference holds a clicked view so unbind can call setOnClickListener(null)
   * on it once the matching target field is already null.
   */
  private View topBackView;

  private View rightImageView;

  private View accountPwdView;

  private View phoneCodeView;

  private View obtainCodeView;

  private View registerView;

  private View forgetPwdView;

  private View loginView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView plus castView fetches the view once for both the field and the listener;
    // the string only names them in the error thrown when the id is missing or the type differs.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_pwd, "field 'accountPwd' and method 'onViewClicked'");
    target.accountPwd = finder.castView(view, R.id.account_pwd, "field 'accountPwd'", RadioButton.class);
    accountPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab underlines are bound as plain View with no cast, so any view type in the layout
    // works.
    target.accountPwdLine = finder.findRequiredView(source, R.id.account_pwd_line, "field 'accountPwdLine'");
    view = finder.findRequiredView(source, R.id.phone_code, "field 'phoneCode' and method 'onViewClicked'");
    target.phoneCode = finder.castView(view, R.id.phone_code, "field 'phoneCode'", RadioButton.class);
    phoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneCodeLine = finder.findRequiredView(source, R.id.phone_code_line, "field 'phoneCodeLine'");
    target.loginAccout = finder.findRequiredViewAsType(source, R.id.login_accout, "field 'loginAccout'", EditText.class);
    target.loginPwd = finder.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.obtain_code, "field 'obtainCode' and method 'onViewClicked'");
    // Cast to the app's TimerTextView; a layout with a plain TextView at obtain_code fails here.
    target.obtainCode = finder.castView(view, R.id.obtain_code, "field 'obtainCode'", TimerTextView.class);
    obtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isAutoLogin = finder.findRequiredViewAsType(source, R.id.is_auto_login, "field 'isAutoLogin'", CheckBox.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_top_rl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // Register, forgot password and login have no target field, only a listener and a private
    // reference.
    view = finder.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginView = view;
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
    // A second unbind finds target null and throws instead of touching references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.headTips = null;
    target.rightImage = null;
    target.accountPwd = null;
    target.accountPwdLine = null;
    target.phoneCode = null;
    target.phoneCodeLine = null;
    target.loginAccout = null;
    target.loginPwd = null;
    target.obtainCode = null;
    target.isAutoLogin = null;
    target.indexactivityToprlRl = null;

    // Listeners are removed after the target fields are cleared, which works because the private
    // references are separate from those fields.
    topBackView.setOnClickListener(null);
    topBackView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    accountPwdView.setOnClickListener(null);
    accountPwdView = null;
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    obtainCodeView.setOnClickListener(null);
    obtainCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
