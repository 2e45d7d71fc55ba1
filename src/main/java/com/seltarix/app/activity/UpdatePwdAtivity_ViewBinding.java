/*
 * Binds the views of an UpdatePwdAtivity screen to its fields and sends their clicks to one
 * handler. The constructor looks up each required view in source and assigns it to the target's
 * fields. It also attaches a debouncing click listener to the back button, the code-request timer
 * view and the next button, and each listener calls target.onViewClicked. These three clicked
 * views are kept in private fields so that unbind can detach their listeners. unbind nulls the
 * target's view fields, clears the listeners and drops the target, so it can run only once.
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

public class UpdatePwdAtivity_ViewBinding<T extends UpdatePwdAtivity> implements Unbinder {
  protected T target;

  private View view2131624197;

  private View view2131624315;

  private View view2131624317;

  public UpdatePwdAtivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for every view that also gets a listener: it holds the raw lookup before the
    // view is cast into the target's field.
    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131624197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.forgetPhone = finder.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", EditText.class);
    target.phoneCode = finder.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.forget_obtain_code, "field 'forgetObtainCode' and method 'onViewClicked'");
    target.forgetObtainCode = finder.castView(view, R.id.forget_obtain_code, "field 'forgetObtainCode'", TimerTextView.class);
    view2131624315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // go_next is bound only for its click, so no target field is set for it.
    view = finder.findRequiredView(source, R.id.go_next, "method 'onViewClicked'");
    view2131624317 = view;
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
    // target is nulled at the end of unbind, so a second call stops here instead of reaching the
    // view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.topBack = null;
    target.indexactivityToprlRl = null;
    target.forgetPhone = null;
    target.phoneCode = null;
    target.forgetObtainCode = null;

    view2131624197.setOnClickListener(null);
    view2131624197 = null;
    view2131624315.setOnClickListener(null);
    view2131624315 = null;
    view2131624317.setOnClickListener(null);
    view2131624317 = null;

    this.target = null;
  }
}
