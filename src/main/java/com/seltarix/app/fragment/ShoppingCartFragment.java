/*
 * Shows the signed-in user's cart as a list where items can be selected, have their counts
 * changed, be deleted or be moved to favorites, and sends the selected items to the order screen.
 * Loading runs through LazyLoad once the view is built and visible: it reads the cached user,
 * checks the session with the server, then getData fetches the cart into list. The adapter
 * callbacks and the bottom-bar actions all work on that shared list, and every change to selection
 * or counts ends in calculate, which rebuilds orderList, totalCount and totalPrice from the chosen
 * items. Pay and cancel bus events re-fetch the cart, and status switches the bottom bar between
 * checkout mode (0) and edit mode (1).
 */
package com.seltarix.app.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.activity.PlaceOrderActivity;
import com.seltarix.app.adapter.ShoppingCartAdapter;
import com.seltarix.app.base.LazyLoadFragment;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventCart;
import com.seltarix.app.listener.BusEventLoginOut;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.WaitingDialog;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 购物车
 */
public class ShoppingCartFragment extends LazyLoadFragment {

    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.del_goods)
    TextView delGoods;
    @BindView(R.id.add_care)
    TextView addCare;
    Unbinder unbinder;
    /**
     * True only between onCreateView and onDestroyView; the bus handlers, LazyLoad, getData's
     * adapter update and rollbackCount check it so they do not touch views that are gone.
     */
    private boolean isPrepared; // 标志位，标志已经初始化完成
    private WaitingDialog waitingDialog;

    private ShoppingCartAdapter dataAdapter;
    private BaseApi api;
    private ApiService ipService;
    /**
     * Cart items from the last fetch, shared with the adapter; adapter positions index straight
     * into it, and each item's chosen flag is stored on the item itself.
     */
    private List<ShoppingCartModel> list = new ArrayList<>();
    private Handler handler;
    //购物车总价
    private double totalPrice = 0;
    //购物车总数量
    private int totalCount = 0;
    /**
     * Rebuilt by calculate on every change; it holds the same item objects as list, not copies.
     */
    private List<ShoppingCartModel> orderList = new ArrayList<>();//提交订单传递的数据list
    /**
     * Refreshed from the cached Person before each load, so requests use the latest stored
     * session.
     */
    private String sessionKey = "";
    /**
     * Read by setDataView, which shows the checkout controls for 0 and the delete and favorite
     * controls for 1; the edit button toggles it, and an emptied cart sets it back to 0.
     */
    private int status = 0;//默认0，1编辑
    /**
     * The count the server holds for each cart id, to undo a count change that it refuses.
     */
    private Map<String, String> savedCounts = new HashMap<>();
    /**
     * Kept so onResume can remove the previous listener first; without that each resume would
     * stack one more listener on the list.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoppingcart_layout, null);
        // Binding must come first: every view field used below is null until this call.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, and only while isPrepared is true, so
        // each register is matched by one unregister.
        AppBus.getInstance().register(this);
        // Set before LazyLoad so the call at the end of this method can load at once if the
        // fragment is already visible.
        isPrepared = true;
        handler = new Handler();
        topBack.setVisibility(View.GONE);
        headTips.setText("购物车");
        rightText.setText("编辑");
        rightText.setVisibility(View.VISIBLE);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        waitingDialog = new WaitingDialog(getActivity(), "处理中");

        //懒加载。应该将加载逻辑写在此处。这样，当Fragment对用户不可见时，便不会去加载数据了。
        LazyLoad();
        return view;
    }

    /**
     * 监听提交订单，刷新购物车
     *
     * @param event 事件
     */
    @Subscribe
    public void setEventPay(BusEventPay event) {
        // isVisible comes from the base class; a hidden or destroyed fragment ignores the event.
        // Unlike LazyLoad, this path fetches the cart directly without checking the session first.
        if (isPrepared && isVisible) {
            // Totals are cleared first so the old figures are not shown while the new cart loads.
            setDefalut();
            Person person = InitUserPrefer();
            if (person != null) {
                sessionKey = person.getSessionKey();
                getData();
            }
        }
    }

    @Subscribe
    public void setPayBack(BusEventCancel event) {
        // Same refresh as for a pay event, run when a cancel event arrives.
        if (isPrepared && isVisible) {
            setDefalut();
            Person person = InitUserPrefer();
            if (person != null) {
                sessionKey = person.getSessionKey();
                getData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //软键盘关闭后刷新列表，second为屏幕高度的三分之一
        if (layoutChangeListener != null) {
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        // Detects the soft keyboard closing by the list's bottom edge growing by more than a third
        // of the screen height. Example: on a 1920-pixel screen the threshold is 640, so a bottom
        // moving from 1100 to 1800 (a growth of 700) counts.
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                int second = DensityUtils.getDisplay(getActivity()).heightPixels / 3;

                // A zero oldBottom or bottom means no real earlier layout, so the first layout
                // pass never triggers a refresh.
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > second) {
                    Log.e("onLayoutChange===", "监听到软件盘关闭");
                    waitingDialog.show();
                    // After 500 ms behind the waiting dialog, the list takes focus and every row
                    // is redrawn; onDestroyView clears this handler so a pending refresh cannot
                    // run after the view is gone.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.requestFocus();
                            if (dataAdapter != null) {
                                dataAdapter.notifyDataSetChanged();
                            }
                            waitingDialog.dismiss();
                        }
                    }, 500);
                }
            }
        };
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    //重置默认数据
    private void setDefalut() {
        // Only orderList, the totals and the select-all box are reset; the items' own chosen flags
        // stay as they were.
        orderList.clear();//提交订单传递的数据list
        totalCount = 0;//购物车总数量
        //购物车总价
        totalPrice = 0.00;
        totalPrice = DoubleUtils.round(totalPrice, 2, BigDecimal.ROUND_HALF_UP);
        totalMoney.setText("总价 ¥" + DensityUtils.priceFormat(totalPrice));
        goPay.setText("去结算(" + totalCount + ")");
        allCheck.setChecked(false);
    }


    /**
     * 读取缓存的用户信息
     */
    public Person InitUserPrefer() {
        // Callers treat a null result as no signed-in user and skip loading.
        FileUtils fu = new FileUtils(getActivity(), "cache_data");
        return fu.getDataModel("user", Person.class);
    }


    /**
     * 懒加载：初始化完成且可见时加载数据
     */
    @Override
    protected void LazyLoad() {
        // Loads only when the view exists and the fragment is visible; otherwise it returns and
        // does nothing.
        if (!isPrepared || !isVisible) {

            return;
        }

        // Builds a new layout manager and adapter each time a load gets past the guard, then
        // resets the totals.
        setView();
        Person person = InitUserPrefer();
        if (person != null) {
            sessionKey = person.getSessionKey();
            getValidLogin();
        }
    }

    //校验用户是否登陆
    private void getValidLogin() {
        // Code 200 leads to the cart fetch; any other code, or a failed request, posts a logout
        // event instead.
        ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    getData();
                } else {
                    BusEventLoginOut loginOut = new BusEventLoginOut(null);
                    AppBus.getInstance().post(loginOut);
                }
            }

            @Override
            public void onFail(String msg) {
                BusEventLoginOut loginOut = new BusEventLoginOut(null);
                AppBus.getInstance().post(loginOut);
            }
        });
    }

    private void getData() {
        // The list is emptied before the request, so it stays empty until the response arrives or
        // for good if the request fails.
        list.clear();
        waitingDialog.show();
        ipService.getUserShopCar(sessionKey).enqueue(new MyListCallBack<ShoppingCartModel>() {
            @Override
            public void onSuc(Response<List<ShoppingCartModel>> response) {
                waitingDialog.dismiss();
                list.addAll(response.body());
                for (ShoppingCartModel shoppingCartModel : list) {
                    // Records the count the server reports for each cart id; rollbackCount
                    // restores from this map.
                    savedCounts.put(shoppingCartModel.getCarid(), shoppingCartModel.getCount());
                }

                // Posts the number of cart rows, not the sum of their counts.
                BusEventCart cart = new BusEventCart(String.valueOf(list.size()));
                AppBus.getInstance().post(cart);
                // If the view was destroyed while the request was running, the data is kept but no
                // views are updated.
                if (dataAdapter != null && isPrepared) {
                    if (list.size() > 0) {
                        for (ShoppingCartModel shoppingCartModel : list) {
                            // Each fetched item's chosen flag is set by DensityUtils.getCartChoose
                            // from its addtime, so no selection is carried over from before the
                            // fetch.
                            boolean isChosen = DensityUtils.getCartChoose(shoppingCartModel.getAddtime());
                            shoppingCartModel.setChoosed(isChosen);
                        }
                        if (isAllCheck()) {
                            allCheck.setChecked(true);
                        } else {
                            allCheck.setChecked(false);
                        }
                        dataAdapter.updateList(list);
                        calculate();
                    } else {
                        // An empty cart zeroes the totals and returns the bar to checkout mode,
                        // since there is nothing left to edit.
                        dataAdapter.updateList(list);
                        setDefalut();
                        status = 0;
                        setDataView();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                waitingDialog.dismiss();
            }
        });
    }

    private void getDeleteShopCar() {
        waitingDialog.show();
        // The selection is captured before the background work starts, so later taps do not change
        // which items are sent.
        final List<ShoppingCartModel> selectedGoods = getCheckedGoods();
        final List<ShoppingCartModel> deletedGoods = new ArrayList<>();

        // Sends one blocking delete request per selected item on a background thread. An item
        // counts as deleted only when the reply body has code 200. A missing serviceid is sent as
        // "0", and an exception ends the loop, so the items after it stay in the cart.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    for (int i = 0; i < selectedGoods.size(); i++) {
                        ShoppingCartModel data = selectedGoods.get(i);
                        Response<CodeModel> result = ipService.getDeleteShopCar(sessionKey, data.getProductid(), !TextUtils.isEmpty(data.getServiceid()) ? data.getServiceid() : "0").execute();
                        if (result.body() != null && result.body().getCode() == 200) {
                            deletedGoods.add(data);
                        }
                    }
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                waitingDialog.dismiss();
                // Only the deleted items leave the list; any that failed stay selected.
                list.removeAll(deletedGoods);
                dataAdapter.notifyDataSetChanged();
                setDefalut();
                // On a partial failure the totals are rebuilt from the items still chosen.
                // Example: 3 items selected, 2 deleted, and the totals show the 1 left. When every
                // delete succeeds, the remaining items were unchosen, so the zeroed totals from
                // setDefalut already hold.
                if (deletedGoods.size() < selectedGoods.size()) {
                    calculate();
                    allCheck.setChecked(isAllCheck());
                    DensityUtils.showToast(getActivity(), "操作失败");
                }
                BusEventCart cart = new BusEventCart(String.valueOf(list.size()));
                AppBus.getInstance().post(cart);
                // An emptied cart leaves edit mode.
                if( list.size()==0){
                    status=0;
                    setDataView();
                }
            }
        }.execute();
    }

    //移到关注
    private void getRemoveAndfavorites() {
        waitingDialog.show();
        // All selected items go in one request as comma-separated productid_serviceid pairs, with
        // 0 when there is no service. Example: (12, service 5) and (30, none) give "12_5,30_0".
        final List<ShoppingCartModel> selectedGoods = getCheckedGoods();
        //id格式 productid_serviceid,productid_serviceid
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < selectedGoods.size(); i++) {
            ShoppingCartModel data = selectedGoods.get(i);
            stringBuffer.append(data.getProductid() +"_");
            //带serviceid用服务id，不带用0
            if (!TextUtils.isEmpty(data.getServiceid())) {
                stringBuffer.append(data.getServiceid());
            } else {
                stringBuffer.append("0");
            }
            stringBuffer.append(",");
        }
        // Removes the trailing comma. The click handler only reaches here when totalCount is above
        // zero, so at least one pair has been appended.
        String ids = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        ipService.getRemoveAndfavorites(ids, sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                waitingDialog.dismiss();
                // On code 200 every selected item is removed locally; any other code only closes
                // the dialog and shows no message.
                if (response.body().getCode() == 200) {
                    list.removeAll(selectedGoods);
                    dataAdapter.notifyDataSetChanged();
                    setDefalut();

                    if( list.size()==0){
                        status=0;
                        setDataView();
                    }

                }
            }

            @Override
            public void onFail(String msg) {
                waitingDialog.dismiss();
                DensityUtils.showToast(getActivity(), "操作失败");
            }
        });
    }

    private void setView() {
        //重置默认数据
        setDefalut();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // 设置Adapter
        dataAdapter = new ShoppingCartAdapter(getActivity());
        // Keeps the select-all box in step with the items after each single toggle, then
        // recomputes the totals.
        dataAdapter.setCheckInterface(new ShoppingCartAdapter.CheckInterface() {
            @Override
            public void checkChild(int position, boolean isChecked) {
                ShoppingCartModel data = list.get(position);
                data.setChoosed(isChecked);
                if (isAllCheck()) {
                    allCheck.setChecked(true);
                } else {
                    allCheck.setChecked(false);
                }
                calculate();
            }
        });
        dataAdapter.setModifyCountInterface(new ShoppingCartAdapter.ModifyCountInterface() {
            @Override
            public void change(int itemPosition, int count) {
                // A position past the end of list is ignored, so a callback from a stale row
                // cannot index out of range.
                if (itemPosition <= list.size() - 1) {
                    ShoppingCartModel data = list.get(itemPosition);
                    // The local count and totals update at once. The server update follows, and a
                    // refused or failed one rolls them back.
                    data.setCount(count + "");
                    calculate();
                    // Passes the count as text; getEditcarCount and rollbackCount compare it as a
                    // string against the item's current count.
                    getEditcarCount(data, count + "");
                }

            }
        });
        recyclerView.setAdapter(dataAdapter);
    }

    //修改加入购物车数量
    private void getEditcarCount(ShoppingCartModel data, String count) {
        // On code 200 the new count becomes the saved one; any other code or a failed request goes
        // to rollbackCount.
        ipService.getEditcarCount(sessionKey, count, data.getCarid()).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    savedCounts.put(data.getCarid(), count);
                } else {
                    rollbackCount(data, count);
                }
            }

            @Override
            public void onFail(String msg) {
                rollbackCount(data, count);
            }
        });
    }

    private void rollbackCount(ShoppingCartModel data, String count) {
        // Does nothing once the view is gone, because calculate and the adapter need live views.
        if (!isPrepared) {
            return;
        }
        // Undoes the change only if the item still shows the count this request sent. Example: the
        // user sets 3, then 4, and the request for 3 fails; the item keeps 4 and only the failure
        // message is shown.
        if (count.equals(data.getCount())) {
            // Restores the last count the server confirmed, then redraws the totals and the rows.
            data.setCount(savedCounts.get(data.getCarid()));
            calculate();
            dataAdapter.notifyDataSetChanged();
        }
        DensityUtils.showToast(getActivity(), "操作失败");
    }

    // 判断是否全选，初始返回为true
    private boolean isAllCheck() {
        // An empty list returns true, because no item fails the check.
        for (ShoppingCartModel group : list) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全选 与 反选
     */
    private void doCheckAll() {
        // Copies the select-all box's state onto every item, then redraws the rows and recomputes
        // the totals.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoosed(allCheck.isChecked());
        }
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
        calculate();
    }

    /**
     * 统计操作 1.先清空全局计数器<br>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     */
    private void calculate() {
        // Total is the sum, over chosen items, of price times count plus service price times count
        // when there is a serviceid, rounded half up to 2 places. Example: price 19.9 with count 2
        // and service 5 gives 39.8 + 10 = 49.8. totalCount counts chosen rows, not units.
        // Double.parseDouble throws on null or non-numeric strings.
        orderList.clear();
        totalCount = 0;
        totalPrice = 0.00;
        // 计算总价格
        for (int i = 0; i < list.size(); i++) {
            ShoppingCartModel data = list.get(i);
            if (data.isChoosed()) {
                totalCount++;
                double price = DoubleUtils.mul(Double.parseDouble(data.getProductprice()), Double.parseDouble(data.getCount()));
                totalPrice = DoubleUtils.sum(totalPrice, price);
                if (!TextUtils.isEmpty(data.getServiceid())) {
                    double serviceprice = DoubleUtils.mul(Double.parseDouble(data.getServiceprice()), Double.parseDouble(data.getCount()));
                    totalPrice = DoubleUtils.sum(totalPrice, serviceprice);
                }
                orderList.add(data);
            }
        }
        totalPrice = DoubleUtils.round(totalPrice, 2, BigDecimal.ROUND_HALF_UP);
        totalMoney.setText("总价 ¥" + DensityUtils.priceFormat(totalPrice));
        goPay.setText("去结算(" + totalCount + ")");
    }


    @OnClick({R.id.right_text, R.id.all_check, R.id.go_pay, R.id.del_goods, R.id.add_care})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_text://编辑
                // Edit mode can only be toggled while the cart has items.
                if (list.size() > 0) {
                    if (status == 0) {
                        status = 1;
                    } else if (status == 1) {
                        status = 0;
                    }
                    setDataView();
                }
                break;
            case R.id.all_check://全选按钮
                if (allCheck.isChecked()) {
                    allCheck.setChecked(true);
                } else {
                    allCheck.setChecked(false);
                }
                // With an empty cart the click only changes the box.
                if (list.size() > 0) {
                    doCheckAll();
                }
                break;
            case R.id.go_pay://结算按钮
                // Checkout needs at least one chosen item; orderList is an ArrayList, so the
                // Serializable cast holds, and it is passed under "orede_data" together with the
                // rounded total.
                if (totalCount == 0) {
                    DensityUtils.showToast(getActivity(), "您还没有选择商品哦！");
                    return;
                }
                Intent intent = new Intent(getActivity(), PlaceOrderActivity.class);
                intent.putExtra("orede_data", (Serializable) orderList);
                intent.putExtra("totalPrice", totalPrice);
                startActivity(intent);
                break;
            case R.id.del_goods://删除商品
                if (totalCount == 0) {
                    DensityUtils.showToast(getActivity(), "请选择要删除的商品");
                    return;
                }
                // Delete and move-to-favorites both ask for confirmation first, showing the number
                // of chosen rows; cancelling does nothing.
                new PromptDialogAlert(getActivity(), "确定删除该" + totalCount + "件商品吗？", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        getDeleteShopCar();
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();

                break;
            case R.id.add_care://移到关注
                if (totalCount == 0) {
                    DensityUtils.showToast(getActivity(), "请选择要移动的商品");
                    return;
                }
                new PromptDialogAlert(getActivity(), "确定将该" + totalCount + "件商品移动到我的关注吗？", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        getRemoveAndfavorites();
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();

                break;
        }
    }

    private void setDataView() {
        // Any status other than 0 or 1 leaves the bar as it is.
        if (status == 0) {
            addCare.setVisibility(View.GONE);
            delGoods.setVisibility(View.GONE);
            rightText.setText("编辑");
            goPay.setVisibility(View.VISIBLE);
            totalMoney.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            addCare.setVisibility(View.VISIBLE);
            delGoods.setVisibility(View.VISIBLE);
            rightText.setText("完成");
            goPay.setVisibility(View.GONE);
            totalMoney.setVisibility(View.GONE);
        }
    }

    /**
     * 获取选中的商品
     */
    private List<ShoppingCartModel> getCheckedGoods() {
        // Returns a new list holding the same item objects in cart order, so removeAll on list
        // matches them by identity or equals.
        List<ShoppingCartModel> selectedGoods = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoosed()) {
                selectedGoods.add(list.get(i));
            }
        }
        return selectedGoods;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler and bus cleanup only runs when onCreateView finished, because these were set
        // up there.
        if (isPrepared) {
            // Drops the pending keyboard refresh so it does not touch views after unbinding.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            AppBus.getInstance().unregister(this);
        }
        isPrepared = false;
        // Nulls every bound view field and detaches the click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
