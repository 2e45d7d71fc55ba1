/*
 * Shows the signed-in user's orders as a paged list that can be filtered and searched, and lets
 * the user act on each order. Every load goes through getOrderData, which fetches page mCount of
 * ten rows for the current state filter and keyword and appends them to orderList, the same list
 * the adapter shows. Filter changes, searches, pull-to-refresh, new intents and three bus events
 * each reset to page 1 and clear the list before loading. Row actions ask for confirmation and
 * call the server. On success most of them post a BusEventOrderState, which this class receives
 * and answers with a full reload, while deletion removes the row locally.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.seltarix.app.adapter.OrderListAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.OrderStateEnum;
import com.seltarix.app.enums.PayTypeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventOrderState;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.OrderListModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.TopFilterDialog;
import com.seltarix.app.view.WaitingDialog;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 订单列表
 */

public class OrderListActivity extends BaseActivity {

    /**
     * Title text showing the current filter label; tapping it opens the filter dialog through
     * onViewClicked.
     */
    @BindView(R.id.head_tips)
    TextView headTips;
    /**
     * Top bar; onCreate sets its height from MyApplication.titleHeight.
     */
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private Person user;
    private BaseApi api;
    private ApiService ipService;
    private OrderListAdapter orderListAdapter;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter. Row positions passed to the adapter callbacks index into it,
     * so it must match what the adapter was last given.
     */
    private List<OrderListModel.ResultBean> orderList = new ArrayList<>();
    /**
     * Filter labels; the index of each label is the state value sent to the server through
     * dataPosition.
     */
    private List<String> planets = new ArrayList<>();
    private WaitingDialog waitingDialog;
    /**
     * Next page to request, counting from 1; getOrderData advances it only after a successful page
     * when more pages remain.
     */
    private int mCount = 1;//页数
    // Incremented whenever the filter or keyword resets orderList; responses from older loads are dropped.
    private int loadGeneration = 0;
    /**
     * Stays empty when InitUserPrefer returns null, and is then sent as it is with every request.
     */
    private String sessionKey = "";
    /**
     * Index into planets, so it must lie between 0 and 5; onCreate reads it from the State extra,
     * defaulting to 0.
     */
    private int dataPosition = 0; //选中赛选的位置
    private String keyword = "";//搜索关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_recyclerview_layout);
        ButterKnife.bind(this);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Pairs with the unregister in onDestroy; the Subscribe methods below only fire while this
        // is registered.
        AppBus.getInstance().register(this);
        dataPosition = getIntent().getIntExtra("State", 0);
        vLoading = LoadingLayout.wrap(pullLoadMoreRecyclerView);
        vLoading.showLoading();
        // Retry reloads the current page without clearing orderList or changing mCount.
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vLoading.showLoading();
                getOrderData();
            }
        });
        user = InitUserPrefer();
        if (user != null) {
            sessionKey = user.getSessionKey();
        }
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        planets.add("全 部");
        planets.add("待付款");
        planets.add("待发货");
        planets.add("待收货");
        planets.add("已完成");
        planets.add("已取消");
        // Needs the six labels added above; a State extra outside 0 to 5 throws here.
        headTips.setText(planets.get(dataPosition));
        waitingDialog = new WaitingDialog(mContext, "处理中");
        DensityUtils.setRightImage(mContext, 0, headTips);
        // Must run before getOrderData, because the load callbacks use orderListAdapter and
        // recyclerView.
        setView();
        getOrderData();
    }

    /**
     * This handler and the next two all do the same reset: back to page 1, empty list, reload.
     * They leave loadGeneration unchanged, unlike a filter change or a search.
     */
    @Subscribe
    public void setUpdateNum(BusEventPay event) {
        //刷新订单状态
        mCount = 1;
        orderList.clear();
        getOrderData();
    }

    /**
     * Posted by this class's own action calls after a successful server update, so withdraw,
     * receipt, refund and cancel all end in a full reload here.
     */
    @Subscribe
    public void setOrderState(BusEventOrderState event) {
        mCount = 1;
        orderList.clear();
        getOrderData();
    }

    @Subscribe
    public void setPayBack(BusEventCancel event) {
        mCount = 1;
        orderList.clear();
        getOrderData();
    }

    /**
     * Reusing a running instance reloads from page 1 with the current filter; the new intent's
     * extras are not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mCount = 1;
        orderList.clear();
        getOrderData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Requests page mCount at ten rows per page, sending dataPosition as the state string and
     * keyword as the search text.
     */
    private void getOrderData() {
        // Snapshot of the generation. Both callbacks return early if a filter change or search has
        // bumped loadGeneration since, so an old response is not appended to the new list.
        final int generation = loadGeneration;
        ipService.getOrderList(sessionKey, dataPosition + "", keyword, mCount, 10).enqueue(new MyCallBack<OrderListModel>() {
            @Override
            public void onSuc(Response<OrderListModel> response) {
                if (generation != loadGeneration) {
                    return;
                }
                vLoading.showContent();
                OrderListModel orderListModel = response.body();
                // Appends rather than replaces; callers that want a fresh list clear orderList and
                // reset mCount first.
                orderList.addAll(orderListModel.getResult());
                orderListAdapter.updateData(orderList);
                // Example: on page 1 of 3, mCount becomes 2 and load-more stays on; on page 3 of
                // 3, mCount stays 3 and load-more is switched off.
                if (mCount < orderListModel.getTotalPage()) {
                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                    mCount += 1;
                } else {
                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // mCount can still be 1 here only when the first page was also the last (totalPage
                // at most 1), so only then does the list scroll to the top.
                if (mCount == 1) {
                    recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onFail(String message) {
                if (generation != loadGeneration) {
                    return;
                }
                // The error view appears only when no rows are loaded; if rows are already shown,
                // a failed next page leaves them visible.
                if (orderList.isEmpty()) {
                    vLoading.showError();
                } else {
                    vLoading.showContent();
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    //构造adapter
    private void setView() {
        // Both gestures use the same loader: refresh starts again at page 1, while load-more
        // reuses the mCount left by the last successful load.
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mCount = 1;
                orderList.clear();
                getOrderData();
            }

            @Override
            public void onLoadMore() {
                getOrderData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(linearLayoutManager);
        orderListAdapter = new OrderListAdapter(mContext);
        pullLoadMoreRecyclerView.setAdapter(orderListAdapter);
        // The adapter reports taps by position, and each handler looks the order up in orderList.
        orderListAdapter.setCheckInterface(new OrderListAdapter.CheckInterface() {
            @Override
            public void checkChild(int position) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("content_uid", orderList.get(position).getOrderID());
                startActivity(intent);

            }

            @Override
            public void checkBtWhite(int position) {
                final OrderListModel.ResultBean bean = orderList.get(position);
                setBtWhite(bean);
            }

            @Override
            public void checkBtRed(int position) {
                final OrderListModel.ResultBean bean = orderList.get(position);
                setBtRed(bean);
            }

            @Override
            public void checkDel(int position) {
                final OrderListModel.ResultBean bean = orderList.get(position);
                // Deletes only after the user confirms; getDelete then removes the row locally
                // instead of reloading.
                new PromptDialogAlert(mContext, "确认删除订单吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        getDelete(bean);
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();
            }

            @Override
            public void search(String key) {
                // A non-empty key starts a new search from page 1 and bumps loadGeneration so
                // pending responses are dropped. An empty key clears keyword but keeps the current
                // rows until the next load.
                if (!TextUtils.isEmpty(key)) {
                    keyword = key;
                    orderList.clear();
                    mCount = 1;
                    loadGeneration++;
                    vLoading.showLoading();
                    getOrderData();
                } else {
                    keyword = "";
                    DensityUtils.showToast(mContext, "请输入搜索关键词");
                }
            }
        });

    }

    /**
     * Acts on the white button by order state. Cancel, Complete, Refund and UnRefund offer to buy
     * the items again. Confirmed, Paied, SecondUnPaied, SecondPricePaied, SendOut and Created
     * offer cancelling. AgreenUnCancel offers withdrawing the pending request, and any other state
     * does nothing.
     */
    private void setBtWhite(final OrderListModel.ResultBean bean) {
        if (OrderStateEnum.Cancel.getKey().equals(bean.getState()) || OrderStateEnum.Complete.getKey().equals(bean.getState()) ||
                OrderStateEnum.Refund.getKey().equals(bean.getState()) || OrderStateEnum.UnRefund.getKey().equals(bean.getState())
                ) {
            //再次购买
            if (bean.getOrderItem() != null && bean.getOrderItem().size() > 0) {
                // Joins the product IDs with commas; the non-empty check above guarantees a
                // trailing comma to strip. Example: IDs 12 and 34 build "12,34," and the substring
                // sends "12,34".
                StringBuilder productIDs = new StringBuilder();
                for (OrderListModel.ResultBean.OrderItemBean orderItem : bean.getOrderItem()) {
                    productIDs.append(orderItem.getProductID()).append(",");
                }
                getAddShopCar(productIDs.toString().substring(0, productIDs.toString().length() - 1));
            } else {
                DensityUtils.showToast(mContext, "订单商品异常");
            }
        } else if (OrderStateEnum.Confirmed.getKey().equals(bean.getState()) || OrderStateEnum.Paied.getKey().equals(bean.getState()) ||
                OrderStateEnum.SecondUnPaied.getKey().equals(bean.getState()) || OrderStateEnum.SecondPricePaied.getKey().equals(bean.getState()) ||
                OrderStateEnum.SendOut.getKey().equals(bean.getState()) || OrderStateEnum.Created.getKey().equals(bean.getState())) {
            //取消订单
            new PromptDialogAlert(mContext, "确认取消订单吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getCancelOrder(bean);
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
        } else if (OrderStateEnum.AgreenUnCancel.getKey().equals(bean.getState())) {
            //申请中
            new PromptDialogAlert(mContext, "确认撤回取消吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getWithDraw(bean);
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
        }

    }

    /**
     * Acts on the red button by order state. Deliveried confirms receipt, Complete opens
     * MyCommentActivity, AgreenUnCancel requests a refund, and Created or SecondUnPaied open the
     * cashier with the whole order. Other states do nothing.
     */
    private void setBtRed(final OrderListModel.ResultBean bean) {
        if (OrderStateEnum.Deliveried.getKey().equals(bean.getState())) {
            new PromptDialogAlert(mContext, "您是不是已经收到您购买的商品?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getSureDeli(bean);
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
        } else if (OrderStateEnum.Complete.getKey().equals(bean.getState())) {
            //评价订单
            Intent intent1 = new Intent(mContext, MyCommentActivity.class);
            startActivity(intent1);
        } else if (OrderStateEnum.AgreenUnCancel.getKey().equals(bean.getState())) {
            new PromptDialogAlert(mContext, "确认申请退款吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getRefund(bean);
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
        } else if (OrderStateEnum.Created.getKey().equals(bean.getState()) || OrderStateEnum.SecondUnPaied.getKey().equals(bean.getState())) {
            Intent intent = new Intent(mContext, CashierDeskActivity2.class);
            Bundle bd = new Bundle();
            // The order travels as a Serializable extra together with the OrderList pay type key.
            bd.putSerializable("listModel", bean);
            bd.putString("PayType", PayTypeEnum.OrderList.getKey());
            intent.putExtras(bd);
            startActivity(intent);
        }

    }

    /**
     * Code 200 posts BusEventOrderState, which reaches setOrderState here and reloads the list;
     * any other code shows no message.
     */
    private void getWithDraw(final OrderListModel.ResultBean bean) {
        ipService.getWithDraw(sessionKey, bean.getOrderID() + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel codeModel = response.body();
                if (codeModel.getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    BusEventOrderState event = new BusEventOrderState(OrderStateEnum.AgreenUnCancel.getKey());
                    AppBus.getInstance().post(event);
                }
            }

            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * Same pattern as getWithDraw: code 200 toasts and posts a state event that triggers a reload.
     */
    private void getSureDeli(final OrderListModel.ResultBean bean) {
        ipService.getSureDeli(sessionKey, bean.getOrderID() + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel codeModel = response.body();
                if (codeModel.getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    BusEventOrderState event = new BusEventOrderState(OrderStateEnum.Deliveried.getKey());
                    AppBus.getInstance().post(event);
                }
            }

            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * Code 200 posts the AgreenUnCancel state event, which reloads the list through setOrderState.
     */
    private void getRefund(final OrderListModel.ResultBean bean) {
        ipService.getRefund(sessionKey, bean.getOrderID() + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel codeModel = response.body();
                if (codeModel.getCode() == 200) {
                    DensityUtils.showToast(mContext, "申请退款成功");
                    BusEventOrderState event = new BusEventOrderState(OrderStateEnum.AgreenUnCancel.getKey());
                    AppBus.getInstance().post(event);
                }
            }

            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext, "申请退款失败");
            }
        });
    }

    /**
     * Code 200 posts the Cancel state event; a network failure shows the cancel-failed toast.
     */
    private void getCancelOrder(final OrderListModel.ResultBean bean) {
        ipService.getCancelOrder(sessionKey, bean.getOrderID() + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel codeModel = response.body();
                if (codeModel.getCode() == 200) {
                    DensityUtils.showToast(mContext, "订单取消成功");
                    BusEventOrderState event = new BusEventOrderState(OrderStateEnum.Cancel.getKey());
                    AppBus.getInstance().post(event);
                }
            }

            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext, "订单取消失败");
            }
        });
    }

    /**
     * Asks for confirmation, then adds all given products to the cart in one call. The waiting
     * dialog is dismissed on both outcomes; code 200 opens the cart, and any other code shows the
     * server's message.
     */
    private void getAddShopCar(final String productIDs) {
        new PromptDialogAlert(mContext, "确认添加到购物车吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
            @Override
            public void alertOk() {
                waitingDialog.show();
                ipService.getAddMoreShopCar(sessionKey, productIDs).enqueue(new MyCallBack<CodeModel>() {
                    @Override
                    public void onSuc(Response<CodeModel> response) {
                        waitingDialog.dismiss();
                        CodeModel codeModel = response.body();
                        if (codeModel.getCode() == 200) {
                            Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                            startActivity(intent);
                        } else {
                            DensityUtils.showToast(mContext, codeModel.getMsg());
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
     * On success the row is removed from orderList and the adapter is refreshed, with no reload.
     * The bean was taken from orderList itself, so remove finds that entry.
     */
    private void getDelete(final OrderListModel.ResultBean bean) {
        ipService.getDelete(sessionKey, bean.getOrderID() + "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel codeModel = response.body();
                if (codeModel.getCode() == 200) {
                    DensityUtils.showToast(mContext, "订单删除成功");
                    orderList.remove(bean);
                    if (orderListAdapter != null) {
                        orderListAdapter.updateData(orderList);
                    }
                } else {
                    DensityUtils.showToast(mContext, "订单删除失败");
                }
            }

            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext, "订单删除失败");
            }
        });
    }

    /**
     * top_back leaves through getBack. head_tips opens TopFilterDialog preselected at
     * dataPosition, passing 1 to setRightImage while it is open and 0 once it closes.
     */
    @OnClick({R.id.head_tips, R.id.top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.head_tips:
                if (planets.size() > 0) {
                    DensityUtils.setRightImage(mContext, 1, headTips);
                    new TopFilterDialog(mContext, planets, dataPosition, new TopFilterDialog.CheckListener() {
                        @Override
                        public void check(int id, String name) {
                            // Choosing the filter already active only restores the image. A
                            // different one resets to page 1, bumps loadGeneration so pending
                            // responses are ignored, and reloads.
                            if (id != dataPosition) {
                                dataPosition = id;
                                headTips.setText(name);
                                orderList.clear();
                                mCount = 1;
                                loadGeneration++;
                                vLoading.showLoading();
                                getOrderData();
                            }
                            DensityUtils.setRightImage(mContext, 0, headTips);
                        }

                        @Override
                        public void cancel() {
                            DensityUtils.setRightImage(mContext, 0, headTips);
                        }
                    }).show();
                }
                break;
        }
    }
}
