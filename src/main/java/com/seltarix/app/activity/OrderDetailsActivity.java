/*
 * Shows one order's details, fetched by the id in the "content_uid" extra, and offers the actions
 * its current state allows. onCreate binds the views, registers on the app event bus and, when a
 * stored session key exists, calls getOrderData. A successful fetch stores the body in infoModel
 * and calls setView, which fills every section and picks the bottom buttons. Button clicks go
 * through setBtWhite and setsetBtRed to server calls that, on code 200, post a BusEventOrderState.
 * This same instance subscribes to that event and refetches, so each completed action ends in a
 * fresh load. infoModel is shared by all handlers and is set only after a fetch succeeds.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.OrderItemAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.OrderStateEnum;
import com.seltarix.app.enums.PayTypeEnum;
import com.seltarix.app.enums.WebFunctionEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventDelivery;
import com.seltarix.app.listener.BusEventOrderState;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.listener.BusEventState;
import com.seltarix.app.model.AddressDetailsModel;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.OrderInfoModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ProductInfoModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.view.BottomAddServiceDialog;
import com.seltarix.app.view.ListScrollview;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.WaitingDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    /**
     * Given a new OrderItemAdapter on each setView call that finds at least one order item.
     */
    @BindView(R.id.order_items_recyclerView)
    ListScrollview orderItemsRecyclerView;//产品列表
    @BindView(R.id.order_id)
    TextView orderId;//订单号
    @BindView(R.id.order_state)
    TextView orderState;//订单状态
    /**
     * Runs only for Created orders that still have payment time left; when it ends, the order is
     * fetched again.
     */
    @BindView(R.id.remaining_time)
    CountdownView remainingTime;//剩余支付时间
    /**
     * Tapping it opens the payment-info web page, chosen in onViewClicked from the pay method
     * name.
     */
    @BindView(R.id.go_pay_info)
    TextView orderPayInfo;//支付方式
    @BindView(R.id.address_info_name)
    TextView addressInfoName;//收货信息:姓名和电话
    @BindView(R.id.address_info_address)
    TextView addressInfoAddress;//收货信息地址：省市区、街道
    @BindView(R.id.delivery_time_tv)
    TextView deliveryTimeTv;//配送日期
    @BindView(R.id.delivery_type_tv)
    TextView deliveryTypeTv;//配送类型
    /**
     * setView sets this button's text and visibility from the order state, but setBtWhite decides
     * the action by checking the state again, not the text.
     */
    @BindView(R.id.order_bt_white)
    TextView orderBtWhite;//左按钮
    /**
     * Like the left button, its action is chosen by setsetBtRed from the order state.
     */
    @BindView(R.id.order_bt_red)
    TextView orderBtRed;//右按钮
    @BindView(R.id.bottom_state_ll)
    LinearLayout bottomStateLl;//底部操作
    /**
     * Emptied and refilled by setDeList with one inflated row per status entry.
     */
    @BindView(R.id.order_delist_ll)
    LinearLayout orderDelistLl;//状态层
    @BindView(R.id.ic_order_right)
    ImageView icOrderRight;//图标状态
    /**
     * Wrapped by the loading layout in onCreate; it gets 50dp of bottom padding whenever the
     * bottom action bar is shown.
     */
    @BindView(R.id.order_info_ll)
    ScrollView orderInfoLl;//订单信息滚动层
    /**
     * Its height is forced to the app-wide title height in onCreate.
     */
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;//顶部统一高度栏
    @BindView(R.id.head_tips)
    TextView headTips;//头部标题
    @BindView(R.id.kc_andkd)
    RelativeLayout kcAndkd;// 客车/快递
    @BindView(R.id.kc_andkd_type)
    TextView kcAndkdType;// 客车/快递
    @BindView(R.id.kc_andkd_type_content)
    TextView kcAndkdTypeContent;// 客车/快递内容
    @BindView(R.id.znsn_rl)
    RelativeLayout znsnRl;// 	自己送/自己取	联系人：xx	电话：xx
    @BindView(R.id.znsn_tel)
    TextView znsnTel;// 	自己送/自己取联系方式
    @BindView(R.id.znsn_content)
    TextView znsnContent;//自己送/自己取首地址
    @BindView(R.id.bwps_rl)
    RelativeLayout bwpsRl;// 本网配送
    @BindView(R.id.bwps_type)
    TextView bwpsType;// 本网配送
    @BindView(R.id.bwps_serviceType)
    TextView bwpsServiceType;// 本网配送加急
    @BindView(R.id.bwps_provice)
    TextView bwpsProvice;// 本网配送详细地址
    @BindView(R.id.bwps_name)
    TextView bwpsName;// 本网配送姓名
    @BindView(R.id.bwps_tel)
    TextView bwpsTel;// 本网配送电话
    @BindView(R.id.total_money)
    TextView totalMoney;//商品金额
    @BindView(R.id.tax_money)
    TextView taxMoney;//税金
    @BindView(R.id.integral_money)
    TextView integralMoney;//积分抵现
    @BindView(R.id.balance_money)
    TextView balanceMoney;//余额
    @BindView(R.id.payable_money)
    TextView payableMoney;//应付总额
    @BindView(R.id.invoice_ordinary)
    RelativeLayout invoiceOrdinary;// 普通发票
    @BindView(R.id.invoice_type)
    TextView invoiceType;// 发票类型
    @BindView(R.id.invoice_company)
    TextView invoiceCompany;//发票抬头
    @BindView(R.id.invoice_monery)
    TextView invoiceMonery;//发票金额
    @BindView(R.id.invoice_content)
    TextView invoiceContent;//发票内容
    @BindView(R.id.tax_duty)
    TextView taxDuty;// 					增值税发票	纳税人识别号
    @BindView(R.id.invoice_tax)
    RelativeLayout invoiceTax;// 			增值税发票	注册地址：	
    @BindView(R.id.tax_Company_address)
    TextView taxCompanyAddress;//注册地址
    @BindView(R.id.tax_tel)
    TextView taxTel;//   				注册电话：
    @BindView(R.id.tax_bank)
    TextView taxBank;// 开户银行
    @BindView(R.id.tax_bankNum)
    TextView taxBankNum;//开户行账号

    @BindView(R.id.remarks)
    TextView remarks;//备注

    @BindView(R.id.payType_tv)
    TextView payTypeTv;//支付方式

    @BindView(R.id.invoice_info_no)
    TextView invoiceInfoNo;//不开发票

    /**
     * Shown only when the order reports a non-zero real paid fee.
     */
    @BindView(R.id.real_pay_rl)
    RelativeLayout realPayRl;//后支付

    @BindView(R.id.real_pay_fee)
    TextView realPayFee;//应付金额

    @BindView(R.id.real_pay_note)
    TextView realPayNote;//支付备注
    /**
     * Hidden at the start of every setView and shown again only for a Created order with time
     * left.
     */
    @BindView(R.id.remaining_time_ll)
    LinearLayout remainingTimeLl;//剩余付款时间层

    /**
     * sessionKey comes from the stored user in onCreate and OrderId from the intent extra;
     * getOrderData needs both.
     */
    private String sessionKey, OrderId;
    private OrderItemAdapter itemAdapter;
    private ApiService ipService;
    private WaitingDialog waitingDialog;
    /**
     * Null until the first fetch succeeds, then replaced on every reload; the click handlers and
     * bus subscribers read it.
     */
    private OrderInfoModel infoModel;
    private BaseApi api;
    /**
     * Last delivery choice received as a "details" event; it is handed back to the delivery editor
     * as the "delivery" extra and stays null until such an event arrives.
     */
    private BusEventDelivery enDelivery;
    /**
     * Written by setView from the server's delivery label and by setDelivery from the bus event;
     * whichever ran last wins.
     */
    private String deliveryType;
    /**
     * Built from the first order item; the customer-service button does nothing while this is
     * null.
     */
    private ProductInfoModel product;
    /**
     * Copy of the current order items, used by setBtWhite to build the product id list for
     * add-to-cart.
     */
    private List<OrderInfoModel.OrderItemsBean> dataList = new ArrayList<>();//商品子项列表

    /**
     * Views must be bound before they are used, and the loading state is shown before the fetch so
     * the content appears only once setView has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.order_info);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // From here until onDestroy, any posted event of a subscribed type can trigger a refetch
        // of this order.
        AppBus.getInstance().register(this);
        OrderId = getIntent().getStringExtra("content_uid");
        // vLoading is inherited from BaseActivity; wrapping the scroll view lets it swap between
        // loading, empty and content states.
        vLoading = LoadingLayout.wrap(orderInfoLl);
        vLoading.showLoading();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        waitingDialog = new WaitingDialog(mContext, "处理中");
        Person person = InitUserPrefer();
        // With no stored user or an empty session key, the empty state is shown and no request is
        // made; sessionKey stays null.
        if (person == null || TextUtils.isEmpty(person.getSessionKey())) {
            vLoading.showEmpty();
        } else {
            sessionKey = person.getSessionKey();
            getOrderData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the order id is read again; the sessionKey found in onCreate is reused.
        super.onNewIntent(intent);
        // When the activity is reused for another order, the id is replaced and the details are
        // reloaded. setView hides the delivery and invoice sections before showing the new ones.
        OrderId = intent.getStringExtra("content_uid");
        //根据id去重新加载
        getOrderData();
    }

    /**
     * Any BusEventOrderState triggers a reload, whatever state value it carries; the action
     * methods below post one after a code 200 reply.
     */
    @Subscribe
    public void setState(BusEventOrderState state) {
        //订单状态变而了
        getOrderData();

    }

    /**
     * Only pay_state 1 reloads the order; every other value is ignored.
     */
    @Subscribe
    public void setState(BusEventPay pay) {
        //第二次支付
        if (pay.getPay_state() == 1) {
            getOrderData();
        }
    }


    /**
     * Every cancel event reloads, with no check on its contents.
     */
    @Subscribe
    public void setPayBack(BusEventCancel cancel) {
        //退款和售后
        getOrderData();
    }

    /**
     * Turns a delivery choice from the editor into a JSON body for changeOrderDe. Only events
     * whose type is "details" are handled, so delivery events meant for other screens pass by. The
     * body always carries the delivery time, OrderID and AreaID, plus method-specific keys chosen
     * by the label.
     */
    @Subscribe
    public void setDelivery(BusEventDelivery delivery) {
        //修改配送方式的结果
        if (delivery != null && !TextUtils.isEmpty(delivery.getType())) {
            if (TextUtils.equals(delivery.getType(), "details")) {
                this.enDelivery = delivery;
                deliveryType = this.enDelivery.getDeliveryType();
                // An event with no delivery time sends an empty string for order1timevalue.
                String date = "";
                if (!TextUtils.isEmpty(enDelivery.getDeliveryTime())) {
                    date = enDelivery.getDeliveryTime();
                }
                // Any exception while building the body is caught with no message, and then no
                // request is sent.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("order1timevalue", date);
                    // Concatenating with "" turns the numeric ids into strings in the JSON.
                    obj.put("OrderID", infoModel.getOrderID() + "");
                    obj.put("AreaID", infoModel.getAreaID() + "");
                    // Maps each label to a short method code plus its own extra keys; for example
                    // "客车" yields order1psmethod "kc" and order1kckcvalue from getDelivery(). A
                    // label matching no case is sent without any order1psmethod key.
                    switch (deliveryType) {
                        case "物流待定":
                            obj.put("order1psmethod", "wldd");
                            break;
                        case "指哪送哪":
                            obj.put("order1psmethod", "znsn");
                            obj.put("order1znsnmobilevalue", enDelivery.getAddressTv());
                            break;
                        case "客车":
                            obj.put("order1psmethod", "kc");
                            obj.put("order1kckcvalue", enDelivery.getDelivery());
                            break;
                        case "快递":
                            obj.put("order1psmethod", "kd");
                            obj.put("order1kdvalue", enDelivery.getDelivery());
                            break;
                        case "帮我配货":
                            obj.put("order1psmethod", "bwps");
                            obj.put("order1bwpstypevalue", enDelivery.getPsService());
                            obj.put("order1bwpsmethodvalue", enDelivery.getPsTyep());
                            // The six address fields of the chosen delivery address are copied
                            // into separate keys.
                            AddressDetailsModel addressDetailsModel = enDelivery.getDeliveryAddress();
                            obj.put("order1bwpsprovalue", addressDetailsModel.getProid());
                            obj.put("order1bwpscityvalue", addressDetailsModel.getCityid());
                            obj.put("order1bwpsareavalue", addressDetailsModel.getAreaid());
                            obj.put("order1bwpsdetailvalue", addressDetailsModel.getAddress());
                            obj.put("order1bwpspeplovalue", addressDetailsModel.getName());
                            obj.put("order1bwpsmobilevalue", addressDetailsModel.getMobile());
                            break;
                        case "上门自提":
                            obj.put("order1psmethod", "smzt");
                            break;
                    }
                    getUpdate(obj);
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * getUpdate posts state 0 after a successful save; the reload then shows the delivery method
     * saved on the server.
     */
    @Subscribe
    public void setDeliveryView(BusEventState state) {
        //配送方式修改保存后刷新
        if (state != null) {
            if (state.getState() == 0) {
                getOrderData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this instance once it is destroyed.
        AppBus.getInstance().unregister(this);
    }

    /**
     * 获取订单详情
     */
    private void getOrderData() {
        // Success shows the content, replaces infoModel and runs setView; any failure shows the
        // empty state. Each call is a new request, so several triggers in a row fetch several
        // times.
        ipService.getOrderInfo(sessionKey, "" + OrderId).enqueue(new MyCallBack<OrderInfoModel>() {
            @Override
            public void onSuc(Response<OrderInfoModel> response) {
                vLoading.showContent();
                infoModel = response.body();
                setView();

            }

            @Override
            public void onFail(String msg) {
                vLoading.showEmpty();
            }
        });
    }

    /**
     * Redraws the whole screen from infoModel. Every section that may have been shown on an
     * earlier load is reset first: countdown, delivery panels, invoice panels. This lets the same
     * activity be refilled for another state or order.
     */
    private void setView() {
        orderId.setText("订单编号:" + infoModel.getOrderNo());
        orderState.setText(infoModel.getOrderStateName());
        remainingTimeLl.setVisibility(View.GONE);
        // Stopping the timer before anything else keeps a countdown from an earlier load from
        // firing after the order has changed.
        remainingTime.stop();
        // First group: states that show both buttons. SecondUnPaied gets "后续支付", Complete gets
        // add-to-cart and comment, AgreenUnCancel gets withdraw-cancel and refund, and Created may
        // start the payment countdown.
        if (OrderStateEnum.Created.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondUnPaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.AgreenUnCancel.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Complete.getKey().equals(infoModel.getOrderState())) {//待付款 后续支付
            if (OrderStateEnum.SecondUnPaied.getKey().equals(infoModel.getOrderState())) {
                orderBtRed.setText("后续支付");
            } else if (OrderStateEnum.Complete.getKey().equals(infoModel.getOrderState())) {
                orderBtWhite.setText("加入购物车");
                orderBtRed.setText("评论");
            } else if (OrderStateEnum.AgreenUnCancel.getKey().equals(infoModel.getOrderState())) {
                orderBtWhite.setText("撤回取消");
                orderBtRed.setText("退款申请");
            } else if (OrderStateEnum.Created.getKey().equals(infoModel.getOrderState())) {
                // The order time is parsed to a long, then turned into the remaining time; that
                // value goes to CountdownView.start, which counts milliseconds. The timer is shown
                // only if the value is positive.
                long time = DensityUtils.timeFormat(infoModel.getOrderTime(), true);
                long point = DensityUtils.getDistanceTime(time);
                if (point > 0) {
                    remainingTimeLl.setVisibility(View.VISIBLE);
                    remainingTime.start(point);
                    // On expiry the order is refetched, so the server's new state replaces the
                    // expired pending one.
                    remainingTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            remainingTime.stop();
                            getOrderData();
                        }
                    });
                }

            }
            orderBtRed.setVisibility(View.VISIBLE);
            orderBtWhite.setVisibility(View.VISIBLE);
            bottomStateLl.setVisibility(View.VISIBLE);
            // The 50dp bottom padding keeps the last content from sitting under the bottom bar.
            orderInfoLl.setPadding(0, 0, 0, DensityUtils.dip2px(mContext, 50));

        } else if (OrderStateEnum.Cancel.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Refund.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.UnRefund.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SendOut.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondPricePaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondPriceConfirmedPaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Paied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Confirmed.getKey().equals(infoModel.getOrderState())) {//取消 付完款之后
            orderBtRed.setVisibility(View.GONE);
            orderBtWhite.setVisibility(View.VISIBLE);
            if (OrderStateEnum.Cancel.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Refund.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.UnRefund.getKey().equals(infoModel.getOrderState())) {
                orderBtWhite.setText("加入购物车");
            } else {
                orderBtWhite.setText("取消订单");

            }
            bottomStateLl.setVisibility(View.VISIBLE);
            orderInfoLl.setPadding(0, 0, 0, DensityUtils.dip2px(mContext, 50));

        } else if (OrderStateEnum.Deliveried.getKey().equals(infoModel.getOrderState())) {//已发货
            orderBtWhite.setVisibility(View.GONE);
            orderBtRed.setVisibility(View.VISIBLE);
            orderBtRed.setText("确认收货");
            bottomStateLl.setVisibility(View.VISIBLE);
            orderInfoLl.setPadding(0, 0, 0, DensityUtils.dip2px(mContext, 50));

        } else {
            orderBtWhite.setVisibility(View.GONE);
            orderBtRed.setVisibility(View.GONE);
            bottomStateLl.setVisibility(View.GONE);
            orderInfoLl.setPadding(0, 0, 0, 0);
        }
        // Four non-breaking spaces indent the server-supplied HTML note.
        orderPayInfo.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;" + infoModel.getMarkHTML()));
        // The status rows are rebuilt only when the list has entries.
        if (infoModel.getDeList() != null && infoModel.getDeList().size() > 0) {
            setDeList();
        }
        //地址
        if (infoModel.getAddressInfo() != null) {
            addressInfoName.setText(infoModel.getAddressInfo().getConsigneeUserName() + " " + infoModel.getAddressInfo().getMobile());
            // The region line is written only when province, city and area names are all
            // non-empty.
            if (!TextUtils.isEmpty(infoModel.getAddressProName()) && !TextUtils.isEmpty(infoModel.getAddressCityName()) && !TextUtils.isEmpty(infoModel.getAddressAreaName())) {
                String address = infoModel.getAddressProName() + " " + infoModel.getAddressCityName() + " " + infoModel.getAddressAreaName();
                addressInfoAddress.setText(address + " " + infoModel.getAddressInfo().getAddress());
            }
            // An empty send date shows the fallback "以最快速度出货".
            deliveryTimeTv.setText(!TextUtils.isEmpty(infoModel.getAddressInfo().getSendDate()) ? infoModel.getAddressInfo().getSendDate() : "以最快速度出货");
        }

        //配送方式
        bwpsRl.setVisibility(View.GONE);
        // All three delivery panels are hidden first, so a reload with a different method never
        // leaves the old panel visible.
        kcAndkd.setVisibility(View.GONE);
        znsnRl.setVisibility(View.GONE);
        if (infoModel.getOrderExtra() != null) {
            OrderInfoModel.OrderExtraBean extraBean = infoModel.getOrderExtra();
            deliveryType = extraBean.getDelivery();
            deliveryTypeTv.setText(deliveryType);
            if (!TextUtils.isEmpty(deliveryType)) {
                // "帮我配送" and "帮我配货" share one panel; a label matching no case leaves every panel
                // hidden and only the label text is shown.
                switch (extraBean.getDelivery()) {
                    case "帮我配送":
                    case "帮我配货":
                        bwpsRl.setVisibility(View.VISIBLE);
                        bwpsType.setText(!TextUtils.isEmpty(extraBean.getRemark1()) ? extraBean.getRemark1() : "");
                        bwpsServiceType.setText(!TextUtils.isEmpty(extraBean.getServiceType()) ? extraBean.getServiceType() : "");
                        // The address line is filled only when the city name is non-empty;
                        // otherwise it is blank.
                        bwpsProvice.setText(!TextUtils.isEmpty(infoModel.getCityName()) ? infoModel.getCityName() + " " + extraBean.getAddress() : "");
                        bwpsName.setText(!TextUtils.isEmpty(extraBean.getName()) ? extraBean.getName() : "");
                        bwpsTel.setText(!TextUtils.isEmpty(extraBean.getMobile()) ? extraBean.getMobile() : "");
                        break;
                    case "客车":
                        kcAndkd.setVisibility(View.VISIBLE);
                        kcAndkdType.setText(extraBean.getDelivery());
                        kcAndkdTypeContent.setText(!TextUtils.isEmpty(infoModel.getBusShowName()) ? infoModel.getBusShowName() : "");
                        break;
                    case "快递":
                        kcAndkd.setVisibility(View.VISIBLE);
                        kcAndkdType.setText(extraBean.getDelivery());
                        kcAndkdTypeContent.setText(!TextUtils.isEmpty(infoModel.getExpressShowName()) ? infoModel.getExpressShowName() : "");
                        break;

                    case "指哪送哪":
                        znsnRl.setVisibility(View.VISIBLE);
                        znsnTel.setText(extraBean.getMobile());
                        break;
                }
            }

        }

        // The arrow icon appears for the same seven states in which onViewClicked lets the user
        // open the delivery editor.
        if (OrderStateEnum.Created.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Confirmed.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Paied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondUnPaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondPriceConfirmedPaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondPricePaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SendOut.getKey().equals(infoModel.getOrderState())) {
            icOrderRight.setVisibility(View.VISIBLE);
        } else {
            icOrderRight.setVisibility(View.GONE);
        }
        // The adapter receives the order state; its callbacks pass a position that indexes into
        // the current infoModel item list.
        if (infoModel.getOrderItems() != null && infoModel.getOrderItems().size() > 0) {
            itemAdapter = new OrderItemAdapter(mContext, infoModel.getOrderItems(), infoModel.getOrderState());
            orderItemsRecyclerView.setAdapter(itemAdapter);
            itemAdapter.setExchangeListener(new OrderItemAdapter.ExchangeListener() {
                @Override
                public void exchange(int position) {
                    OrderInfoModel.OrderItemsBean itemsBean = infoModel.getOrderItems().get(position);
                    Intent intent = new Intent(mContext, ProductExchangApplyActivity.class);
                    intent.putExtra("OrderItemID", itemsBean.getOrderItemID());
                    startActivity(intent);
                }

                @Override
                public void exchild(int position) {
                    OrderInfoModel.OrderItemsBean itemsBean = infoModel.getOrderItems().get(position);
                    Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra("VProductID", "" + itemsBean.getProductID());
                    startActivity(intent);
                }
            });
            // Only the first item's name and code go into product, which is used for customer
            // service and the add-service dialog.
            product = new ProductInfoModel();
            product.setProductName(infoModel.getOrderItems().get(0).getProductName());
            product.setProductCode(infoModel.getOrderItems().get(0).getProductCode());
            // Clearing first keeps items from piling up across reloads.
            dataList.clear();
            dataList.addAll(infoModel.getOrderItems());
        } else {

            // An order with no items hides the bottom bar even when its state chose buttons above,
            // because this step runs afterwards.
            orderBtWhite.setVisibility(View.GONE);
            orderBtRed.setVisibility(View.GONE);
            bottomStateLl.setVisibility(View.GONE);
            orderInfoLl.setPadding(0, 0, 0, 0);
        }

        //发票
        invoiceInfoNo.setVisibility(View.GONE);
        invoiceOrdinary.setVisibility(View.GONE);
        invoiceTax.setVisibility(View.GONE);
        if (infoModel.getInvoiceInfo() != null) {
            OrderInfoModel.InvoiceInfoBean infoBean = infoModel.getInvoiceInfo();
            if ("不开发票".equals(infoBean.getInvoiceType())) {
                invoiceInfoNo.setVisibility(View.VISIBLE);
            } else {
                invoiceOrdinary.setVisibility(View.VISIBLE);
                invoiceType.setText(infoBean.getInvoiceType());
                invoiceCompany.setText(infoBean.getInvoiceTitle());
                invoiceMonery.setText("￥" + String.valueOf(infoBean.getInvoicePrice()));
                invoiceContent.setText(infoBean.getInvoiceContent());
                // An empty taxpayer code is shown as "无".
                taxDuty.setText(!TextUtils.isEmpty(infoBean.getInvoiceCode()) ? infoBean.getInvoiceCode() : "无");
                if (infoBean.getInvoiceType().contains("增值税")) {
                    invoiceTax.setVisibility(View.VISIBLE);
                    taxCompanyAddress.setText(infoBean.getInvoiceAddress());
                    taxTel.setText(infoBean.getInvoiceTel());
                    taxBank.setText(infoBean.getInvoiceBank());
                    taxBankNum.setText(infoBean.getInvoiceBankAccount());
                }
            }
        }

        //备注
        remarks.setText(!TextUtils.isEmpty(infoModel.getOrderNote()) ? infoModel.getOrderNote() : "无备注信息");
        payTypeTv.setText(infoModel.getOrderPayMethodName());
        totalMoney.setText("￥" + DensityUtils.priceFormat(infoModel.getOrderProductPrice()));
        taxMoney.setText("￥" + DensityUtils.priceFormat(infoModel.getOrderShuiJin()));
        integralMoney.setText("-￥" + DensityUtils.priceFormat(infoModel.getPointDiscountAmount()));//积分抵现
        balanceMoney.setText("-￥" + DensityUtils.priceFormat(infoModel.getUserAccountDiscountAmount()));//余额抵现
        // Payable total = product price + tax − points discount − balance discount, rounded to 2
        // places half-up. For example 100 + 20.456 − 0 − 0 = 120.456, shown as ￥120.46.
        double totalFee = DoubleUtils.round(infoModel.getOrderProductPrice() + infoModel.getOrderShuiJin()
                - infoModel.getPointDiscountAmount() - infoModel.getUserAccountDiscountAmount(), 2, BigDecimal.ROUND_HALF_UP);
        // The computed total is written back into infoModel, which setsetBtRed serializes to the
        // cashier screen, so that screen sees this value.
        infoModel.setOrderPayPrice(totalFee);//应付价
        payableMoney.setText("￥" + DensityUtils.priceFormat(totalFee));
        // The exact comparison means any non-zero real paid fee shows the row; its empty note
        // falls back to "无信息".
        if (infoModel.getRealPayFee() != 0.0) {//有实付金额
            realPayRl.setVisibility(View.VISIBLE);
            realPayFee.setText("￥" + DensityUtils.priceFormat(infoModel.getRealPayFee()));
            realPayNote.setText(!TextUtils.isEmpty(infoModel.getRealPayNote()) ? infoModel.getRealPayNote() : "无信息");
        } else {
            realPayRl.setVisibility(View.GONE);
        }

    }


    /**
     * Removing existing rows first keeps repeated loads from duplicating entries. Each entry's
     * name and value go into one inflated row, in list order.
     */
    private void setDeList() {
        orderDelistLl.removeAllViews();
        for (int i = 0; i < infoModel.getDeList().size(); i++) {
            OrderInfoModel.DeListBean bean = infoModel.getDeList().get(i);
            View view = View.inflate(mContext, R.layout.activity_order_details_delist, null);
            TextView tvName = view.findViewById(R.id.order_delist_name);
            TextView tvTime = view.findViewById(R.id.order_delist_time);
            tvName.setText(bean.getName());
            tvTime.setText(bean.getValue());
            orderDelistLl.addView(view);
        }
    }

    /**
     * Every branch except back reads infoModel, which is set only after a successful fetch.
     */
    @OnClick({R.id.go_pay_info, R.id.top_back, R.id.order_bt_white, R.id.order_bt_red, R.id.delivery_ll, R.id.order_customer})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.go_pay_info://完成支付
                intent = new Intent(mContext, NodeInfoActivity.class);
                // The pay method name is matched by substring, in this order; the first match sets
                // web_key. A name matching none of them opens the page with no web_key extra.
                if (infoModel.getOrderPayMethodName().contains("线下")) {
                    intent.putExtra("web_key", WebFunctionEnum.underline.getKey());
                } else if (infoModel.getOrderPayMethodName().contains("银联")) {
                    intent.putExtra("web_key", WebFunctionEnum.unionpay.getKey());
                } else if (infoModel.getOrderPayMethodName().contains("支付宝")) {
                    intent.putExtra("web_key", WebFunctionEnum.alipay.getKey());
                } else if (infoModel.getOrderPayMethodName().contains("微信")) {
                    intent.putExtra("web_key", WebFunctionEnum.wechat.getKey());
                } else if (infoModel.getOrderPayMethodName().contains("余额")) {
                    intent.putExtra("web_key", WebFunctionEnum.balance.getKey());
                }
                mContext.startActivity(intent);
                break;
            case R.id.top_back://返回
                // getBack is inherited from BaseActivity.
                getBack();
                break;
            case R.id.order_bt_white://left
                setBtWhite();
                break;
            case R.id.order_bt_red://right
                setsetBtRed();
                break;
            case R.id.delivery_ll://修改配送方式

                // The delivery editor opens only for these seven states. Its result returns as a
                // BusEventDelivery of type "details", which setDelivery sends to the server.
                if (OrderStateEnum.Created.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Confirmed.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Paied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondUnPaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondPriceConfirmedPaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondPricePaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SendOut.getKey().equals(infoModel.getOrderState())) {
                    intent = new Intent(mContext, PlaceDeliveryActivity.class);
                    intent.putExtra("AreaID", "" + infoModel.getAreaID());
                    intent.putExtra("deliveryType", deliveryType);
                    intent.putExtra("delivery", enDelivery);
                    startActivity(intent);
                }
                break;
            case R.id.order_customer://客服
                // Needs product, which exists only when the order has items, and logged-in user
                // info; otherwise the click does nothing. The chat opens with the order number
                // ready to send.
                if (product != null && MyApplication.instances.personInfo != null) {
                    HashMap<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("name", MyApplication.instances.personInfo.getUserName()); // 设置客户名称,方便客服人员更容易的识别客户的信息
                    clientInfo.put("avatar", "http://www.shop.example/upload/images/" + MyApplication.instances.personInfo.getUserPhoto());// 设置客户的头像地址
                    clientInfo.put("userId", MyApplication.instances.personInfo.getUserID() + "");
                    clientInfo.put("tel", MyApplication.instances.personInfo.getMobile());
                    intent = new MQIntentBuilder(mContext)
                            .setClientInfo(clientInfo)
                            .setCustomizedId(MyApplication.instances.personInfo.getUserID() + "")// 设置当前客户"自定义ID"
                            .setPreSendTextMessage("我想咨询的订单号：\n【" + infoModel.getOrderNo() + "】")
                            .build();
                    startActivity(intent);
                }

                break;

        }
    }

    //左按钮事件 加入购物车\取消订单\撤回取消
    private void setBtWhite() {
        if (OrderStateEnum.Cancel.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Complete.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Refund.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.UnRefund.getKey().equals(infoModel.getOrderState())) {//加入购物车
            // The product ids are joined with commas and the trailing comma is cut off. For
            // example ids 12 and 34 give "12,34," and then "12,34"; repeated ids are kept.
            if (dataList.size() > 0) {
                final StringBuilder builder = new StringBuilder();
                for (OrderInfoModel.OrderItemsBean itemsBean : dataList) {
                    builder.append(itemsBean.getProductID()).append(",");
                }
                getAddShopCar(builder.toString().substring(0, builder.toString().length() - 1));
            } else {
                DensityUtils.showToast(mContext, "订单商品异常");
            }
        } else if (OrderStateEnum.Confirmed.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Paied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondUnPaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondPricePaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondPriceConfirmedPaied.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SendOut.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.Created.getKey().equals(infoModel.getOrderState())) {
            new PromptDialogAlert(mContext, "确认取消订单吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getCancelOrder();
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
        } else if (OrderStateEnum.AgreenUnCancel.getKey().equals(infoModel.getOrderState())) {
            new PromptDialogAlert(mContext, "确认撤回取消吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getWithDraw();
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
        }


    }

    //按钮右事件 确认收货\评论\退款\支付
    private void setsetBtRed() {
        if (OrderStateEnum.Deliveried.getKey().equals(infoModel.getOrderState())) {
            new PromptDialogAlert(mContext, "您是不是已经收到您购买的商品?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getSureDeli();
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
        } else if (OrderStateEnum.Complete.getKey().equals(infoModel.getOrderState())) {
            //跳转订单评论
            startActivity(new Intent(mContext, MyCommentActivity.class));
        } else if (OrderStateEnum.AgreenUnCancel.getKey().equals(infoModel.getOrderState())) {
            new PromptDialogAlert(mContext, "确认申请退款吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    getRefund();
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
        } else if (OrderStateEnum.Created.getKey().equals(infoModel.getOrderState()) || OrderStateEnum.SecondUnPaied.getKey().equals(infoModel.getOrderState())) {//去支付
            Intent intent = new Intent(mContext, CashierDeskActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("infoModel", infoModel);
            bundle.putString("PayType", PayTypeEnum.ScondPay.getKey());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 撤回取消申请
     */
    private void getWithDraw() {

        // A 200 code shows a toast and posts an order-state event, which reaches this instance's
        // own subscriber and triggers a reload. Other codes change nothing and show no message.
        ipService.getWithDraw(sessionKey, "" + infoModel.getOrderID()).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    BusEventOrderState state1 = new BusEventOrderState(OrderStateEnum.AgreenUnCancel.getKey());
                    // The key carried in the event is not read by this class's subscriber; it
                    // reloads no matter what.
                    AppBus.getInstance().post(state1);
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * 确认收货
     */
    private void getSureDeli() {

        // Same pattern as the withdraw call: only code 200 posts the reload event, and a network
        // failure shows "操作失败".
        ipService.getSureDeli(sessionKey, "" + infoModel.getOrderID()).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    BusEventOrderState state1 = new BusEventOrderState(OrderStateEnum.Deliveried.getKey());
                    AppBus.getInstance().post(state1);
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * 申请退款
     */
    private void getRefund() {
        // The refund reply posts the same AgreenUnCancel key as the withdraw call; here only the
        // reload matters.
        ipService.getRefund(sessionKey, "" + infoModel.getOrderID()).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "申请退款成功");
                    BusEventOrderState state1 = new BusEventOrderState(OrderStateEnum.AgreenUnCancel.getKey());
                    AppBus.getInstance().post(state1);
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, "申请退款失败");
            }
        });
    }

    /**
     * 取消订单
     */
    private void getCancelOrder() {
        // After a successful cancel, the reload shows the server's new state and buttons.
        ipService.getCancelOrder(sessionKey, "" + infoModel.getOrderID()).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "订单取消成功");
                    BusEventOrderState state1 = new BusEventOrderState(OrderStateEnum.Cancel.getKey());
                    AppBus.getInstance().post(state1);
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, "订单取消失败");
            }
        });
    }

    /**
     * 加入购物车
     */
    private void getAddShopCar(final String productIds) {
        // A confirmation dialog comes first. The waiting dialog covers the request and is
        // dismissed on both success and failure. Code 200 opens the cart; any other code shows the
        // server's message.
        new PromptDialogAlert(mContext, "确认添加到购物车吗?", "确定", "取消", new PromptDialogAlert.DialogAlertOKListener() {
            @Override
            public void alertOk() {

                waitingDialog.show();
                ipService.getAddMoreShopCar(sessionKey, productIds).enqueue(new MyCallBack<CodeModel>() {
                    @Override
                    public void onSuc(Response<CodeModel> response) {
                        waitingDialog.dismiss();
                        if (response.body().getCode() == 200) {
                            Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                            startActivity(intent);
                        } else {
                            DensityUtils.showToast(mContext, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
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
     * 修改配送方式
     */
    private void getUpdate(JSONObject jsonObject) {
        // The JSON built by setDelivery is sent as the request body. Success posts
        // BusEventState(0), which setDeliveryView turns into a reload; a non-200 code and a
        // failure both show "操作失败".
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());
        ipService.changeOrderDe(sessionKey, requestBody).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    BusEventState state = new BusEventState(0);
                    AppBus.getInstance().post(state);
                } else {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }

    /**
     * Opens the add-service dialog for the first order item with the "Order" tag; on submit, the
     * entered content and additional code go to getAddService.
     */
    private void getAddServiceDialog() {
        new BottomAddServiceDialog(mContext, product, "Order", new BottomAddServiceDialog.DialogAlertListener() {
            @Override
            public void alertSubmit(String content, String vAdditionalCode) {
                getAddService(content, vAdditionalCode);
            }

            @Override
            public void alertCanncel() {

            }
        }).show();
    }

    /**
     * 添加增值服务
     */
    private void getAddService(String content, String productId) {
        // The dialog's additional code is passed in the productId position, together with the
        // order number as a string and null as the last argument; both failure paths show the same
        // retry message.
        ipService.getAddService(sessionKey, productId, content, "" + infoModel.getOrderNo(), null).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "添加成功");
                } else {
                    DensityUtils.showToast(mContext, "提交失败，请重试");
                }
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, "提交失败，请重试");
            }
        });
    }
}
