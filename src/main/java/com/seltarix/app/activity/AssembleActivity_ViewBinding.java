/*
 * Connects an AssembleActivity's view fields to the views found in its layout and routes clicks on
 * five views to the activity's onViewClicked(View). The constructor looks each view up through the
 * finder, casts it to the field's type, and keeps each clickable one in a private field. unbind
 * reverses this: it nulls the activity's fields, removes the listeners and drops the target.
 * unbind can run only once, because a second call finds target null and throws.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.ListScrollview;
import com.seltarix.app.view.PlusReduceMedicinesView;

public class AssembleActivity_ViewBinding<T extends AssembleActivity> implements Unbinder {
  /**
   * Held until unbind so the click listeners can call back into the activity.
   */
  protected T target;

  /**
   * Each of these five fields keeps a view that received a click listener so unbind can remove it;
   * otherwise the listener, which captures target, would keep the activity reachable from the
   * view.
   */
  private View view2131231750;

  private View view2131231576;

  private View view2131231253;

  private View view2131230753;

  private View view2131231118;

  public AssembleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the string
    // names the field in that error message.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ListScrollview.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.goodsImage = finder.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.itemTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemContent = finder.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemAccessories = finder.findRequiredViewAsType(source, R.id.item_accessories, "field 'itemAccessories'", TextView.class);
    target.parameterLl = finder.findRequiredViewAsType(source, R.id.parameter_ll, "field 'parameterLl'", LinearLayout.class);
    target.bottom1Ll = finder.findRequiredViewAsType(source, R.id.bottom1_ll, "field 'bottom1Ll'", LinearLayout.class);
    target.bottom2Ll = finder.findRequiredViewAsType(source, R.id.bottom2_ll, "field 'bottom2Ll'", LinearLayout.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", PlusReduceMedicinesView.class);
    target.period = finder.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.integral = finder.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    // top_back is both a field and a click source, so it is found once as a plain View, cast to
    // ImageView for the field, and kept for listener removal.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131231750 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so the activity must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.totalMoney = finder.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.rightTvUnread = finder.findRequiredViewAsType(source, R.id.right_tv_unread, "field 'rightTvUnread'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_cart_rl, "field 'rightCartRl' and method 'onViewClicked'");
    target.rightCartRl = finder.castView(view, R.id.right_cart_rl, "field 'rightCartRl'", RelativeLayout.class);
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // item_change, add_shopcart and go_pay have no field on the activity; only a listener is
    // attached, and the view is kept just so unbind can detach it.
    view = finder.findRequiredView(source, R.id.item_change, "method 'onViewClicked'");
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_shopcart, "method 'onViewClicked'");
    view2131230753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_pay, "method 'onViewClicked'");
    view2131231118 = view;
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
    // A second unbind finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.scrollview = null;
    target.goodsImage = null;
    target.itemTitle = null;
    target.itemContent = null;
    target.itemAccessories = null;
    target.parameterLl = null;
    target.bottom1Ll = null;
    target.bottom2Ll = null;
    target.tvNum = null;
    target.period = null;
    target.integral = null;
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.topBack = null;
    target.totalMoney = null;
    target.rightTvUnread = null;
    target.rightCartRl = null;

    // Listeners are detached before the references are dropped; afterwards clicks on these views
    // no longer reach the activity.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131230753.setOnClickListener(null);
    view2131230753 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;

    // Cleared last so the guard at the top rejects any later call.
    this.target = null;
  }
}
