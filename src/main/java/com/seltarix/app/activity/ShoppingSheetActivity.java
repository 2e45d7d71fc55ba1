/*
 * Shows the signed-in user's expense list, headed by a total, with a time-range filter and paging.
 * onCreate binds the views, reads the session key, and builds the list through setView before
 * fetching anything. getTotalExpenses then fetches the total, and only when it succeeds does
 * getData load the first page; the adapter's load-more callback asks for each later page. A filter
 * change bumps mRequestId, resets paging and the shared list, then starts again from the total, so
 * stale page responses are dropped.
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
import com.seltarix.app.adapter.ShoppingSheetAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.ExpensesModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ShoppingSheetActivity extends BaseActivity {

    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private Person user;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ShoppingSheetAdapter sheetdapter;
    private ApiService ipService;
    private BaseApi api;
    /**
     * Holds every row loaded so far across pages. Each response is appended here and the whole
     * list is handed to the adapter; it is cleared only on a filter change.
     */
    private List<ExpensesModel.ResultBean> list = new ArrayList<>();
    /**
     * The four filter labels shown by the adapter; the switch in the filter listener matches these
     * exact strings, so the two must stay in sync.
     */
    private List<String> planets = new ArrayList<>();
    /**
     * Page number of the next request, starting at 1; it advances only after a successful page
     * that is not the last.
     */
    private int mCount = 1;
    /**
     * Generation counter bumped on every filter change; getData compares it against the value it
     * captured to discard responses from an older filter.
     */
    private int mRequestId;
    /**
     * Sent with both requests; the "全部" label sets it back to this initial empty value.
     */
    private String filterType = "";
    private String sessionKey = "";
    /**
     * RValue from the last successful total request, passed to the adapter only with page 1.
     */
    private String totalexpenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.shippingsheet);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        planets.add("全部");
        planets.add("本年度");
        planets.add("近一年");
        planets.add("上一年");

        //加载动画
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        // Retry restarts the whole chain from the total, which then reloads the first page.
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLoading.showLoading();
                getTotalExpenses();
            }
        });
        // When no user is stored, sessionKey keeps its initial value and the requests are still
        // sent with it.
        user = InitUserPrefer();
        if (user != null) {
            sessionKey = user.getSessionKey();
        }
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);

        // Must run before getTotalExpenses, because the success path of getData calls sheetdapter,
        // which setView creates.
        setView();
        // The total is fetched first, and getData is called only from its success path, so page 1
        // always receives the total. The retry listener starts again from getTotalExpenses.
        getTotalExpenses();
    }

    /**
     * Fetches the total for the current filter. A code of 200 shows the content, stores the total
     * and chains into getData; any other code or a failure shows the empty state, and no page is
     * requested.
     */
    private void getTotalExpenses(){
        ipService.getTotalExpenses(sessionKey,filterType).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode()==200){
                    vLoading.showContent();
                    totalexpenses =  response.body().getRValue();
                    getData();
                } else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String msg) {
                vLoading.showEmpty();
            }
        });
    }

    /**
     * Requests page mCount at 20 rows per page for the current filter, appends the rows and
     * updates paging. It is called after the total succeeds and on every load-more.
     */
    private void getData() {
        // Captured at send time so the callback can tell whether the filter changed while the
        // request was in flight.
        final int requestId = mRequestId;
        ipService.getExpenses(sessionKey, filterType, 20, mCount).enqueue(new MyCallBack<ExpensesModel>() {
            @Override
            public void onSuc(Response<ExpensesModel> response) {
                // A filter change between send and reply makes this response stale; returning here
                // keeps old rows out of the freshly cleared list.
                if (requestId != mRequestId) {
                    return;
                }
                ExpensesModel body = response.body();
                list.addAll(body.getResult());
                // The first page also hands the adapter the total; later pages update only the
                // rows.
                if (mCount == 1) {
                    sheetdapter.updateData(list,totalexpenses);
                }else{
                    sheetdapter.updateData(list);
                }
                // Example: with totalPage 3, page 1 enables load-more and sets mCount to 2, and
                // page 2 sets it to 3. Page 3 fails the test, so mCount stays 3 and load-more is
                // switched off.
                if (mCount < body.getTotalPage()) {
                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                    mCount++;
                }else{
                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                }
                // Ends the footer's loading state whether or not more pages remain.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

            }

            @Override
            public void onFail(String msg) {
                // mCount is not advanced here, so the next load-more asks for the same page again.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void setView() {
        // Only load-more is used, which is why onRefresh below does nothing.
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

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


        // The adapter shows the filter labels alongside the rows and reports the chosen label
        // through FilterListener.
        sheetdapter = new ShoppingSheetAdapter(mContext, planets);
        pullLoadMoreRecyclerView.setAdapter(sheetdapter);
        sheetdapter.setFilterListener(new ShoppingSheetAdapter.FilterListener() {
            @Override
            public void change(String type) {
                // A label that matches no case leaves filterType unchanged, but the reload below
                // still runs.
                switch (type) {
                    case "全部":
                        filterType = "";
                        break;
                    case "本年度":
                        filterType = "12";
                        break;
                    case "近一年":
                        filterType = "120";
                        break;
                    case "上一年":
                        filterType = "240";
                        break;
                }
                // The order matters: the id is bumped before clearing so in-flight pages are
                // ignored, and mCount resets to 1 so the refetch chain delivers page 1 together
                // with the new total.
                mRequestId++;
                mCount = 1;
                list.clear();
                getTotalExpenses();
            }
        });

    }


    @OnClick(R.id.top_back)
    public void onViewClicked() {
        getBack();
    }
}
