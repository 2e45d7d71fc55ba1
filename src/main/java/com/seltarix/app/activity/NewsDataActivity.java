/*
 * Shows the news items under one node as a list that grows one page at a time through
 * pull-to-load-more. onCreate reads the dataType extra to choose the node id, title and node name.
 * It then calls setView, which hands that name to the adapter, and only after that calls getData.
 * getData, the retry button and both pull callbacks share the mCount page counter and the newsList
 * buffer, and each non-empty page is appended before the whole list goes to the adapter.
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
import com.seltarix.app.enums.HomeMenuEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.model.DocCategoryModel;
import com.seltarix.app.model.DocNodeModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 分类下的新闻列表
 */
public class NewsDataActivity extends BaseActivity {

    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private RecyclerView recyclerView;
    private NewsTypeAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Collects all pages loaded so far; only onRefresh empties it.
     */
    private List<DocNodeModel> newsList = new ArrayList<>();
    /**
     * Next page number to request, starting at 1; it advances only after a non-empty page.
     */
    private int mCount = 1;

    private BaseApi api;
    private ApiService ipService;
    private String nodeID;
    private DocCategoryModel model;
    /**
     * Chooses the node. 2, the default, takes it from a passed category, and 3 uses a fixed node.
     * Any other value leaves nodeID, nodeName and the title unset.
     */
    private int dataType = 2;
    private String nodeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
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
        dataType = getIntent().getIntExtra("dataType", 2);
        if (dataType == 2) {
            // For type 2 the caller must put a DocCategoryModel under "model"; without one, model
            // is null when the next line uses it.
            model = (DocCategoryModel) getIntent().getSerializableExtra("model");
            headTips.setText(model.getNodeIndexName());
            // Appending "" turns the node id into the string the request takes.
            nodeID = model.getNodeID() + "";
            nodeName = model.getNodeIndexName();
        } else if (dataType == 3) {
            headTips.setText(HomeMenuEnum.FUNCTION_SYZN.getName());
            // A fixed node id, paired with the menu entry's name for both the title and the
            // adapter.
            nodeID = "432";nodeName = HomeMenuEnum.FUNCTION_SYZN.getName();
        }
        // setView must follow the branch above, because the adapter is built with nodeName.
        setView();
        getData();
    }

    private void getData() {
        // Requests page mCount, with 20 items per page, for nodeID.
        ipService.getPageItemInfoByNodeID(nodeID, 20, mCount)
                .enqueue(new MyListCallBack<DocNodeModel>() {
                    @Override
                    public void onSuc(Response<List<DocNodeModel>> response) {
                        vLoading.showContent();
                        // Example: after pages 1 and 2 return items, mCount is 3. If page 3 is
                        // empty, mCount stays 3 and the list is unchanged, so a later load-more
                        // asks for page 3 again.
                        if (response.body().size() > 0) {
                            newsList.addAll(response.body());
                            messageAdapter.updateList(newsList);
                            mCount++;
                        } else {
                            // An empty or failed first page shows the empty view; on later pages
                            // the loaded rows stay.
                            if (mCount == 1)
                                vLoading.showEmpty();
                        }
                        // Clears the footer's loading state so another gesture can be handled.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (mCount == 1)
                            vLoading.showEmpty();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    private void setView() {
        // Pull-down refresh is switched off here, so scroll gestures reach only onLoadMore in the
        // listener below.
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 and empties the buffer, so refreshed items are not appended
                // after the old ones.
                mCount = 1;
                newsList.clear();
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
        // Passes mode 2 and the node name to the adapter, where the category screen passes 1 and
        // an empty name.
        messageAdapter = new NewsTypeAdapter(mContext, 2, nodeName);
        pullLoadMoreRecyclerView.setAdapter(messageAdapter);
    }

    @OnClick({R.id.top_back})
    public void onViewClicked() {
        getBack();
    }
}
