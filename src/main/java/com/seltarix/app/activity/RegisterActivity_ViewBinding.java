/*
 * Looks up each RegisterActivity widget by id in the source, casts it to the field's type and
 * stores it on the activity. It also routes clicks on seven views to onViewClicked. Those seven
 * views are held here as well, so that unbind can detach their listeners. unbind then nulls the
 * activity's widget fields and its own references. A second call throws, because target is already
 * null.
 */
package com.seltarix.app.activity;

import android.view.View;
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Set to null by unbind. A null target marks the bindings as already released.
   */
  protected T target;

  /**
   * The click-source fields are kept only so that unbind can remove their listeners.
   */
  private View topBackView;

  private View obtainCodeView;

  private View rightImageView;

  private View readRBView;

  private View putRegisterInfoView;

  private View readysRBView;

  private View readyhxyRBView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every widget
    // listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    topBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in a single call and are not kept here.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.registerAccout = finder.findRequiredViewAsType(source, R.id.register_accout, "field 'registerAccout'", EditText.class);
    target.registerPwd = finder.findRequiredViewAsType(source, R.id.register_pwd, "field 'registerPwd'", EditText.class);
    target.registerPwdAgain = finder.findRequiredViewAsType(source, R.id.register_pwd_again, "field 'registerPwdAgain'", EditText.class);
    target.registerId = finder.findRequiredViewAsType(source, R.id.register_id, "field 'registerId'", EditText.class);
    target.registerTel = finder.findRequiredViewAsType(source, R.id.register_tel, "field 'registerTel'", EditText.class);
    view = finder.findRequiredView(source, R.id.obtain_code, "field 'obtainCode' and method 'onViewClicked'");
    target.obtainCode = finder.castView(view, R.id.obtain_code, "field 'obtainCode'", TimerTextView.class);
    obtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPhoneCode = finder.findRequiredViewAsType(source, R.id.register_phone_code, "field 'registerPhoneCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_rb, "field 'readRB' and method 'onViewClicked'");
    target.readRB = finder.castView(view, R.id.read_rb, "field 'readRB'", RadioButton.class);
    readRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // put_register_info, readys_rb and readyhxy_rb only get listeners; the activity has no fields
    // for them.
    view = finder.findRequiredView(source, R.id.put_register_info, "method 'onViewClicked'");
    putRegisterInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.readys_rb, "method 'onViewClicked'");
    readysRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.readyhxy_rb, "method 'onViewClicked'");
    readyhxyRBView = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each widget field the constructor assigned, so the activity no longer refers to these
    // views.
    target.topBack = null;
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.registerAccout = null;
    target.registerPwd = null;
    target.registerPwdAgain = null;
    target.registerId = null;
    target.registerTel = null;
    target.obtainCode = null;
    target.registerPhoneCode = null;
    target.rightImage = null;
    target.readRB = null;

    // Removing each listener breaks the link from the view back to the activity through target.
    topBackView.setOnClickListener(null);
    topBackView = null;
    obtainCodeView.setOnClickListener(null);
    obtainCodeView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    readRBView.setOnClickListener(null);
    readRBView = null;
    putRegisterInfoView.setOnClickListener(null);
    putRegisterInfoView = null;
    readysRBView.setOnClickListener(null);
    readysRBView = null;
    readyhxyRBView.setOnClickListener(null);
    readyhxyRBView = null;

    this.target = null;
  }
}
