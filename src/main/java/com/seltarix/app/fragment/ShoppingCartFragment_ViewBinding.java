/*
 * Looks up the cart screen's views in a source through a Finder, assigns them to the fragment's
 * fields, and sends clicks on five of them to onViewClicked. All lookups happen at once in the
 * constructor. unbind reverses this: it nulls the fields, removes the click listeners and clears
 * target, so a second call throws IllegalStateException.
 */
package com.seltarix.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

public class ShoppingCartFragment_ViewBinding<T extends ShoppingCartFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * These five fields keep the clickable views (right text, select-all, checkout, delete, move to
   * favorites, in that order) so unbind can detach their listeners after the fragment's fields are
   * nulled.
   */
  private View view2131231587;

  private View view2131230792;

  private View view2131231118;

  private View view2131230967;

  private View view2131230750;

  public ShoppingCartFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast into its field, stored for unbind, and then
    // given a listener.
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131231587 = view;
    // The listener passes the clicked view to onViewClicked, which chooses the action from the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.all_check, "field 'allCheck' and method 'onViewClicked'");
    target.allCheck = finder.castView(view, R.id.all_check, "field 'allCheck'", CheckBox.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalMoney = finder.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = finder.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.del_goods, "field 'delGoods' and method 'onViewClicked'");
    target.delGoods = finder.castView(view, R.id.del_goods, "field 'delGoods'", TextView.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_care, "field 'addCare' and method 'onViewClicked'");
    target.addCare = finder.castView(view, R.id.add_care, "field 'addCare'", TextView.class);
    view2131230750 = view;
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
    // Fails fast on a repeated unbind instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightText = null;
    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.topBack = null;
    target.recyclerView = null;
    target.allCheck = null;
    target.totalMoney = null;
    target.goPay = null;
    target.delGoods = null;
    target.addCare = null;

    // Clearing the listeners stops the views from holding the fragment through the click
    // callbacks.
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230750.setOnClickListener(null);
    view2131230750 = null;

    this.target = null;
  }
}
