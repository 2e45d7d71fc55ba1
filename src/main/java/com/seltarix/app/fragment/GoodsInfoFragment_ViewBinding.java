/*
 * Fills a GoodsInfoFragment's view fields from a source and hooks seven views to its
 * onViewClicked, then undoes all of it in unbind. The constructor does every lookup at once, so
 * each listed id must exist in the layout with a compatible type or binding fails right there.
 * Five of the clicked views are also stored on the fragment; the other two are held only by this
 * binding. The binding is built once and unbound once, and a second unbind throws.
 */
package com.seltarix.app.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.seltarix.app.R;
import com.seltarix.app.view.GridViewForScrollView;
import com.seltarix.app.view.ItemWebView;
import com.seltarix.app.view.SlideDetailsLayout;

/**
 * T may be GoodsInfoFragment or a subclass; the target stays referenced here until unbind.
 */
public class GoodsInfoFragment_ViewBinding<T extends GoodsInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields keeps a view whose listener was set, because unbind must reach it
   * later to remove that listener, even where the fragment stores no field for it.
   */
  private View view2131231777;

  private View view2131231768;

  private View viewFeatureService;

  private View view2131231703;

  private View view2131231029;

  private View view2131231312;

  private View view2131231317;

  /**
   * Each findRequired call names the field or method in its description string, and that text is
   * what the failure message shows when the id is missing or has the wrong type.
   */
  public GoodsInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bannerFl = finder.findRequiredViewAsType(source, R.id.banner_fl, "field 'bannerFl'", FrameLayout.class);
    target.vpItemGoodsImg = finder.findRequiredViewAsType(source, R.id.vp_item_goods_img, "field 'vpItemGoodsImg'", ConvenientBanner.class);
    target.vpRecommend = finder.findRequiredViewAsType(source, R.id.vp_recommend, "field 'vpRecommend'", GridViewForScrollView.class);
    target.svGoodsInfo = finder.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    // One lookup serves two uses: findRequiredView fetches the view once, castView narrows it to
    // TextView for the field, and the same untyped reference gets the listener and is kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_goods_detail, "field 'tvGoodsDetail' and method 'onViewClicked'");
    target.tvGoodsDetail = finder.castView(view, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    view2131231777 = view;
    // All seven clickable views route to the single onViewClicked, which has to tell them apart by
    // the view passed in. The debouncing listener ignores a second click that lands before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0 is the clicked view itself, so onViewClicked can compare it, or its id, with the bound
      // views to decide what to do.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClicked'");
    target.tvCustomerService = finder.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    view2131231768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feature_service, "field 'tvFeatureService' and method 'onViewClicked'");
    target.tvFeatureService = finder.castView(view, R.id.tv_feature_service, "field 'tvFeatureService'", TextView.class);
    viewFeatureService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // svSwitch is both a SlideDetailsLayout field and a click target, so clicks on that layout
    // itself also reach onViewClicked.
    view = finder.findRequiredView(source, R.id.sv_switch, "field 'svSwitch' and method 'onViewClicked'");
    target.svSwitch = finder.castView(view, R.id.sv_switch, "field 'svSwitch'", SlideDetailsLayout.class);
    view2131231703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'fabUpSlide' and method 'onViewClicked'");
    target.fabUpSlide = finder.castView(view, R.id.fab_up_slide, "field 'fabUpSlide'", FloatingActionButton.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to goods_gh_time the views are only assigned and get no listener, so unbind just
    // nulls them.
    target.recommendRg = finder.findRequiredViewAsType(source, R.id.recommend_rg, "field 'recommendRg'", RadioGroup.class);
    target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", ItemWebView.class);
    target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsCon = finder.findRequiredViewAsType(source, R.id.tv_goods_con, "field 'tvGoodsCon'", TextView.class);
    target.goodsPriceTv = finder.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodTntegral = finder.findRequiredViewAsType(source, R.id.goods_integral, "field 'goodTntegral'", TextView.class);
    target.goodsIntegralTv = finder.findRequiredViewAsType(source, R.id.goods_integral_tv, "field 'goodsIntegralTv'", TextView.class);
    target.goodsCuxiaoTv2 = finder.findRequiredViewAsType(source, R.id.goods_cuxiao_tv2, "field 'goodsCuxiaoTv2'", TextView.class);
    target.goodsIdTv = finder.findRequiredViewAsType(source, R.id.goods_id_tv, "field 'goodsIdTv'", TextView.class);
    target.tvCurrentGoods = finder.findRequiredViewAsType(source, R.id.tv_current_goods, "field 'tvCurrentGoods'", TextView.class);
    target.tvCurrentNum = finder.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    target.tvGoodsService = finder.findRequiredViewAsType(source, R.id.tv_goods_service, "field 'tvGoodsService'", TextView.class);
    target.goods_gh_time = finder.findRequiredViewAsType(source, R.id.goods_gh_time, "field 'goods_gh_time'", TextView.class);
    // ll_current_goods and ll_pull_up get no field on the fragment; only view2131231312 and
    // view2131231317 refer to them, so those two fields are unbind's only way to detach the
    // listeners.
    view = finder.findRequiredView(source, R.id.ll_current_goods, "method 'onViewClicked'");
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pull_up, "method 'onViewClicked'");
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears what the constructor set, in three steps: the 22 fragment fields, then the seven
   * listeners, then this binding's own target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and stops here with IllegalStateException, so unbind runs
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the fragment outlive its views without holding them; any later use of a
    // field shows up as a null reference.
    target.bannerFl = null;
    target.vpItemGoodsImg = null;
    target.vpRecommend = null;
    target.svGoodsInfo = null;
    target.tvGoodsDetail = null;
    target.tvCustomerService = null;
    target.tvFeatureService = null;
    target.svSwitch = null;
    target.fabUpSlide = null;
    target.recommendRg = null;
    target.flContent = null;
    target.tvGoodsTitle = null;
    target.tvGoodsCon = null;
    target.goodsPriceTv = null;
    target.goodTntegral = null;
    target.goodsIntegralTv = null;
    target.goodsCuxiaoTv2 = null;
    target.goodsIdTv = null;
    target.tvCurrentGoods = null;
    target.tvCurrentNum = null;
    target.tvGoodsService = null;
    target.goods_gh_time = null;

    // Each listener captures target, so removing it keeps a view that is still alive from holding
    // the fragment; the view field is nulled right after.
    view2131231777.setOnClickListener(null);
    view2131231777 = null;
    view2131231768.setOnClickListener(null);
    view2131231768 = null;
    viewFeatureService.setOnClickListener(null);
    viewFeatureService = null;
    view2131231703.setOnClickListener(null);
    view2131231703 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;

    // Dropping target last is what makes the guard at the top of unbind reject a repeat call.
    this.target = null;
  }
}
