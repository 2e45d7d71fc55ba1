/*
 * Connects a ProductExchangApplyActivity to its layout with ButterKnife. The constructor looks up
 * each required view in the source, stores it in the activity's fields, and attaches click
 * listeners to the add-image, back and submit views. All three listeners forward to the activity's
 * single onViewClicked handler. Those three views are also kept here so that unbind, which must
 * run once after construction, can detach their listeners, null every field set here and drop the
 * reference to the activity.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.PlusReduceMedicinesView;

public class ProductExchangApplyActivity_ViewBinding<T extends ProductExchangApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener; the two fields below do the
   * same for the back and submit views.
   */
  private View view2131230805;

  private View view2131231750;

  private View view2131231695;

  /**
   * Each findRequired lookup throws an exception naming the quoted field when the id is not found
   * in source, so the layout must contain every id listed here.
   */
  public ProductExchangApplyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.applyDo = finder.findRequiredViewAsType(source, R.id.apply_do, "field 'applyDo'", TextView.class);
    target.applyType = finder.findRequiredViewAsType(source, R.id.apply_type, "field 'applyType'", TextView.class);
    target.applyLine = finder.findRequiredView(source, R.id.apply_line, "field 'applyLine'");
    target.applyId = finder.findRequiredViewAsType(source, R.id.apply_id, "field 'applyId'", TextView.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.productexchange_scrollview, "field 'scrollview'", ScrollView.class);
    target.applyTime = finder.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.orderId = finder.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.goodsImage = finder.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsTitle = finder.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.applyNum = finder.findRequiredViewAsType(source, R.id.apply_num, "field 'applyNum'", TextView.class);
    target.applyTypeRg = finder.findRequiredViewAsType(source, R.id.apply_type_rg, "field 'applyTypeRg'", RadioGroup.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", PlusReduceMedicinesView.class);
    target.applyContent = finder.findRequiredViewAsType(source, R.id.apply_content, "field 'applyContent'", EditText.class);
    target.flowLayout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", LinearLayout.class);
    // One lookup serves two purposes: the view is cast into the applyAdd field and is also wired
    // to the click handler.
    view = finder.findRequiredView(source, R.id.apply_img_add, "field 'applyAdd' and method 'onViewClicked'");
    target.applyAdd = finder.castView(view, R.id.apply_img_add, "field 'applyAdd'", ImageView.class);
    view2131230805 = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view gets a click listener but no field on the activity.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131231695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call finds target already null and throws, so unbind must be called exactly once per
   * binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.applyDo = null;
    target.applyType = null;
    target.applyLine = null;
    target.applyId = null;
    target.scrollview = null;
    target.applyTime = null;
    target.orderId = null;
    target.goodsImage = null;
    target.goodsTitle = null;
    target.applyNum = null;
    target.applyTypeRg = null;
    target.tvNum = null;
    target.applyContent = null;
    target.flowLayout = null;
    target.applyAdd = null;

    // Removing the listeners detaches the anonymous listeners, which hold the activity, from the
    // views that outlive this binding.
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231695.setOnClickListener(null);
    view2131231695 = null;

    this.target = null;
  }
}
