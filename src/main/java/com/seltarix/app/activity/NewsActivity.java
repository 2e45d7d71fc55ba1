/*
 * Shows news categories as a single unpaged list fetched in one request. onCreate binds the views,
 * wraps the list in a loading layout whose retry repeats the request, and builds the API service.
 * It then runs setView before getData, so the adapter exists when the response arrives. Both pull
 * gestures are turned off, so the retry button is the only way to fetch again.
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
import com.seltarix.app.adapter.NewsTypeAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.model.DocCategoryModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.List;

import retrofit2.Response;

/**
 * 新闻分类列表
 */
public class NewsActivity extends BaseActivity {

    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private RecyclerView recyclerView;
    private NewsTypeAdapter messageAdapter;
    private LinearLayoutManager layoutManager;

    private BaseApi api;
    private ApiService ipService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.news);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLoading.showLoading();
                getData();
            }
        });
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        setView();
        getData();
    }

    private void getData() {
        // Asks for the categories under one fixed node name; the whole answer comes back as one
        // list, with no page parameters.
        ipService.getNodeInfo2("大新闻")
                .enqueue(new MyListCallBack<DocCategoryModel>() {
                    @Override
                    public void onSuc(Response<List<DocCategoryModel>> response) {
                        vLoading.showContent();
                        // showContent runs first, and an empty list then switches straight to the
                        // empty view; a non-empty list replaces the adapter's contents.
                        if (response.body().size() > 0)
                            messageAdapter.updateList(response.body());
                        else
                            vLoading.showEmpty();
                    }

                    @Override
                    public void onFail(String msg) {
                        // Any failure shows the empty view, whose retry listener repeats the
                        // request.
                        vLoading.showEmpty();
                    }
                });
    }

    private void setView() {
        // With both refresh and load-more disabled, no scroll gesture triggers getData.
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Built with mode 1 and an empty node name, whereas NewsDataActivity passes 2 and its node
        // name.
        messageAdapter = new NewsTypeAdapter(mContext, 1, "");
        pullLoadMoreRecyclerView.setAdapter(messageAdapter);
    }

    @OnClick({R.id.top_back})
    public void onViewClicked() {
        getBack();
    }
}
