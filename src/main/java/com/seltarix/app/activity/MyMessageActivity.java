/*
 * Shows the user's messages as a list that grows one page at a time through pull-to-load-more, and
 * opens the screen a message points to when it is tapped. onCreate binds the views, wraps the list
 * in a loading layout, reads the session key and builds the API service. It then calls setView
 * before getData, so the adapter exists for the response callbacks. getData and the mCount page
 * counter are shared by the first load, the retry button and each load-more gesture, and each page
 * is appended to dataList before the whole list goes to the adapter. Tapping a message with no
 * read time also reports it to the server through getReadTime.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.MyMessageAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.MyMessageModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private RecyclerView recyclerView;
    private MyMessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds every page fetched so far; the adapter always receives this whole list, not just the
     * latest page.
     */
    private List<MyMessageModel.MessageModel> dataList = new ArrayList<>();
    /**
     * Number of the next page to request, starting at 1; getData advances it only while more pages
     * remain.
     */
    private int mCount = 1;//加载页数
    private Person user;
    /**
     * Sent with each request; it keeps this default when InitUserPrefer returns no user.
     */
    private String sessionKey = "";
    private BaseApi api;
    private ApiService ipService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.my_message);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // The wrapper swaps the list for loading, content or empty views; the retry listener asks
        // again for page mCount.
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // setView must come first because it creates messageAdapter, which the getData callbacks
        // write into.
        setView();
        getData();
    }

    private void getData() {
        // Requests page mCount with 20 items per page.
        ipService.getUserMessage(sessionKey, 20, mCount)
                .enqueue(new MyCallBack<MyMessageModel>() {
                    @Override
                    public void onSuc(Response<MyMessageModel> response) {
                        vLoading.showContent();
                        MyMessageModel model = response.body();
                        dataList.addAll(model.getResult());
                        // Only an empty first page shows the empty view; an empty later page keeps
                        // the rows already shown.
                        if (mCount == 1 && dataList.size() == 0) {
                            vLoading.showEmpty();
                        }
                        messageAdapter.updaeteData(dataList);
                        // With a total of 3 pages, page 1 leaves mCount at 2 and page 2 leaves it
                        // at 3. Page 3 fails the test and turns off push-to-load, so no page past
                        // the last is requested.
                        if (mCount < model.getTotalPage()) {
                            mCount++;
                        } else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }
                        // Ends the footer's loading state on every success, so the next load-more
                        // gesture can start.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed later page leaves the loaded rows in place and only stops the
                        // footer's loading state.
                        if (mCount == 1) {
                            vLoading.showEmpty();
                        }
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                    }
                });
    }

    /**
     * Reports to the server that the message was opened. On success it stores a non-empty read
     * time in the model, so later taps skip this call, and it redraws the rows.
     */
    private void getReadTime(final MyMessageModel.MessageModel model) {
        ipService.getReadTime(sessionKey, model.getMessageID()).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                model.setReadTime("11");
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void setView() {
        // Pull-down refresh is off, so paging is driven only by push-up load-more.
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
        messageAdapter = new MyMessageAdapter(mContext, new MyMessageAdapter.ReadListener() {
            @Override
            public void read(int pos) {
                // pos indexes dataList, the same list the adapter was last given.
                final MyMessageModel.MessageModel model = dataList.get(pos);
                // The rorderdetail test must come first, because any title containing it also
                // contains orderdetail and would otherwise open the order screen.
                if (model.getTitle().contains("rorderdetail")) {
                    // The id is the text after the last '=', e.g. a title ending in
                    // "rorderdetail?id=57" yields "57". With no '=' the start index becomes 0 and
                    // the whole title is used.
                    String id = model.getTitle().substring(model.getTitle().lastIndexOf("=") + 1, model.getTitle().length());
                    Intent intent = new Intent(mContext, ProductExchangDetailsActivity.class);
                    intent.putExtra("ROrderID", id);
                    mContext.startActivity(intent);
                    // Each branch requests a read report only when no read time is stored yet; a
                    // title matching none of the three markers does nothing.
                    if (TextUtils.isEmpty(model.getReadTime())) {
                        getReadTime(model);
                    }
                } else if (model.getTitle().contains("orderdetail")) {
                    String id = model.getTitle().substring(model.getTitle().lastIndexOf("=") + 1, model.getTitle().length());
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("content_uid", id);
                    startActivity(intent);
                    if (TextUtils.isEmpty(model.getReadTime())) {
                        getReadTime(model);
                    }
                } else if (model.getTitle().contains("myaccount")) {
                    Intent intent = new Intent(mContext, AccountBalanceActivity.class);
                    startActivity(intent);
                    if (TextUtils.isEmpty(model.getReadTime())) {
                        getReadTime(model);
                    }
                }
            }
        });
        pullLoadMoreRecyclerView.setAdapter(messageAdapter);
    }

    @OnClick({R.id.top_back})
    public void onViewClicked() {
        getBack();
    }

}
