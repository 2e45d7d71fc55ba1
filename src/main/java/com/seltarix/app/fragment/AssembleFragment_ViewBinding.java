/*
 * Looks up sixteen required views of an AssembleFragment inside a source view and assigns them to
 * the fragment's fields. It also sends clicks on three more views to the fragment's single
 * onViewClicked handler. The constructor does all the binding at once, and unbind reverses it by
 * nulling every field and detaching the listeners. unbind may run only once per binding. The three
 * clicked views are kept in fields only so that unbind can reach them later.
 */
package com.seltarix.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.PlusReduceMedicinesView;

/**
 * T lets the same binding serve a subclass of AssembleFragment, whose inherited fields are then
 * filled the same way.
 */
public class AssembleFragment_ViewBinding<T extends AssembleFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the item_change view so its listener can be cleared in unbind; the two fields below do
   * the same for add_shopcart and go_pay.
   */
  private View view2131755612;

  private View view2131755376;

  private View view2131755377;

  public AssembleFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up here rather than as a later null.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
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
    target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
    target.totalMoney = finder.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    // All three clickable views share one handler, so onViewClicked must tell them apart from the
    // View passed in.
    view = finder.findRequiredView(source, R.id.item_change, "method 'onViewClicked'");
    view2131755612 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_shopcart, "method 'onViewClicked'");
    view2131755376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_pay, "method 'onViewClicked'");
    view2131755377 = view;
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
    // A second unbind call fails here instead of writing to the fields of a target that was
    // already released.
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

    // Removing the listeners drops the anonymous classes' hold on target, so the fragment can be
    // released even if these views live on.
    view2131755612.setOnClickListener(null);
    view2131755612 = null;
    view2131755376.setOnClickListener(null);
    view2131755376 = null;
    view2131755377.setOnClickListener(null);
    view2131755377 = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
