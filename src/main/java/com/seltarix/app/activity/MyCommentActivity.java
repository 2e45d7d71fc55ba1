/*
 * Lists the user's product comments page by page, filtered by a type chosen from a dialog opened
 * from the header, and lets the user submit a comment for a row. getData fetches page mCount, 10
 * items per page, appends it to dataList and enables load-more while pages remain. Load-more and
 * retry both call getData again. Choosing a filter clears the list, resets mCount to 1, increments
 * loadGeneration and reloads. A submitted comment is posted as JSON, and on code 200 the list is
 * cleared and reloaded from page 1.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.MyCommentAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.MyCommentModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.BottomCommentDialog;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.TopFilterDialog;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class MyCommentActivity extends BaseActivity {
    LinearLayout genericLayout;
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MyCommentAdapter dataAdapter;
    //分类
    private List<String> planets = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and is reset to 1 whenever the list is cleared.
     */
    private int mCount = 1;
    // Incremented whenever the list is reset for a new filter; responses from older loads are dropped.
    private int loadGeneration = 0;
    /**
     * Index of the filter currently chosen. It is passed to TopFilterDialog so the dialog can mark
     * it.
     */
    private int dataPosition = 0;
    private String sessionKey = "";
    private Person user;
    private BaseApi api;
    private ApiService ipService;
    //评论标志：全部：""，已评论：y，未评论：n
    private String commentType = "";
    //数据集合
    private List<MyCommentModel.ResultBean> dataList = new ArrayList<MyCommentModel.ResultBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.my_comment);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        genericLayout.setBackgroundColor(getResources().getColor(R.color.all_gray_backgroup));
        // Order matters: the filter dialog reports a position in this list, and check() maps
        // positions 0, 1 and 2 to the comment types in this same order.
        planets.add("全部");
        planets.add("已评论");
        planets.add("未评论");
        DensityUtils.setRightImage(mContext, 0, headTips);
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
        if (null != user) {
            sessionKey = user.getSessionKey();
        }
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        setView();
        getData();

    }

    private void getData() {
        // Records the generation at the time of the request. If a filter change increments
        // loadGeneration before the response arrives, both callbacks return without touching
        // dataList, mCount or the views.
        final int generation = loadGeneration;
        ipService.getCommentList(sessionKey, commentType, 10, mCount).enqueue(new MyCallBack<MyCommentModel>() {
            @Override
            public void onSuc(Response<MyCommentModel> response) {
                if (generation != loadGeneration) {
                    return;
                }
                // Shows the content first, then switches to the empty view only when the first
                // page leaves dataList empty.
                vLoading.showContent();
                MyCommentModel myCommentModel = response.body();
                //填充list数据
                dataList.addAll(myCommentModel.getResult());
                if (mCount == 1 && dataList.size() == 0) {
                    vLoading.showEmpty();
                }
                //列表加载
                dataAdapter.updateList(dataList);
                //判断是否还有下一页 设置刷新和加载更多接口
                if (mCount < myCommentModel.getTotalPage()) {
                    // Example: with mCount 1 and totalPage 3, load-more is enabled and mCount
                    // becomes 2. Once mCount is 3, load-more is disabled and mCount stays at 3, so
                    // the page number advances only while another page exists.
                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                    mCount = mCount + 1;
                } else {
                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                }
                // Ends the load-more spinner on every path, success or failure.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFail(String message) {
                if (generation != loadGeneration) {
                    return;
                }
                if (mCount == 1) {
                    vLoading.showEmpty();
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

            }
        });
    }

    private void setView() {

        // Pull-to-refresh is turned off, so onRefresh stays empty and only load-more at the bottom
        // calls getData.
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                //加载更多
                getData();
            }
        });
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        dataAdapter = new MyCommentAdapter(mContext);
        pullLoadMoreRecyclerView.setAdapter(dataAdapter);

        // Row callbacks give a position in dataList. The chosen bean is captured, so the dialog
        // submits for that row even if the list changes in the meantime.
        dataAdapter.setCheckInterface(new MyCommentAdapter.AddCommentInterface() {
            @Override
            public void checkChild(int position) {
                final MyCommentModel.ResultBean resultBean = dataList.get(position);
                new BottomCommentDialog(mContext, resultBean, new BottomCommentDialog.DialogAlertListener() {
                    @Override
                    public void alertSubmit(int strServer, int strSpeed, String remarks) {
                        addComment(strServer, strSpeed, remarks, resultBean);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();

            }
        });

    }

    /**
     * 提交评论
     */
    private void addComment(int strServer, int strSpeed, String remarks, MyCommentModel.ResultBean bean) {
        // Any exception while building the JSON or queuing the request ends in the same failure
        // toast as a failed request.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductID", bean.getProductID());
            jsonObject.put("OrderID", bean.getOrderID());
            // The dialog's two integer ratings and its remark text fill the Advantage, WeakPoint
            // and Summary fields.
            jsonObject.put("Advantage", strServer);
            jsonObject.put("WeakPoint", strSpeed);
            jsonObject.put("Summary", remarks);

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            ipService.commentProduct(sessionKey, body).enqueue(new MyCallBack<CodeModel>() {
                @Override
                public void onSuc(Response<CodeModel> response) {
                    if (response.body().getCode() == 200) {
                        DensityUtils.showToast(mContext, "评论成功");
                        // Goes back to page 1 and reloads, so the list is fetched again from the
                        // server after the comment is accepted.
                        dataList.clear();
                        mCount = 1;
                        getData();
                    } else {
                        DensityUtils.showToast(mContext, "评论失败");
                    }
                }

                @Override
                public void onFail(String message) {
                    DensityUtils.showToast(mContext, "评论失败");
                }
            });

        } catch (Exception e) {
            DensityUtils.showToast(mContext, "评论失败");
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.head_tips:
                // The header icon is set with 1 while the filter dialog is open and set back to 0
                // when the dialog closes, by choosing or cancelling.
                DensityUtils.setRightImage(mContext, 1, headTips);
                new TopFilterDialog(mContext, planets, dataPosition, new TopFilterDialog.CheckListener() {
                    @Override
                    public void check(int position, String title) {
                        dataPosition = position;
                        switch (position) {
                            case 0:
                                commentType = "";
                                break;
                            case 1:
                                commentType = "y";
                                break;
                            case 2:
                                commentType = "n";
                                break;
                        }
                        // Order matters: dataList and mCount are reset and loadGeneration is
                        // incremented before getData, so any response still pending for the old
                        // filter is ignored.
                        dataList.clear();
                        mCount = 1;
                        loadGeneration++;
                        vLoading.showLoading();
                        headTips.setText(title);
                        //根据类型获取我的评论
                        getData();
                        DensityUtils.setRightImage(mContext, 0, headTips);
                    }

                    @Override
                    public void cancel() {
                        DensityUtils.setRightImage(mContext, 0, headTips);
                    }
                }).show();
                break;

        }
    }
}
