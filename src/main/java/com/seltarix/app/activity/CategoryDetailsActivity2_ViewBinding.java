/*
 * Binds the second category listing: the paging product list, drawer, search bar, side panel and
 * message icon become activity fields, and four sort and filter tabs plus search, back and message
 * views send the clicked view to onViewClicked. The four tabs are both fields and click sources;
 * the other three clickable views are held only for cleanup. All listeners are debounced together,
 * so one tap per main-thread pass gets through. unbind clears fields, then listeners, then target,
 * and throws if repeated.
 */
package com.seltarix.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

/**
 * Binds the product list, sort tabs and filter drawer of CategoryDetailsActivity2. The tabs, search,
 * back and message buttons go to target.onViewClicked.
 */
public class CategoryDetailsActivity2_ViewBinding<T extends CategoryDetailsActivity2> implements Unbinder {
  protected T target;

  /**
   * This and the other six view fields exist only so unbind can remove listeners after the
   * activity's fields are cleared.
   */
  private View sellNumView;

  private View groundingView;

  private View goodsPriceView;

  private View filterView;

  private View searchRlView;

  private View topBackView;

  private View rightImageRlView;

  public CategoryDetailsActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Unread-count text beside the message icon; bound but given no listener.
    target.rightTvUnread = finder.findRequiredViewAsType(source, R.id.right_tv_unread, "field 'rightTvUnread'", TextView.class);
    // Looked up under R.id.drawerLayout, not drawer_layout as on the other category screen, so the
    // two layouts cannot share this id.
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // Project list view; the cast fails at bind time if the layout puts another type under this
    // id.
    target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.topSearchLl = finder.findRequiredViewAsType(source, R.id.top_search_ll, "field 'topSearchLl'", LinearLayout.class);
    // Side panel bound as a LinearLayout; a different widget type under nav_view makes the cast
    // throw.
    target.navView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", LinearLayout.class);
    target.rightImage = finder.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    // Tabs are both fields and click sources, so the activity can reach these TextViews from code
    // as well as get their clicks.
    view = finder.findRequiredView(source, R.id.sell_num, "field 'sellNum' and method 'onViewClicked'");
    target.sellNum = finder.castView(view, R.id.sell_num, "field 'sellNum'", TextView.class);
    sellNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so one handler can serve all seven views.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grounding, "field 'grounding' and method 'onViewClicked'");
    target.grounding = finder.castView(view, R.id.grounding, "field 'grounding'", TextView.class);
    groundingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice' and method 'onViewClicked'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    goodsPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The filter tab follows the same pattern as the three sort tabs.
    view = finder.findRequiredView(source, R.id.filter, "field 'filter' and method 'onViewClicked'");
    target.filter = finder.castView(view, R.id.filter, "field 'filter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Search, back and the message icon get listeners only; the activity holds no field for their
    // containers.
    view = finder.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
    searchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_image_rl, "method 'onViewClicked'");
    rightImageRlView = view;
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
    // Throws on a repeat call, because the first call ends by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTvUnread = null;
    target.drawerLayout = null;
    target.pullLoadMoreRecyclerView = null;
    target.topSearchLl = null;
    target.navView = null;
    target.rightImage = null;
    target.sellNum = null;
    target.grounding = null;
    target.goodsPrice = null;
    target.filter = null;

    // Listeners are removed because each captures the activity; skipping this keeps it reachable
    // from the views.
    sellNumView.setOnClickListener(null);
    sellNumView = null;
    groundingView.setOnClickListener(null);
    groundingView = null;
    goodsPriceView.setOnClickListener(null);
    goodsPriceView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    searchRlView.setOnClickListener(null);
    searchRlView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    rightImageRlView.setOnClickListener(null);
    rightImageRlView = null;

    this.target = null;
  }
}
