/*
 * Binds the profile settings screen by assigning nine views to the target: the title bar, the
 * title, the portrait image and the nickname, real name, gender, address, birthday and company
 * texts. Eleven separate row and button views get debounced handlers that all call
 * onViewClicked(View) with the tapped view. The clickable rows are the containers around the
 * values, not the value views, so the activity sees row ids such as my_portrait_rl. None of the
 * click views is a target field. unbind clears the nine fields, detaches the eleven listeners and
 * clears target, and a second call throws.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the profile settings screen's values. Every row, sign out, log off and back go to
 * target.onViewClicked.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled only by unbind, which treats null as already unbound.
   */
  protected T target;

  /**
   * One private reference per clickable view is needed because these views are not stored on the
   * target, yet unbind must still detach their listeners.
   */
  private View myPortraitRlView;

  private View myBirthdayRlView;

  private View myRealnameRlView;

  private View myCompanyRlView;

  private View myGenderRlView;

  private View accountSafeRlView;

  private View myAddressRlView;

  private View myAddressManagerRlView;

  private View signOutView;

  private View signLogoffView;

  private View topBackView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; a missing id or wrong view type throws,
    // naming the field from the string.
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    // The portrait is an ImageView; the remaining value views are TextViews.
    target.myPortraitImg = finder.findRequiredViewAsType(source, R.id.my_portrait_img, "field 'myPortraitImg'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.realname = finder.findRequiredViewAsType(source, R.id.realname, "field 'realname'", TextView.class);
    target.gender = finder.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.birthday = finder.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    // From here on, each view is looked up only to attach a listener, and the description names
    // the method alone because no field receives it.
    view = finder.findRequiredView(source, R.id.my_portrait_rl, "method 'onViewClicked'");
    myPortraitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_birthday_rl, "method 'onViewClicked'");
    myBirthdayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_realname_rl, "method 'onViewClicked'");
    myRealnameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_company_rl, "method 'onViewClicked'");
    myCompanyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_gender_rl, "method 'onViewClicked'");
    myGenderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_safe_rl, "method 'onViewClicked'");
    accountSafeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_address_rl, "method 'onViewClicked'");
    myAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_address_manager_rl, "method 'onViewClicked'");
    myAddressManagerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sign out and log off share onViewClicked with the rows, so the view's id is the only thing
    // that tells them apart.
    view = finder.findRequiredView(source, R.id.sign_out, "method 'onViewClicked'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_logoff, "method 'onViewClicked'");
    signLogoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every other handler here, this one passes the view, so back is recognised by
    // R.id.top_back.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexactivityToprlRl = null;
    target.headTips = null;
    target.myPortraitImg = null;
    target.nickname = null;
    target.realname = null;
    target.gender = null;
    target.address = null;
    target.birthday = null;
    target.company = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener, which captures target.
    myPortraitRlView.setOnClickListener(null);
    myPortraitRlView = null;
    myBirthdayRlView.setOnClickListener(null);
    myBirthdayRlView = null;
    myRealnameRlView.setOnClickListener(null);
    myRealnameRlView = null;
    myCompanyRlView.setOnClickListener(null);
    myCompanyRlView = null;
    myGenderRlView.setOnClickListener(null);
    myGenderRlView = null;
    accountSafeRlView.setOnClickListener(null);
    accountSafeRlView = null;
    myAddressRlView.setOnClickListener(null);
    myAddressRlView = null;
    myAddressManagerRlView.setOnClickListener(null);
    myAddressManagerRlView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    signLogoffView.setOnClickListener(null);
    signLogoffView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;

    // Cleared last; a later unbind then hits the null check and throws.
    this.target = null;
  }
}
