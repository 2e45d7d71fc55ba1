/*
 * Screen that shows the user's account balance above a paged transaction list, with a year filter
 * and a recharge button. Startup reads the session key, builds the API service and adapter, then
 * getUserData loads the user info for the header and chains into getData, which appends pages of
 * 20 records. Filter changes and pay or cancel events from AppBus bump mRequestId, reset the page
 * counter and clear the list before reloading, so replies from an earlier load are dropped. The
 * activity registers with AppBus in onCreate and unregisters in onDestroy.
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
import com.seltarix.app.adapter.AccountBalanceAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.PayTypeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.model.MyAccountModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AccountBalanceActivity extends BaseActivity
{

    /**
     * Package-visible so the Butter Knife binding can assign these views before onCreate uses
     * them.
     */
    TextView headTips;
    TextView rightText;
    LinearLayout indexactivityToprlRl;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private RecyclerView recyclerView;
    private AccountBalanceAdapter sheetdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Grows page by page; the adapter is handed this same list on every update.
     */
    private List<MyAccountModel.ResultBean> accountList =new ArrayList<>();
    private List<String> planets =new ArrayList<>();
    /**
     * Next page number to request, starting at 1; advanced only after a page arrives and more
     * pages remain.
     */
    private int mCount=1;
    /**
     * Load generation counter; each list callback compares the value it captured with the current
     * one and bails out if a reset happened in between.
     */
    private int mRequestId;
    private BaseApi api;
    private ApiService ipService;
    private String filterType="";
    private String sessionKey="";
    private PersonInfo personInfo;
    private Person user;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.my_balance);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight,indexactivityToprlRl);
        AppBus.getInstance().register(this);
        rightText.setText(R.string.recharge);
        rightText.setTextColor(getResources().getColor(R.color.guide04));
        rightText.setVisibility(View.VISIBLE);
        // These labels are both shown by the adapter and matched in the filter switch in setView,
        // so the two must stay identical.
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
                getUserData();
            }
        });
        // With no stored user, sessionKey stays empty and requests go out with it.
        user=InitUserPrefer();
        if (user != null)
        {
            sessionKey = user.getSessionKey();
        }
        api= BaseApi.getInstance();
        ipService=api.create(ApiService.class);
        setView();
        getUserData();
    }
    @Subscribe
    public void setPayResult(BusEventPay busEventPay)
    {
        // Only pay_state 1 triggers a reload; other states are ignored.
        if(busEventPay!=null&&busEventPay.getPay_state()==1)
        {
            mRequestId++;
            mCount=1;
            accountList.clear();
            getUserData();
        }
    }

    @Subscribe
    public void setPayResult(BusEventCancel event)
    {
        mRequestId++;
        mCount=1;
        accountList.clear();
        getUserData();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }
    private void getUserData()
    {
        // The header balance comes from this call, and the list is loaded only after it succeeds;
        // on failure the loading view is just replaced by content, so no error or retry view
        // appears.
        ipService.getUesrInfo(sessionKey).enqueue(new MyCallBack<PersonInfo>()
        {
            @Override
            public void onSuc(Response<PersonInfo> response)
            {
                personInfo=response.body();
                if(sheetdapter!=null)
                {
                    sheetdapter.updateTop(personInfo.getAccount());
                }
                getData();
            }

            @Override
            public void onFail(String msg)
            {
                vLoading.showContent();
            }
        });
    }
    private void getData()
    {
        // Captured now so that a reply arriving after a filter change or pay event, which
        // increments mRequestId, is discarded.
        final int requestId = mRequestId;
        ipService.getUserAccountList(sessionKey,filterType, 20,mCount).enqueue(new MyCallBack<MyAccountModel>()
        {
            @Override
            public void onSuc(Response<MyAccountModel> response)
            {
                if (requestId != mRequestId)
                {
                    return;
                }
                vLoading.showContent();
                MyAccountModel collModel=response.body();
                accountList.addAll(collModel.getResult());
                sheetdapter.updateData(accountList);
                //判断是否还能上拉加载更多
                if (mCount < collModel.getTotalPage())
                {
                    // Reached while more pages remain: with totalPage 3, the first reply moves
                    // mCount from 1 to 2 and keeps load-more on; once mCount reaches 3 load-more
                    // is switched off and no further page is requested.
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
                // Only a failed first page swaps in the error view with its retry; a failed later
                // page keeps the rows already shown.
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
        // Pull-to-refresh is disabled; new data comes only from load-more, the retry view or the
        // resets below.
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

        sheetdapter = new AccountBalanceAdapter(mContext,planets);
        pullLoadMoreRecyclerView.setAdapter(sheetdapter);

        sheetdapter.setFilterListener(new AccountBalanceAdapter.FilterListener()
        {
            @Override
            public void change(String type)
            {
                // A label outside the four cases keeps the previous filterType but still triggers
                // a reload.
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
                // Resetting in this order makes the next getData ask for page 1 of the new filter
                // and invalidates any request still in flight.
                mRequestId++;
                mCount=1;
                accountList.clear();
                getData();
            }
        });
    }
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.top_back:
                getBack();
                break;
            case R.id.right_text:
                // The recharge button opens the cashier screen with the CZ pay type key in the
                // PayType extra.
                Intent intent=new Intent(mContext,CashierDeskActivity2.class);
                Bundle bundle=new Bundle();
                bundle.putString("PayType", PayTypeEnum.CZ.getKey());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
