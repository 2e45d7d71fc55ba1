/*
 * Connects ProductDetailsActivity fields and click handling to views found in a source through
 * Butter Knife's Finder. The constructor looks up each required view by resource id, stores the
 * typed ones in the target's fields, and routes six clickable views to target.onViewClicked
 * through debouncing listeners. It also keeps those six clickable views in private fields so that
 * unbind() can detach their listeners later. unbind() clears the target's fields, removes every
 * listener it set, and then drops the target, so a second call throws.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.NoScrollViewPager;
import com.gxz.PagerSlidingTabStrip;

/**
 * The type parameter lets the same binding serve ProductDetailsActivity or any subclass of it.
 */
public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind(), so a null value marks bindings that
   * are already cleared.
   */
  protected T target;

  /**
   * Each view field is kept only so unbind() can remove the click listener set on that view.
   */
  private View view2131231503;

  private View view2131230754;

  private View view2131231502;

  private View view2131231176;

  private View view2131231180;

  private View view2131231183;

  /**
   * The "required" lookups throw if a view id is missing from the source, and the description
   * string names the field or method in that error.
   */
  public ProductDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.pstsTabs = finder.findRequiredViewAsType(source, R.id.psts_tabs, "field 'pstsTabs'", PagerSlidingTabStrip.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitleRoot = finder.findRequiredViewAsType(source, R.id.ll_title_root, "field 'llTitleRoot'", LinearLayout.class);
    target.vpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given a listener.
    view = finder.findRequiredView(source, R.id.product_like, "field 'productLike' and method 'onViewClicked'");
    target.productLike = finder.castView(view, R.id.product_like, "field 'productLike'", TextView.class);
    view2131231503 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productBottom = finder.findRequiredViewAsType(source, R.id.product_bottom, "field 'productBottom'", LinearLayout.class);
    target.viewpagerLl = finder.findRequiredViewAsType(source, R.id.viewpager_ll, "field 'viewpagerLl'", LinearLayout.class);
    target.cartNum = finder.findRequiredViewAsType(source, R.id.cart_num, "field 'cartNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.add_shoppingcart, "field 'addShoppingcart' and method 'onViewClicked'");
    target.addShoppingcart = finder.castView(view, R.id.add_shoppingcart, "field 'addShoppingcart'", TextView.class);
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only forward clicks, so no field on the target receives them.
    view = finder.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_kefu, "method 'onViewClicked'");
    view2131231502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_product_cart, "method 'onViewClicked'");
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_share, "method 'onViewClicked'");
    view2131231183 = view;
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
    // The target is null only after an earlier unbind(), so calling unbind() twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pstsTabs = null;
    target.tvTitle = null;
    target.llTitleRoot = null;
    target.vpContent = null;
    target.productLike = null;
    target.productBottom = null;
    target.viewpagerLl = null;
    target.cartNum = null;
    target.addShoppingcart = null;

    // The anonymous listeners capture target, so removing them stops the views from reaching the
    // activity after unbinding.
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231502.setOnClickListener(null);
    view2131231502 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;

    this.target = null;
  }
}
