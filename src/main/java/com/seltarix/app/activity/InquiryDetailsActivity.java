/*
 * Shows the cart items picked for one inquiry, lets the user tick them and change quantities, and
 * sends the ticked items with their total to PlaceOrderActivity. onCreate reads a comma-separated
 * product id list from the intent, fetches the whole cart and keeps only matching items, all
 * pre-ticked. Every tick, select-all or quantity change goes through calculate, which rebuilds
 * orederList and the totals that the pay button depends on. A listener that detects the soft
 * keyboard closing redraws the list, and a BusEventPay event from the Otto bus closes the screen.
 */
package com.seltarix.app.activity;

import android.content.Intent;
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

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.ShoppingCartAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.WaitingDialog;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

public class InquiryDetailsActivity extends BaseActivity {
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    RecyclerView recyclerView;
    CheckBox allCheck;
    TextView totalMoney;
    TextView goPay;
    TextView delGoods;

    private ShoppingCartAdapter dataAdapter;
    private List<ShoppingCartModel> list = new ArrayList<>();
    /**
     * Ticked subset of list, in list order, rebuilt from scratch by calculate and handed to the
     * order screen.
     */
    private List<ShoppingCartModel> orederList = new ArrayList<>();

    /**
     * Both totals are valid only after calculate runs; totalCount counts ticked lines, not units.
     */
    private double totalPrice = 0.00;
    private int totalCount = 0;
    private BaseApi api;
    private ApiService ipService;
    private Handler handler;
    private WaitingDialog waitingDialog;
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Stays empty when no stored user is found, and in that case no request is made.
     */
    private String sessionKey = "";//当前登录密钥
    /**
     * Product ids from the intent; null unless onCreate finds both ids and a user.
     */
    private String[] ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shoppingcart_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.inquiry_de);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        AppBus.getInstance().register(this);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        waitingDialog = new WaitingDialog(mContext, "处理中");
        delGoods.setVisibility(View.GONE);
        vLoading = LoadingLayout.wrap(recyclerView);
        vLoading.showLoading();
        handler = new Handler();

        String VProductID = getIntent().getStringExtra("VProductID");
        Person person = InitUserPrefer();
        // Without ids or a user there is nothing to match, so the empty state is shown and no
        // request is sent.
        if (TextUtils.isEmpty(VProductID) || person == null) {
            vLoading.showEmpty();
        } else {
            sessionKey = person.getSessionKey();
            ids = VProductID.split(",");
            // enqueue returns at once, so setView below creates the adapter before the reply is
            // handled.
            getUserShopCar();
        }
        setView();
    }

    @Subscribe
    public void setPay(BusEventPay busEventShopCar) {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Removing the previous listener first keeps repeated onResume calls from stacking
        // duplicate listeners.
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom edge that grows by more than a third of the screen height is read as
                // the keyboard closing. On a 1920-pixel screen the limit is 640, so bottom moving
                // from 1000 to 1800 (a change of 800) triggers, while small relayouts and any
                // shrink do not.
                final int newHeight = bottom - oldBottom;
                int height = DensityUtils.getDisplay(mContext).heightPixels / 3;//软件盘
                // A zero bottom on either side means there is no previous or current size to
                // compare, so the change is ignored.
                if (oldBottom == 0 || bottom == 0 || newHeight <= height) {
                    return;
                }
                //监听到软件盘关闭时被触发
                Log.e("onLayoutChange===", "监听到软件盘关闭");
                waitingDialog.show();
                // The half-second delay lets the layout settle before focus returns to the list
                // and the rows redraw; the waiting dialog covers that gap.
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
        };
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks stops the delayed redraw from touching views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        AppBus.getInstance().unregister(InquiryDetailsActivity.this);
    }

    private void getUserShopCar() {
        // Emptied first so rows are not appended twice if this runs again.
        list.clear();
        ipService.getUserShopCar(sessionKey).enqueue(new MyListCallBack<ShoppingCartModel>() {
            @Override
            public void onSuc(Response<List<ShoppingCartModel>> response) {
                if (response.body().size() > 0) {
                    // Ids are matched by exact string: ids "12,15" against cart items 12, 13 and
                    // 15 keeps 12 and 15. A space after a comma would stop a match.
                    List<String> is = Arrays.asList(ids);
                    for (ShoppingCartModel sc : response.body()) {
                        if (is.contains(sc.getProductid())) {
                            sc.setChoosed(true);
                            list.add(sc);
                        }
                    }
                    if(list.size()>0){
                        vLoading.showContent();
                        if (dataAdapter != null) {
                            // The adapter receives its rows only through updateList.
                            dataAdapter.updateList(list);
                        }
                        if (isAllCheck()) {
                            allCheck.setChecked(true);
                        } else {
                            allCheck.setChecked(false);
                        }
                        // Without this, totalCount would stay 0 and go_pay would refuse to
                        // continue.
                        calculate();
                    }else{
                        vLoading.showEmpty();
                    }
                } else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                vLoading.showEmpty();
            }
        });
    }

    private void setView() {
        setDefalut();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置adapter
        dataAdapter = new ShoppingCartAdapter(mContext);
        dataAdapter.setCheckInterface(new ShoppingCartAdapter.CheckInterface() {
            @Override
            public void checkChild(int position, boolean isChecked) {
                // position indexes list directly, so the adapter's rows must stay in the same
                // order as list.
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
            public void change(int position, int count) {
                // Positions past the end of list are ignored instead of throwing.
                if (position < list.size()) {
                    ShoppingCartModel shop = list.get(position);
                    // The local count and the totals update before the server call, so the screen
                    // does not wait on the network.
                    shop.setCount(count + "");
                    calculate();
                    getEditcarCount(shop, "" + count);
                }
            }
        });
        recyclerView.setAdapter(dataAdapter);

    }

    private void getEditcarCount(ShoppingCartModel shop, String num) {
        // Saves the new quantity against the item's cart id, using the current session key.
        ipService.getEditcarCount(sessionKey, num, shop.getCarid()).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                response.body().getCode();
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    private void setDefalut() {
        // Zeroes the totals and labels; setView calls it while the list is still empty.
        orederList.clear();
        totalCount = 0;
        totalPrice = 0.00;
        totalMoney.setText("总价 ¥" + DensityUtils.priceFormat(totalPrice));
        goPay.setText("去结算(" + totalCount + ")");
        allCheck.setChecked(false);
    }

    /**
     * 判断是否全选
     */
    private boolean isAllCheck() {
        // An empty list counts as all checked, which is why select-all runs only when list has
        // items.
        for (ShoppingCartModel group : list) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    private void doCheckAll() {
        for (int i = 0; i < list.size(); i++) {
            // Copies the checkbox's state onto every item; the click has already toggled that
            // state before onViewClicked runs.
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
     * 2.遍历所有仓库的数据<br>
     * 3.如果某个商品被选中，则数量加1，并且将商品总价格也累加<br>
     * 4.将计数器统计的值显示到控件上<br>
     */
    private void calculate() {
        orederList.clear();
        totalCount = 0;
        totalPrice = 0.00;

        for (int i = 0; i < list.size(); i++) {
            ShoppingCartModel shop = list.get(i);
            if (shop.isChoosed()) {
                totalCount++;
                // Each ticked line costs price times count, plus its service price once when a
                // service id is set. For example, price 10.5, count 3 and service 5 give 31.5 + 5
                // = 36.5.
                double shopCount = DoubleUtils.mul(Double.parseDouble(shop.getProductprice()), Double.parseDouble(shop.getCount()));
                totalPrice = DoubleUtils.sum(totalPrice, shopCount);
                if (!TextUtils.isEmpty(shop.getServiceid())) {
                    totalPrice = DoubleUtils.sum(totalPrice, Double.parseDouble(shop.getServiceprice()));
                }
                orederList.add(shop);
            }
        }

        // The sum is rounded half-up to two decimals once, at the end; this rounded value is shown
        // and also passed to the order screen.
        totalPrice = DoubleUtils.round(totalPrice, 2, BigDecimal.ROUND_HALF_UP);
        totalMoney.setText("总价 ¥" + DensityUtils.priceFormat(totalPrice));
        goPay.setText("去结算(" + totalCount + ")");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.all_check:
                if (list.size() > 0) {
                    doCheckAll();
                }
                break;
            case R.id.go_pay:
                // totalCount 0 means nothing is ticked, so the order screen never opens with no
                // items.
                if (totalCount == 0) {
                    DensityUtils.showToast(mContext, "请选择要支付的商品");
                    return;
                }
                Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                // orederList is an ArrayList, so the Serializable cast holds; the rounded total
                // goes along under "totalPrice".
                intent.putExtra("orede_data", (Serializable) orederList);
                intent.putExtra("totalPrice", totalPrice);
                startActivity(intent);
                break;
        }
    }
}
