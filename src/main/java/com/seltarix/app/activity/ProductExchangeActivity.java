/*
 * Shows the signed-in user's exchange orders as a paged list. onCreate binds views, registers for
 * bus events, builds the list and requests page one; getData fetches ten items for page mCount and
 * appends them to dataList, which the adapter redraws. Pull-to-refresh and bus events with state 1
 * reset to page one, while load-more requests the next page until the server's total page count is
 * reached.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.ProductExchangeAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventExchange;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ROrderListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProductExchangeActivity extends BaseActivity {

    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private BaseApi api;
    private ApiService ipService;
    private RecyclerView recyclerView;
    /**
     * All pages loaded so far, in request order; cleared only on a reset to page one.
     */
    private List<ROrderListModel.ResultBean> dataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ProductExchangeAdapter sheetdapter;
    /**
     * Next page to request, starting at 1; advanced only after a successful page that is not the
     * last.
     */
    private int mCount = 1;
    /**
     * Sent with every list request; stays empty when no stored user is found.
     */
    private String sessionKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        headTips.setText(R.string.exchange_list);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Registered here and unregistered in onDestroy, so setState receives events only while
        // the activity is alive.
        AppBus.getInstance().register(this);
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vLoading.showLoading();

                getData();

            }
        });
        Person person = InitUserPrefer();
        if (person != null) {
            sessionKey = person.getSessionKey();
        }
        // setView creates the adapter and the service is created next; both must exist before
        // getData, whose callback calls the adapter.
        setView();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        getData();
    }

    @Subscribe
    public void setState(BusEventExchange state) {
        // Only state 1 triggers a reload; other values are ignored.
        if (state.getState() == 1) {
            mCount = 1;
            dataList.clear();
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    private void getData() {
        Call<ROrderListModel> roderList = ipService.getROrderList(sessionKey, 10, mCount);
        roderList.enqueue(new MyCallBack<ROrderListModel>() {
            @Override
            public void onSuc(Response<ROrderListModel> response) {
                vLoading.showContent();
                ROrderListModel body = response.body();
                dataList.addAll(body.getResult());
                // The empty view appears only when the first page brings no rows; an empty later
                // page leaves the list as it is.
                if (mCount == 1 && dataList.size() == 0) {
                    vLoading.showEmpty();
                }
                sheetdapter.updateData(dataList);
                // Example: with totalPage 3, pages 1 and 2 raise mCount and keep load-more on;
                // after page 3, 3 < 3 is false, so mCount stays 3 and load-more is switched off.
                if (mCount < body.getTotalPage()) {
                    mCount++;
                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                } else {
                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFail(String error) {
                // A failed first page shows the empty view; a failed later page keeps the rows
                // already shown and leaves mCount unchanged, so the next load-more retries the
                // same page.
                if (mCount == 1) {
                    vLoading.showEmpty();
                }
                // Ends the pull or load-more spinner so the user can try again.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * recyclerview设置
     */
    private void setView() {
        pullLoadMoreRecyclerView.setPullRefreshEnable(true); // 是否开启下拉刷新功能
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before fetching so page one replaces, rather than appends to, the rows
                // already shown.
                mCount = 1;
                dataList.clear();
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
        sheetdapter = new ProductExchangeAdapter(mContext);
        recyclerView.setAdapter(sheetdapter);
    }

    @OnClick(R.id.top_back)
    public void onViewClicked() {
        getBack();
    }
}
