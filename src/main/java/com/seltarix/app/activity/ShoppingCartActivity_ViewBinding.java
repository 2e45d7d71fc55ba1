/*
 * Binds the cart screen by storing the list, title, title bar and total-money text as target
 * fields. Six views get debounced handlers that pass the tapped view to onViewClicked(View): the
 * right-hand title text, the select-all CheckBox, the add-to-care, delete and pay texts, and the
 * back button. All of these but back are also target fields, each fetched once and shared by field
 * and listener. unbind clears the nine fields, removes the six listeners and clears target,
 * throwing on a second call.
 */
package com.seltarix.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the cart list and its bottom bar. The bar's actions, the edit text and the back button go to
 * target.onViewClicked.
 */
public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clicked views are needed because unbind nulls the target fields before
   * it detaches listeners.
   */
  private View rightTextView;

  private View allCheckView;

  private View addCareView;

  private View delGoodsView;

  private View goPayView;

  private View topBackView;

  public ShoppingCartActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_topRl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The select-all CheckBox gets a click listener, not a checked-change listener, so
    // onViewClicked runs on each tap while a programmatic setChecked does not trigger it.
    view = finder.findRequiredView(source, R.id.all_check, "field 'allCheck' and method 'onViewClicked'");
    target.allCheck = finder.castView(view, R.id.all_check, "field 'allCheck'", CheckBox.class);
    allCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_care, "field 'addCare' and method 'onViewClicked'");
    target.addCare = finder.castView(view, R.id.add_care, "field 'addCare'", TextView.class);
    addCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.del_goods, "field 'delGoods' and method 'onViewClicked'");
    target.delGoods = finder.castView(view, R.id.del_goods, "field 'delGoods'", TextView.class);
    delGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // totalMoney is display-only, so findRequiredViewAsType binds it with no listener.
    target.totalMoney = finder.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = finder.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no target field; topBackView is its only reference.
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
    // Copied to a local so the null check and the field writes use one reference; a second unbind
    // throws here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightText = null;
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.recyclerView = null;
    target.allCheck = null;
    target.addCare = null;
    target.delGoods = null;
    target.totalMoney = null;
    target.goPay = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    // Listeners are removed in binding order; any view skipped here would keep its listener and,
    // through it, the target.
    allCheckView.setOnClickListener(null);
    allCheckView = null;
    addCareView.setOnClickListener(null);
    addCareView = null;
    delGoodsView.setOnClickListener(null);
    delGoodsView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;

    this.target = null;
  }
}
