/*
 * Looks up each view of AccountSafeTelAtivity's layout by id in the constructor and stores it in
 * the activity's fields. Clicks on top_back, go_next and forget_obtain_code are routed to
 * onViewClicked through debouncing listeners. Those three clickable views are also kept here so
 * that unbind can clear their listeners. unbind nulls every field it set and every listener view,
 * and a second call throws because target is already null.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.TimerTextView;

public class AccountSafeTelAtivity_ViewBinding<T extends AccountSafeTelAtivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listener; this one holds the top_back view.
   */
  private View view2131231750;

  private View view2131231046;

  private View view2131231117;

  public AccountSafeTelAtivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must contain each of these ids.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    // Clickable views are first found as plain View so the same object can be cast into the field,
    // remembered for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131231750 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.forgetPhone = finder.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", EditText.class);
    target.phoneCode = finder.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.go_next, "field 'goNext' and method 'onViewClicked'");
    target.goNext = finder.castView(view, R.id.go_next, "field 'goNext'", Button.class);
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneImg = finder.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", ImageView.class);
    target.codeImg = finder.findRequiredViewAsType(source, R.id.code_img, "field 'codeImg'", ImageView.class);
    target.phoneLl = finder.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.forget_obtain_code, "field 'forgetObtainCode' and method 'onViewClicked'");
    target.forgetObtainCode = finder.castView(view, R.id.forget_obtain_code, "field 'forgetObtainCode'", TimerTextView.class);
    view2131231046 = view;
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.topBack = null;
    target.indexactivityToprlRl = null;
    target.forgetPhone = null;
    target.phoneCode = null;
    target.goNext = null;
    target.phoneImg = null;
    target.codeImg = null;
    target.phoneLl = null;
    target.forgetObtainCode = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to target.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;

    this.target = null;
  }
}
