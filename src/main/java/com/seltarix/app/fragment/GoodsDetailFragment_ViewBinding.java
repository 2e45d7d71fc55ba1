/*
 * Binds two tab texts and a web view into the target. Each tab is both a field and a click source
 * sent to onViewClicked, which must tell them apart by the view it receives. Unbind clears fields,
 * then listeners, then the target, and calling it twice throws.
 */
package com.seltarix.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the goods detail tabs and web view. Both tabs go to target.onViewClicked.
 */
public class GoodsDetailFragment_ViewBinding<T extends GoodsDetailFragment> implements Unbinder {
  protected T target;

  private View tvGoodsDetailView;

  private View tvCustomerServiceView;

  public GoodsDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView and names the field if it is not.
    view = finder.findRequiredView(source, R.id.tv_goods_detail, "field 'tvGoodsDetail' and method 'onViewClicked'");
    target.tvGoodsDetail = finder.castView(view, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    tvGoodsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClicked'");
    target.tvCustomerService = finder.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare the com.tencent.smtt WebView type here, or the typed lookup fails.
    target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsDetail = null;
    target.tvCustomerService = null;
    target.flContent = null;

    // Listeners are removed so the views, which may outlive the binding, no longer reference the
    // target.
    tvGoodsDetailView.setOnClickListener(null);
    tvGoodsDetailView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;

    this.target = null;
  }
}
