/*
 * Screen that lists the user's points records in pages of 20 under a year filter, with a header
 * filled by a separate call. onCreate binds views, reads the session key, builds the API service
 * and adapter, then calls getData directly; each time page 1 arrives, getChengZhang fetches the
 * header values. A filter change increments mRequestId, resets the page to 1 and clears the list,
 * and list replies tagged with an older request id are ignored.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.AccountIntegralAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.MyIntegralModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AccountIntegralActivity extends BaseActivity
{

    TextView headTips;
    LinearLayout indexactivityToprlRl;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private RecyclerView recyclerView;
    private AccountIntegralAdapter sheetdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Accumulates every loaded page; the adapter receives this same list after each page.
     */
    private List<MyIntegralModel.IntegralModel> integralList =new ArrayList<>();
    private List<String> planets =new ArrayList<>();
    /**
     * Next page to request; starts at 1 and advances only when a reply reports more pages.
     */
    private int mCount=1;
    /**
     * Generation counter bumped by each filter change so stale list replies can be recognized.
     */
    private int mRequestId;
    private BaseApi api;
    private ApiService ipService;
    private String filterType="";
    private String sessionKey="";
    private Person user;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.my_integral);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight,indexactivityToprlRl);

        planets.add("全部");
        planets.add("本年度");
        planets.add("近一年");
        planets.add("上一年");
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        vLoading.setRetryListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                vLoading.showLoading();
                getData();
            }
        });
        // Without a stored user the requests use an empty session key.
        user=InitUserPrefer();
        if (user != null)
        {
            sessionKey = user.getSessionKey();
        }
        api= BaseApi.getInstance();
        ipService=api.create(ApiService.class);
        setView();
        getData();
    }
    /**
     * Fills the adapter header with the reply's RValue and Msg; a failure is ignored and leaves
     * the header as it was. There is no request-id check here, so a reply is applied even after a
     * later filter change.
     */
    private void getChengZhang()
    {
        ipService.getChengZhang("0",sessionKey).enqueue(new MyCallBack<CodeModel>()
        {
            @Override
            public void onSuc(Response<CodeModel> response)
            {
                sheetdapter.updateTop(response.body().getRValue(),response.body().getMsg());
            }

            @Override
            public void onFail(String msg)
            {

            }
        });
    }
    private void getData()
    {
        final int requestId = mRequestId;
        ipService.getPointsList(sessionKey,filterType, 20,mCount).enqueue(new MyCallBack<MyIntegralModel>()
        {
            @Override
            public void onSuc(Response<MyIntegralModel> response)
            {
                if (requestId != mRequestId)
                {
                    return;
                }
                vLoading.showContent();
                MyIntegralModel collModel=response.body();
                integralList.addAll(collModel.getResult());
                sheetdapter.updateData(integralList);
                // The page-1 check precedes the increment below, so the header is fetched once per
                // load cycle, including after each filter reset, and not for later pages.
                if(mCount==1)
                {
                    getChengZhang();
                }
                //判断是否还能上拉加载更多
                if (mCount < collModel.getTotalPage())
                {
                    // With totalPage 2, the first reply sets mCount to 2 with load-more on; the
                    // second reply finds 2 not below 2 and turns it off.
                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                    mCount++;
                } else
                {
                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFail(String msg)
            {
                if (requestId != mRequestId)
                {
                    return;
                }
                // Only a failed first page shows the error view, whose retry calls getData again;
                // later failures keep the loaded rows.
                if (mCount == 1)
                {
                    vLoading.showError();
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }
    private void setView()
    {
        // Pull-to-refresh stays off; only load-more scrolling, the retry view and filter changes
        // request data.
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);

        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener()
        {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore()
            {
                getData();
            }
        });

        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        sheetdapter = new AccountIntegralAdapter(mContext,planets);
        pullLoadMoreRecyclerView.setAdapter(sheetdapter);

        sheetdapter.setFilterListener(new AccountIntegralAdapter.FilterListener()
        {
            @Override
            public void change(String type)
            {
                // An unmatched label leaves filterType unchanged, yet the list is still cleared
                // and reloaded.
                switch (type)
                {
                    case "全部":
                        filterType="";
                        break;
                    case "本年度":
                        filterType="12";
                        break;
                    case "近一年":
                        filterType="120";
                        break;
                    case "上一年":
                        filterType="240";
                        break;
                    default:
                        break;
                }
                mRequestId++;
                mCount=1;
                integralList.clear();
                getData();
            }
        });
    }
    /**
     * Bound to the back button by the view binding.
     */
    public void onViewClicked()
    {
        getBack();
    }
}
