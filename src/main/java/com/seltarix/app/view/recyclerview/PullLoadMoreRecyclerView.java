/*
 * Builds its views in code: a vertical layout with the refresh layout taking the remaining height
 * and a 40dp footer below it. One loading flag guards both pull refresh and load-more, so only one
 * of them runs at a time. The owner must call setPullLoadMoreCompleted after either one ends;
 * until then no further refresh or load-more starts.
 */
package com.seltarix.app.view.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.utils.DensityUtils;

/**
 * A RecyclerView under a SwipeRefreshLayout, with a footer line below it. Pulling down calls
 * onRefresh; scrolling to the end calls onLoadMore and shows the footer. Each is enabled on its
 * own, and setPullLoadMoreCompleted ends either one.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView footerView;
    private PullLoadMoreListener listener;
    /**
     * Controls load-more only; pull refresh is switched by enabling or disabling the refresh
     * layout.
     */
    private boolean pushRefreshEnable = true;
    /**
     * Shared by refresh and load-more, and cleared only by setPullLoadMoreCompleted.
     */
    private boolean loading = false;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 gives the list whatever height the footer leaves.
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.parseColor("#999999"));
        footerView.setTextSize(13);
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 40)));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull made while a load runs, or with no listener set, is dropped, and the
                // spinner it started is stopped at once.
                if (loading || listener == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                loading = true;
                listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires on a downward scroll once the list cannot scroll further toward its end;
                // repeated calls at the end are stopped by the loading flag in loadMore.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (!pushRefreshEnable || loading || listener == null) {
            return;
        }
        loading = true;
        footerView.setVisibility(VISIBLE);
        listener.onLoadMore();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setFooterViewText(int resId) {
        footerView.setText(resId);
    }

    /**
     * Ends the running refresh or load-more, so the next pull or scroll to the end starts another.
     */
    public void setPullLoadMoreCompleted() {
        // Clears loading whichever action was running, and hides both the spinner and the footer.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(GONE);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
