/*
 * Shows the signed-in user's shopping cart. After a login check it loads the cart rows from the
 * server and preselects some of them, either the cart ids passed in the "carid" extra or, failing
 * that, by DensityUtils.getCartChoose on each row's add time. calculate() keeps the footer total
 * and selected-row count in step with the rows. Adapter callbacks toggle a row's selection or
 * change its count. A count change is applied locally first, then sent, and undone from
 * savedCounts if refused. The edit toggle swaps checkout for move-to-favorites and delete, which
 * act on selected rows and then reset the footer. Payment success or cancel events on the app bus
 * close the screen.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.ShoppingCartAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventCart;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.WaitingDialog;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShoppingCartActivity extends BaseActivity {


    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_topRl_rl)
    LinearLayout indexactivityToprlRl;//顶部titleLayout
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.add_care)
    TextView addCare;
    @BindView(R.id.del_goods)
    TextView delGoods;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.go_pay)
    TextView goPay;

    private ShoppingCartAdapter dataAdapter;
    /**
     * Cart rows from the last load, in server order. Adapter positions index into this list, and
     * every selection, count, move and delete works on these objects.
     */
    private List<ShoppingCartModel> list = new ArrayList<>();
    /**
     * Rebuilt by each calculate() from the selected rows, and handed to PlaceOrderActivity on
     * checkout.
     */
    private List<ShoppingCartModel> orderList = new ArrayList<>();
    private double totalPrice = 0.00;
    /**
     * Number of selected rows, not the sum of their quantities. A zero here blocks move, delete
     * and checkout.
     */
    private int totalCount = 0;
    private String sessionKey = "";//用户标识
    private ApiService ipService;
    private BaseApi api;
    private WaitingDialog waitingDialog;
    private Handler handler;
    private View.OnLayoutChangeListener layoutChangeListener;
    private int status = 0;// 0 普通状态，1 编辑状态
    /**
     * Cart ids from the comma-separated "carid" extra. When non-empty, getData selects exactly the
     * rows whose carid appears here.
     */
    private List ids = new ArrayList();
    /**
     * The count the server holds for each cart id, to undo a count change that it refuses.
     */
    private Map<String, String> savedCounts = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppingcart_layout);
        ButterKnife.bind(this);
        headTips.setText("购物车");
        rightText.setText("编辑");
        rightText.setVisibility(View.VISIBLE);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        AppBus.getInstance().register(this);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        vLoading = LoadingLayout.wrap(recyclerView);
        vLoading.showLoading();
        handler = new Handler();
        waitingDialog = new WaitingDialog(mContext, "处理中");
        String carid = getIntent().getStringExtra("carid");
        // For example "12,15" becomes ["12","15"]. An absent or empty extra keeps the empty list,
        // so selection falls back to add time.
        if (!TextUtils.isEmpty(carid)) {
            ids = Arrays.asList(carid.split(","));
        }
        setView();
        Person person = InitUserPrefer();
        //获取参数
        if (person != null) {
            sessionKey = person.getSessionKey();
            getValidLogin();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads through the login check. The new intent's "carid" extra is not read, so ids from
        // the first intent still decide preselection.
        getValidLogin();
    }

    //支付成功
    @Subscribe
    public void setPay(BusEventPay busEventPay) {
        finish();
    }

    //取消支付
    @Subscribe
    public void setPayBack(BusEventCancel busEventCancel) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed refresh from the layout listener, so it cannot run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        AppBus.getInstance().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps a single listener across repeated onResume calls. On the first call
        // the field is still null.
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 布局底部增高超过屏幕高度的三分之一，视为软键盘关闭
                int MInputId = DensityUtils.getDisplay(mContext).heightPixels / 3;
                // On a 1920-pixel screen the threshold is 640, so a bottom that grows from 1000 to
                // 1800 counts as the keyboard closing. Zero values are skipped so the first layout
                // pass does not trigger.
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > MInputId)) {
                    Log.e("onLayoutChange===", "监听到软件盘关闭");
                    waitingDialog.show();
                    // After 500 ms the rows are rebound with notifyDataSetChanged, redrawing any
                    // count typed into a row, while the waiting dialog covers the list.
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

    private void getValidLogin() {
        Call<CodeModel> call = ipService.getValidLogin(sessionKey);
        call.enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Only code 200 goes on to load the cart. Any other code, or a failed call, shows
                // the empty view.
                if (response.body().getCode() == 200) {
                    getData();
                } else {
                    vLoading.showEmpty();
                    DensityUtils.showToast(mContext, "重录异常，请重新登录");
                }
            }

            @Override
            public void onFail(String failCall) {
                vLoading.showEmpty();
                DensityUtils.showToast(mContext, "重录异常，请重新登录");
            }
        });
    }


    private void setView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dataAdapter = new ShoppingCartAdapter(mContext);
        dataAdapter.setCheckInterface(new ShoppingCartAdapter.CheckInterface() {
            @Override
            public void checkChild(int position, boolean isChecked) {
                // The adapter's position indexes list directly. The all-check box then mirrors
                // whether every row is now selected, and the totals are recomputed.
                list.get(position).setChoosed(isChecked);
                if (isAllCheck())
                    allCheck.setChecked(true);
                else
                    allCheck.setChecked(false);
                calculate();
            }
        });
        dataAdapter.setModifyCountInterface(new ShoppingCartAdapter.ModifyCountInterface() {
            @Override
            public void change(int p, int m) {
                // Positions past the end of list are ignored. The local count and totals change
                // before the request is sent, and they are rolled back if it fails.
                if (p < list.size()) {
                    ShoppingCartModel goods = list.get(p);
                    goods.setCount(m + "");
                    calculate();
                    // The model and the new count string are passed along, so a refusal can
                    // compare and restore exactly this row.
                    getEditcarCount(goods, m + "");
                }

            }
        });

        recyclerView.setAdapter(dataAdapter);
    }


    private void getData() {
        // The list is emptied before the request. The adapter only hears of new data once the
        // response arrives.
        list.clear();
        Call<List<ShoppingCartModel>> call = ipService.getUserShopCar(sessionKey);
        call.enqueue(new MyListCallBack<ShoppingCartModel>() {
            @Override
            public void onSuc(Response<List<ShoppingCartModel>> response) {
                list.addAll(response.body());
                for (ShoppingCartModel shoppingCartModel : list) {
                    // Records each row's server count as the baseline that rollbackCount restores.
                    savedCounts.put(shoppingCartModel.getCarid(), shoppingCartModel.getCount());
                }
                // Broadcasts the number of cart rows, not the item quantity.
                BusEventCart cartEvent = new BusEventCart(String.valueOf(list.size()));
                AppBus.getInstance().post(cartEvent);
                if (list.size() > 0) {
                    if (dataAdapter != null) {
                        // With ids given, rows outside ids keep whatever selection the model
                        // arrived with. Otherwise each row's selection comes from its add time.
                        if (ids.size() > 0) {
                            for (ShoppingCartModel shoppingCartModel : list) {
                                if (ids.contains(shoppingCartModel.getCarid())) {
                                    shoppingCartModel.setChoosed(true);
                                }
                            }
                        } else {
                            for (ShoppingCartModel shoppingCartModel : list) {
                                shoppingCartModel.setChoosed(DensityUtils.getCartChoose(shoppingCartModel.getAddtime()));

                            }
                        }
                        dataAdapter.updateList(list);

                        // Syncs the all-check box with the preselection before totals are
                        // computed.
                        if (isAllCheck())
                            allCheck.setChecked(true);
                        else
                            allCheck.setChecked(false);
                        calculate();
                    }
                    vLoading.showContent();
                } else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String failCall) {
                vLoading.showEmpty();
            }
        });
    }

    private void getEditcarCount(ShoppingCartModel shoppingCartModel, String count) {
        Call<CodeModel> call = ipService.getEditcarCount(sessionKey, count, shoppingCartModel.getCarid());
        call.enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    // The server accepted the count, so it becomes the new baseline for later
                    // rollbacks.
                    savedCounts.put(shoppingCartModel.getCarid(), count);
                } else {
                    rollbackCount(shoppingCartModel, count);
                }
            }

            @Override
            public void onFail(String failCall) {
                rollbackCount(shoppingCartModel, count);
            }
        });
    }

    private void rollbackCount(ShoppingCartModel shoppingCartModel, String count) {
        // Restores only if the row still shows the count this request sent. For example: send 3,
        // the user then sets 4, and 3 is refused. The row keeps 4, since the later request owns
        // that value. The failure toast shows either way.
        if (count.equals(shoppingCartModel.getCount())) {
            shoppingCartModel.setCount(savedCounts.get(shoppingCartModel.getCarid()));
            calculate();
            if (dataAdapter != null) {
                dataAdapter.notifyDataSetChanged();
            }
        }
        DensityUtils.showToast(mContext, "操作失败");
    }


    /**
     * An empty list yields true.
     */
    private boolean isAllCheck() {
        for (ShoppingCartModel group : list) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * Copies the all-check box state onto every row, then redraws and recomputes.
     */
    private void doCheckAll() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoosed(allCheck.isChecked());
        }
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
        calculate();
    }

    /**
     * 统计操作<br>
     * 1.先清空全局计数器<br>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     * 3.给底部的textView进行数据填充
     */
    private void calculate() {
        orderList.clear();
        totalCount = 0;
        totalPrice = 0.0;
        for (int i = 0; i < list.size(); i++) {
            ShoppingCartModel goods = list.get(i);
            if (goods.isChoosed()) {
                totalCount++;
                double countPrice = DoubleUtils.mul(Double.parseDouble(goods.getProductprice()), Double.parseDouble(goods.getCount()));// 总价  = 单价 * 数量
                double priceSum = DoubleUtils.sum(totalPrice, countPrice);// 总价 + 计算到购物车里面的一个值
                totalPrice = priceSum;
                if (!TextUtils.isEmpty(goods.getServiceid())) {
                    double countPrice1 = DoubleUtils.mul(Double.parseDouble(goods.getServiceprice()), Double.parseDouble(goods.getCount()));// 服务总价  = 服务单价 * 数量
                    double priceSun = DoubleUtils.sum(totalPrice, countPrice1);// 服务总价 + 计算到购物车里面的一个值
                    totalPrice = priceSun;
                }
                orderList.add(goods);
            }
        }
        // The sum is rounded to two places in half-up mode before it is shown and before checkout
        // sends it.
        totalPrice = DoubleUtils.round(totalPrice, 2, BigDecimal.ROUND_HALF_UP);
        totalMoney.setText("总价 ¥" + DensityUtils.priceFormat(totalPrice));
        goPay.setText("去结算(" + totalCount + ")");
    }


    @OnClick({R.id.add_care, R.id.all_check, R.id.del_goods, R.id.go_pay, R.id.right_text, R.id.top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_care:
                // Uses the count from the last calculate(), which is also the number shown in the
                // prompt.
                if (totalCount == 0) {
                    DensityUtils.showToast(mContext, "请选择要移动的商品");
                    return;
                }
                new PromptDialogAlert(mContext, "确定将该" + totalCount + "件商品移动到我的关注吗？", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        getRemoveAndfavorites();
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();

                break;
            case R.id.all_check:
                // The click has already toggled the checkbox, so its current state is what
                // doCheckAll copies to every row.
                if (allCheck.isChecked()) {
                    allCheck.setChecked(true);
                } else {
                    allCheck.setChecked(false);
                }
                if (list.size() > 0) {
                    doCheckAll();
                }
                break;
            case R.id.del_goods:
                if (totalCount == 0) {
                    DensityUtils.showToast(mContext, "请选择要删除的商品");
                    return;
                }
                new PromptDialogAlert(mContext, "确定删除该" + totalCount + "件商品吗？", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                    @Override
                    public void alertOk() {
                        getDeleteShopCar();
                    }

                    @Override
                    public void alertCanncel() {

                    }
                }).show();
                break;
            case R.id.go_pay:
                if (totalCount == 0) {
                    DensityUtils.showToast(mContext, "您还没有选择商品哦！");
                    return;
                }
                Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                // orderList is an ArrayList, so it can travel as a Serializable extra, together
                // with the rounded total from the same calculate() pass.
                intent.putExtra("orede_data", (Serializable) orderList);
                intent.putExtra("totalPrice", totalPrice);
                startActivity(intent);
                break;
            case R.id.right_text:
                // Edit mode only toggles while the cart has rows.
                if (list.size() > 0) {
                    if (status == 0) {
                        status = 1;
                    } else if (status == 1) {
                        status = 0;
                    }
                    setDataView();
                }
                break;
            case R.id.top_back:
                getBack();
                break;
        }
    }

    //移动到关注
    private void getRemoveAndfavorites() {
        waitingDialog.show();
        List<ShoppingCartModel> goods = getCheckedGoods();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < goods.size(); i++) {
            ShoppingCartModel coupon = goods.get(i);
            // Each selected row becomes "productid_serviceid", with "0" when there is no service.
            // Entries are joined by commas and the trailing comma is cut. Products 7 (service 2)
            // and 9 (no service) give "7_2,9_0".
            buffer.append(coupon.getProductid() + "_");
            if (!TextUtils.isEmpty(coupon.getServiceid())) {
                buffer.append(coupon.getServiceid());
            } else {
                buffer.append("0");
            }
            buffer.append(",");
        }
        String productid = buffer.toString().substring(0, buffer.toString().length() - 1);
        Call<CodeModel> call = ipService.getRemoveAndfavorites(productid, sessionKey);
        call.enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                waitingDialog.dismiss();
                if (response.body().getCode() == 200) {
                    // On success every moved row leaves the list. setDefalut zeroes the footer and
                    // unchecks the all-check box.
                    list.removeAll(goods);
                    dataAdapter.notifyDataSetChanged();
                    setDefalut();
                    // An empty cart leaves edit mode, restoring the checkout footer.
                    if (list.size() == 0) {
                        status = 0;
                        setDataView();
                    }

                } else {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }

            @Override
            public void onFail(String failCall) {
                waitingDialog.dismiss();
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    private void getDeleteShopCar() {
        waitingDialog.show();
        List<ShoppingCartModel> goods = getCheckedGoods();
        final List<ShoppingCartModel> deleted = new ArrayList<>();
        // Sends one blocking delete per selected row on a background thread. Only rows answered
        // with code 200 are collected in deleted. An exception ends the loop, so later rows stay
        // unconfirmed.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    for (int i = 0; i < goods.size(); i++) {
                        ShoppingCartModel model = goods.get(i);
                        Call<CodeModel> call = ipService.getDeleteShopCar(sessionKey, model.getProductid(), !TextUtils.isEmpty(model.getServiceid()) ? model.getServiceid() : "0");
                        Response<CodeModel> response = call.execute();
                        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
                            deleted.add(model);
                        }
                    }
                } catch (Exception ex) {

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void obj) {
                waitingDialog.dismiss();
                // Only items the server confirmed as deleted are removed locally.
                list.removeAll(deleted);
                dataAdapter.notifyDataSetChanged();
                // setDefalut zeroes the footer and unchecks the box. When some deletions failed,
                // the surviving rows are still selected, so calculate and isAllCheck rebuild the
                // footer from them. For example, 3 selected with 2 deleted leaves 1 counted.
                setDefalut();
                if (deleted.size() < goods.size()) {
                    calculate();
                    allCheck.setChecked(isAllCheck());
                    DensityUtils.showToast(mContext, "操作失败");
                }
                // An empty cart leaves edit mode, as after a move.
                if (list.size() == 0) {
                    status = 0;
                    setDataView();
                }
            }
        }.execute();
    }


    /**
     * Collects the selected rows into a new list in cart order, independent of orderList.
     */
    private List<ShoppingCartModel> getCheckedGoods() {
        List<ShoppingCartModel> goodBeens = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ShoppingCartModel goodBeen = list.get(i);
            if (goodBeen.isChoosed()) {
                goodBeens.add(list.get(i));
            }
        }
        return goodBeens;
    }

    /**
     * Resets only the footer, totals and the all-check box. Each row's own selection flag is left
     * as it is.
     */
    private void setDefalut() {
        orderList.clear();
        totalCount = 0;
        totalPrice = 0.0;
        totalPrice = DoubleUtils.round(totalPrice, 2, BigDecimal.ROUND_HALF_UP);
        totalMoney.setText("总价 ¥" + DensityUtils.priceFormat(totalPrice));
        goPay.setText("去结算(" + totalCount + ")");
        allCheck.setChecked(false);
    }

    /**
     * Status 0 shows the total and checkout. Status 1 shows move and delete and relabels the
     * toggle. Any other value leaves the views unchanged.
     */
    private void setDataView() {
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
}
