/*
 * Shows the user's service records as a paged list with pull-to-refresh and load-more, requesting
 * 20 items per page and appending every page to one shared list. onCreate binds views, registers
 * on the bus, reads the session key, builds the adapter in setView and then calls getData. Pulling
 * down resets paging and reloads, and pulling up fetches the next page. Tapping a row opens
 * OnlineCustomerDetailsActivity with that item and its index, and setListData adds a review to the
 * item at a bus event's index.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.ServiceListAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventReview;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ServiceListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class OnlineCustomerListActivity extends BaseActivity {

    /**
     * These are left package-private so the binding class in the same package can assign them, and
     * they stay null until ButterKnife.bind runs.
     */
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private RecyclerView recyclerView;
    /**
     * Holds every loaded page in order; only onRefresh clears it, and the whole list goes to the
     * adapter on each success.
     */
    private List<ServiceListModel.ResultBean> list = new ArrayList<>();

    private ServiceListAdapter serviceAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * Next page to request, starting at 1; getData advances it while more pages remain and
     * onRefresh resets it.
     */
    private int mCount = 1;


    private ApiService ipService;
    private BaseApi api;
    private Person user;
    /**
     * Stays empty when no user is stored, and is still sent as the session key in that case.
     */
    private String sessionKey = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        // Fills headTips and the other bound fields, so it must come before any use of them.
        ButterKnife.bind(this);

        headTips.setText(R.string.history_service);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);

        // Paired with the unregister in onDestroy.
        AppBus.getInstance().register(this);

        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the current page again without clearing list or resetting mCount.
                vLoading.showLoading();
                getData();
            }
        });

        user = InitUserPrefer();
        if (user != null) {
            sessionKey = user.getSessionKey();
        }

        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);

        // setView creates serviceAdapter, which the getData callback updates, so it runs first.
        setView();
        getData();
    }

    /**
     * Appends the event's review to the item at the event's position. If the item already has
     * reviews it is added to them in place, otherwise it becomes a new one-item list; the event is
     * ignored while list is empty.
     */
    @Subscribe
    public void setListData(BusEventReview busEventReview) {
        int position = busEventReview.getPosition();
        ServiceListModel.ResultBean.ReviewBean invoice = busEventReview.getInvoice();

        if (list.size() > 0) {
            ServiceListModel.ResultBean resultBean = list.get(position);
            if (resultBean != null) {
                List<ServiceListModel.ResultBean.ReviewBean> reviews = new ArrayList<>();
                if (resultBean.getReview() != null && resultBean.getReview().size() > 0) {
                    resultBean.getReview().add(invoice);
                } else {
                    reviews.add(invoice);
                    resultBean.setReview(reviews);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * With totalPage 3, successive calls request pages 1, 2 and 3 as mCount goes 1, 2, 3, and the
     * third call disables load-more because 3 is not below 3. An empty or failed first page shows
     * the empty view, while a failed later page only ends the loading indicator.
     */
    private void getData() {
        ipService.getUserServiceList(sessionKey, 20, mCount).enqueue(new MyCallBack<ServiceListModel>() {
            @Override
            public void onSuc(Response<ServiceListModel> response) {
                vLoading.showContent();
                ServiceListModel body = response.body();
                list.addAll(body.getResult());
                if (list.size() > 0) {
                    serviceAdapter.updateData(list);
                    if (mCount < body.getTotalPage()) {
                        mCount += 1;
                    } else {
                        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                    }
                } else {
                    if (mCount == 1) {
                        vLoading.showEmpty();
                    }
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFail(String msg) {
                if (mCount == 1) {
                    vLoading.showEmpty();
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void setView() {
        // recyclerView 下拉刷新监听
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        // onRefresh clears list before loading so the new first page is not appended after old
        // rows, and re-enables the load-more that the last page switched off.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mCount = 1;
                list.clear();
                pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        serviceAdapter = new ServiceListAdapter(mContext);
        pullLoadMoreRecyclerView.setAdapter(serviceAdapter);

        serviceAdapter.setCheckInterface(new ServiceListAdapter.CheckInterface() {
            @Override
            public void checkChild(int position) {
                Intent intent = new Intent(mContext, OnlineCustomerDetailsActivity.class);
                // The index is into list, the same list setListData indexes.
                intent.putExtra("Model", (Serializable) list.get(position));
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    public void onViewClicked() {
        getBack();
    }


}
