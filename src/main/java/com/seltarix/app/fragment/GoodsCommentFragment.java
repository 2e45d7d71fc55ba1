/*
 * Loads a product's comments page by page into a pull-to-load-more list. onCreateView takes the
 * product ID from the arguments, sets up the list and requests page one. Each load-more gesture
 * requests the next page, and updateData starts again from page one for another product. Results
 * are appended to one shared list. mCount holds the next page number, and requestSeq makes the
 * callbacks drop replies that arrive after a product switch.
 */
package com.seltarix.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltarix.app.R;
import com.seltarix.app.adapter.GoodsCommentAdapter;
import com.seltarix.app.base.BaseFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.ProductInfoModel;
import com.seltarix.app.model.ProductVolumListModel;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class GoodsCommentFragment extends BaseFragment {
    /**
     * Set in onAttach from the attaching context, which is cast to an Activity.
     */
    public Activity activity;
    private BaseApi api;
    private ApiService ipService;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private RecyclerView recyclerView;
    private GoodsCommentAdapter commentAdapter;
    /**
     * One-based number of the next page to request; it advances only after a page that still
     * leaves comments unloaded.
     */
    private int mCount = 1;
    /**
     * Incremented on each product switch so that replies for an earlier product are ignored.
     */
    private int requestSeq = 0;
    private List<ProductVolumListModel.ResultBean> list = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Empty until a product is known; it is kept when the view is recreated, so an ID set by
     * updateData survives that.
     */
    private String VProductID = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_comment, null);
        unbinder = ButterKnife.bind(this, view);
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // The argument is read only while no ID is held, so an ID already set by updateData takes
        // precedence over the one passed at creation.
        if (getArguments() != null && TextUtils.isEmpty(VProductID)) {
            ProductInfoModel model = (ProductInfoModel) getArguments().getSerializable("productModel");
            if (model != null) {
                VProductID = model.getProductID() + "";
            }
        }
        // A recreated view starts again from page one, since its adapter is new and holds no rows.
        list.clear();
        mCount = 1;
        setView();
        getData();
        Log.e("onCreateView", "===GoodsDetailFragment====GoodsCommentFragment==");
        return view;
    }

    /**
     * Switches to another product by clearing the rows, going back to page one and bumping
     * requestSeq so any reply still pending for the old product is dropped. Load-more is turned on
     * again because reaching the last page of the previous product turned it off. A null model
     * leaves everything unchanged.
     */
    public void updateData(ProductInfoModel model) {
        if (model != null) {
            VProductID = "" + model.getProductID();
            list.clear();
            mCount = 1;
            requestSeq++;
            if (pullLoadMoreRecyclerView != null) {
                pullLoadMoreRecyclerView.setPushRefreshEnable(true);
            }
            getData();
        }
    }

    private void getData() {
        // Captured so the callbacks can compare it with the current sequence when the reply
        // arrives.
        final int seq = requestSeq;
        // Requests page mCount with ten comments per page.
        ipService.getVolumList(VProductID, 10, mCount).enqueue(new MyCallBack<ProductVolumListModel>() {
            @Override
            public void onSuc(Response<ProductVolumListModel> response) {
                // A changed sequence means the product changed in the meantime; a null view field
                // means unbind has run.
                if (seq != requestSeq || pullLoadMoreRecyclerView == null) {
                    return;
                }
                vLoading.showContent();
                ProductVolumListModel model = response.body();
                if (model != null && model.getResult().size() > 0) {
                    list.addAll(model.getResult());
                    commentAdapter.updateData(list);
                    // Example with a total of 25: pages of 10, 10 and 5 bring the list to 10, 20
                    // and 25, so mCount becomes 2, then 3, and the third reply turns load-more
                    // off.
                    if (list.size() < model.getTotalNum()) {
                        mCount += 1;
                    } else {
                        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                    }
                } else {
                    // An empty reply shows the empty state only on the first page; an empty later
                    // page just ends the footer's loading state.
                    if (mCount == 1) {
                        vLoading.showEmpty();
                    }
                }
                // Called on every path that reaches it, so the footer's loading state ends
                // whatever the result.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFail(String msg) {
                if (seq != requestSeq || pullLoadMoreRecyclerView == null) {
                    return;
                }
                // A failure on page one shows the empty state; a failed later page keeps the rows
                // and mCount, so the next load-more asks for the same page again.
                if (mCount == 1) {
                    vLoading.showEmpty();
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * The callbacks use commentAdapter, which is created here, so this must run before any reply
     * is handled.
     */
    private void setView() {
// 是否开下拉刷新功能
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
//设置底部文字
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Left empty because pull-down refresh is turned off above.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Fetches page mCount, which the last successful reply has already advanced.
                getData();
            }
        });

        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();//拿到recyclerview加入一些自己的配置操作
        LinearLayoutManager rvManager = new LinearLayoutManager(getActivity());
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        commentAdapter = new GoodsCommentAdapter(getActivity());
        pullLoadMoreRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
