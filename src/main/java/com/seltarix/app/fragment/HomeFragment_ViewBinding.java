/*
 * Binds a HomeFragment's fourteen view fields from a source and sends clicks on five views to its
 * onViewClicked, then removes both in unbind. All lookups happen in the constructor and fail there
 * if a listed id is absent or of the wrong type. Two of the clicked views are also fragment
 * fields; the other three live only in this binding's fields.
 */
package com.seltarix.app.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.seltarix.app.R;
import com.seltarix.app.view.GradationScrollView;
import com.seltarix.app.view.GridViewForScrollView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the views that got listeners, so unbind can detach them;
   * right_image_rl, search_rl and news_more are reachable through nothing else here.
   */
  private View view2131231750;

  private View view2131231656;

  private View view2131231579;

  private View view2131231629;

  private View view2131231412;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", GradationScrollView.class);
    // topBack is fetched once, cast to ImageView for the field, and the same reference is given
    // the listener and kept in view2131231750.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131231750 = view;
    // Every clickable view here routes to one onViewClicked, which receives the clicked view as p0
    // and must tell the five apart itself; the debouncing listener drops a repeat click that
    // arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchImg = finder.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    target.topSearchLl = finder.findRequiredViewAsType(source, R.id.top_search_ll, "field 'topSearchLl'", LinearLayout.class);
    target.vpItemImg = finder.findRequiredViewAsType(source, R.id.vp_item_img, "field 'vpItemImg'", ConvenientBanner.class);
    target.bannerFl = finder.findRequiredViewAsType(source, R.id.banner_fl, "field 'bannerFl'", FrameLayout.class);
    target.categoryLl = finder.findRequiredViewAsType(source, R.id.category_ll, "field 'categoryLl'", LinearLayout.class);
    target.dataLl = finder.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
    target.categoryListGridview = finder.findRequiredViewAsType(source, R.id.category_list_gridview, "field 'categoryListGridview'", GridViewForScrollView.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // searchLine is looked up without a type, so any kind of View satisfies it.
    target.searchLine = finder.findRequiredView(source, R.id.search_line, "field 'searchLine'");
    target.viewFlipper = finder.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    view = finder.findRequiredView(source, R.id.service_tel, "field 'serviceTel' and method 'onViewClicked'");
    target.serviceTel = finder.castView(view, R.id.service_tel, "field 'serviceTel'", TextView.class);
    view2131231656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightImageUnread = finder.findRequiredViewAsType(source, R.id.right_image_unread, "field 'rightImageUnread'", ImageView.class);
    // right_image_rl gets a listener but no fragment field, so only view2131231579 refers to it.
    view = finder.findRequiredView(source, R.id.right_image_rl, "method 'onViewClicked'");
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
    view2131231629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_more, "method 'onViewClicked'");
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: nulls the 14 fragment fields, detaches the five listeners, then drops
   * target so a repeat call throws IllegalStateException at the guard.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollview = null;
    target.topBack = null;
    target.searchImg = null;
    target.topSearchLl = null;
    target.vpItemImg = null;
    target.bannerFl = null;
    target.categoryLl = null;
    target.dataLl = null;
    target.categoryListGridview = null;
    target.viewpager = null;
    target.searchLine = null;
    target.viewFlipper = null;
    target.serviceTel = null;
    target.rightImageUnread = null;

    // Listeners hold the captured target, so each is removed before its view field is nulled;
    // without this a view that survives would keep the fragment reachable.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231656.setOnClickListener(null);
    view2131231656 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131231629.setOnClickListener(null);
    view2131231629 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;

    this.target = null;
  }
}
