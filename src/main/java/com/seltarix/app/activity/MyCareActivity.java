/*
 * Shows the signed-in user's favorites (我的关注) in a checkable list and lets the user either move
 * the checked items to the shopping cart or remove them from favorites. onCreate reads the session
 * key, builds the list and loads the data. Each row checkbox and the select-all box set the items'
 * choosed flags, and calculate() then rebuilds deleteList as the current selection. Both bulk
 * actions join IDs taken from deleteList and ask for confirmation before calling the server. On
 * code 200 they drop the selection from dataList and clear it.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.MyCareAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.MyCareModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.WaitingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyCareActivity extends BaseActivity implements MyCareAdapter.CheckInterface {
    /**
     * Select-all box: checkChild keeps it in sync with the rows, and doCheckAll copies its state
     * to every item.
     */
    CheckBox allCheck;
    LinearLayout bottomCareLl;
    RecyclerView recycler_view;
    private MyCareAdapter dataAdapter;
    private LinearLayoutManager layoutManager;
    //我的关注
    private List<MyCareModel.ResultBean> dataList = new ArrayList<MyCareModel.ResultBean>();
    //删除
    private List<MyCareModel.ResultBean> deleteList = new ArrayList<MyCareModel.ResultBean>();
    /**
     * Next page number to request. It starts at 1 and advances only after a page returns items, so
     * while it is still 1 nothing has loaded, and an empty result or a failure shows the empty
     * view.
     */
    private int mCount = 1;
    /**
     * Stays an empty string when no user is stored; every request passes it as it is.
     */
    private String sessionKey = "";
    private Person user;
    private BaseApi api;
    private ApiService ipService;

    TextView headTips;
    LinearLayout indexactivityToprlRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycare_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.my_care);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);

        // vLoading wraps the list so it can switch between the loading, content and empty states.
        // Retry shows the spinner again and repeats the request for the current mCount.
        vLoading = LoadingLayout.wrap(recycler_view);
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
        // Both confirm handlers show and dismiss this dialog, so it must exist before either of
        // them can run.
        waitingDialog = new WaitingDialog(mContext, "处理中");
        // setView must run before getData, because the response handler calls
        // dataAdapter.updateList.
        setView();
        getData();
    }

    /**
     * 获取我的关注
     */
    private void getData() {
        // Asks for page mCount with a page size of 1000. A non-empty page is appended to dataList,
        // not swapped in; it shows the bottom action bar and advances mCount. An empty page, or a
        // failure, switches to the empty view only when nothing has loaded yet, so the list
        // already shown stays in place.
        ipService.getUserFavorites(sessionKey, 1000, mCount).enqueue(new MyCallBack<MyCareModel>() {
            @Override
            public void onSuc(Response<MyCareModel> response) {
                if (response.body().getResult().size() > 0) {//请求成功
                    dataList.addAll(response.body().getResult());
                    bottomCareLl.setVisibility(View.VISIBLE);
                    vLoading.showContent();
                    dataAdapter.updateList(dataList);
                    mCount = mCount + 1;
                } else {
                    if (mCount == 1) {
                        vLoading.showEmpty();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                if (mCount == 1) {
                    vLoading.showEmpty();
                }
            }
        });
    }


    private void setView() {
        // The adapter gets this activity as its CheckInterface, so row checkbox changes arrive in
        // checkChild. It also shares dataList, which later loads append to.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        dataAdapter = new MyCareAdapter(mContext);
        dataAdapter.setCheckInterface(this);
        recycler_view.setAdapter(dataAdapter);
        dataAdapter.updateList(dataList);
    }

    @Override
    public void checkChild(int position, boolean isChecked) {
        // position indexes dataList, so it must match the adapter's row order. After the flag is
        // set, the select-all box shows whether every item is now checked, and calculate rebuilds
        // the selection.
        dataList.get(position).setChoosed(isChecked);
        if (isAllCheck()) {
            allCheck.setChecked(true);
        } else {
            allCheck.setChecked(false);
        }
        calculate();
    }

    /**
     * 计算选中的商品集合
     */
    private void calculate() {
        // The list is rebuilt from scratch on each call, so deleteList holds exactly the checked
        // items, in dataList order. Despite its name, it is the selection used by both
        // move-to-cart and cancel-favorite.
        deleteList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            MyCareModel.ResultBean bean = dataList.get(i);
            if (bean.isChoosed()) {
                deleteList.add(bean);
            }
        }
    }

    /**
     * 判断是否全选了商品
     */
    private boolean isAllCheck() {
        // An empty list returns true, because no item fails the check.
        for (MyCareModel.ResultBean bean : dataList) {
            if (!bean.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * 全选或全不选
     */
    private void doCheckAll() {
        // Every item takes the select-all box's state at the time of the click, so the rows follow
        // whatever the box now shows.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setChoosed(allCheck.isChecked());
        }
        // notifyDataSetChanged redraws all rows so their checkboxes show the new flags.
        if (dataAdapter != null)
            dataAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 取消关注
     */
    private void getDeleteFavoritesState(final String productIDs) {
        // productIDs here carries favorites IDs joined by commas. The request is sent only if the
        // user confirms, and cancelling does nothing.
        new PromptDialogAlert(mContext, "确认取消关注吗", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
            @Override
            public void alertOk() {
                //提交服务器处理
                waitingDialog.show();
                ipService.getDeleteFavoritesState(productIDs, sessionKey).enqueue(new MyCallBack<CodeModel>() {
                    @Override
                    public void onSuc(Response<CodeModel> response) {
                        waitingDialog.dismiss();
                        if (response.body().getCode() == 200) {
                            DensityUtils.showToast(mContext, "操作成功");
                            // Removes the items that were selected when the user confirmed. If
                            // nothing remains, the bottom bar hides and the empty view shows.
                            // deleteList is cleared afterwards, so the next action starts with no
                            // selection.
                            dataList.removeAll(deleteList);
                            if (dataList.size() > 0) {
                                if (dataAdapter != null) {
                                    dataAdapter.notifyDataSetChanged();
                                }
                            } else {
                                bottomCareLl.setVisibility(View.GONE);
                                vLoading.showEmpty();
                            }
                             deleteList.clear();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        waitingDialog.dismiss();
                    }
                });

            }

            @Override
            public void alertCanncel() {

            }
        }).show();

    }

    private WaitingDialog waitingDialog;

    /**
     * 移入购物车
     */
    private void getAddShopCar(final String productIDs) {
        // Follows the same flow as cancel-favorite, but sends product IDs to the add-to-cart call.
        // On success the items also leave this favorites list.
        new PromptDialogAlert(mContext, "确认添加到购物车吗", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
            @Override
            public void alertOk() {
                //提交服务器处理
                waitingDialog.show();
                ipService.getAddShopCarAndRemove(sessionKey, productIDs).enqueue(new MyCallBack<CodeModel>() {
                    @Override
                    public void onSuc(Response<CodeModel> response) {
                        waitingDialog.dismiss();
                        if (response.body().getCode() == 200) {
                            DensityUtils.showToast(mContext, "操作成功");
                            dataList.removeAll(deleteList);
                            if (dataList.size() > 0) {
                                if (dataAdapter != null) {
                                    dataAdapter.notifyDataSetChanged();
                                }
                            } else {
                                bottomCareLl.setVisibility(View.GONE);
                                vLoading.showEmpty();
                            }
                            deleteList.clear();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        waitingDialog.dismiss();
                    }
                });

            }

            @Override
            public void alertCanncel() {

            }
        }).show();
    }

    /**
     * Handles clicks by view id. The two bulk actions go ahead only when the selection is
     * non-empty; otherwise they show a toast asking the user to choose items.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.all_check:
                // Select-all is ignored while the list is empty.
                if (dataList.size() > 0) {
                    doCheckAll();
                }
                break;
            case R.id.add_shoppingcart:
                if (deleteList.size()>0){
                    StringBuilder builder = new StringBuilder();
                    for (MyCareModel.ResultBean bean : deleteList) {
                        builder.append(bean.getProductID()).append(",");
                    }
                    // Cuts the trailing comma: selected product IDs 5 and 9 build "5,9," and
                    // become "5,9". The size check above guarantees there is a comma to cut.
                    String productIDs = builder.toString().substring(0, builder.toString().length() - 1);
                    //移入购物车
                    getAddShopCar(productIDs);
                }else {
                    DensityUtils.showToast(mContext, "请选择要操作的商品");
                }
                break;
            case R.id.cancel_care:
                if (deleteList.size()>0){
                    StringBuilder builder = new StringBuilder();
                    for (MyCareModel.ResultBean bean : deleteList) {
                        // Cancel-favorite sends favorites IDs instead of product IDs, joined the
                        // same way.
                        builder.append(bean.getFavoritesID()).append(",");
                    }
                    String FavoritesIDs = builder.toString().substring(0, builder.toString().length() - 1);
                    getDeleteFavoritesState(FavoritesIDs);
                }else {
                    DensityUtils.showToast(mContext, "请选择要操作的商品");
                }
                break;
        }
    }
}
