/*
 * Runs a cashier screen that collects payment for an order, a second-stage order payment, a
 * payment described by an ROrderInfoModel, or an account recharge. onCreate turns the launch type
 * and model extras into OrderId, payPrice and PayType, then fetches the user's payment methods,
 * which setMethodView lists with the first one preselected. The submit click validates the choice
 * and routes through setPay either to a UnionPay web page or to goPay, which asks the server for a
 * payment value and hands it to the Alipay or WeChat SDK. Outcomes come back as BusEventPay events
 * on AppBus, and setPayResult decides whether to open the success screen and close.
 */
package com.seltarix.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.PayTypeAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.OrderStateEnum;
import com.seltarix.app.enums.PayStatusEnum;
import com.seltarix.app.enums.PayTypeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.http.UrlConfig;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.OrderInfoModel;
import com.seltarix.app.model.OrderListModel;
import com.seltarix.app.model.PayMethodModel;
import com.seltarix.app.model.PayResult;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.ROrderInfoModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;
import com.seltarix.app.utils.MoneyEditUtils;
import com.seltarix.app.utils.WXPayUtils;
import com.seltarix.app.view.ListScrollview;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.WaitingDialog;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import retrofit2.Response;

public class CashierDeskActivity2 extends BaseActivity {
    /**
     * Message code that alipayPay's worker thread sets so that mHandler recognises the Alipay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;

    TextView headTips;
    LinearLayout indexactivityToprlRl;
    TextView price;
    ListScrollview payTypeRecyclerView;
    LinearLayout cashierDeskPrice;
    EditText rechargeMoney;
    LinearLayout rechargeMoneyLl;

    private BaseApi api;
    private ApiService ipService;
    private UMShareAPI mShareAPI;
    private IWXAPI wxapi;
    private WaitingDialog waitingDialog;
    private PayTypeAdapter typeAdapter;

    /**
     * -1 means no payment method is chosen, and submit refuses to pay until setMethodView or the
     * adapter's check callback stores a real ID.
     */
    private int PayID = -1;
    private String errorMsg;
    private String sessionKey = "";
    private String userid = "";
    private String payName = "";
    /**
     * PayType is sent to the server, and onCreate may rewrite it (ScondPay and OrderList launches
     * become Order or ScondPay). PayType2 is set to Order only for a direct Order launch, and
     * setPayResult uses it to decide whether to open the success screen.
     */
    private String PayType = "";
    private String PayType2 = "";
    /**
     * Stays "0" for recharges, because the CZ branch never sets it.
     */
    private String OrderId = "0";

    private List<PayMethodModel> methodModels = new ArrayList<>();
    /**
     * The recharge subset of methodModels with offline methods removed. The adapter's positions
     * index whichever list it was built with.
     */
    private List<PayMethodModel> methodModels2 = new ArrayList<>();
    /**
     * The price that is shown and sent with the payment. For recharges, check() overwrites it with
     * the typed amount.
     */
    private double payPrice = 0;
    /**
     * The pay-by window quoted in the leave dialog. onCreate replaces it with a value computed
     * from the order time when an unpaid order model is passed in.
     */
    private String orderTime = "48小时";

    /**
     * The onCreate branches are exclusive, so at most one of these three is set. If all are null,
     * the submit handler treats the launch as a direct order.
     */
    private OrderInfoModel infoModel;
    private ROrderInfoModel rInfoModel;
    private OrderListModel.ResultBean listModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitSYTSDK();
        setContentView(R.layout.activity_cashier_desk_layout2);
        // Binding must come after setContentView, because the binding looks up each field's view
        // in the inflated layout.
        ButterKnife.bind(this);

        headTips.setText(R.string.cashierdesk);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // This is paired with unregister in onDestroy, so the @Subscribe methods receive pay
        // events only while this screen exists.
        AppBus.getInstance().register(this);
        Bundle b = getIntent().getExtras();
        PayType = b.getString("PayType");
        // Each branch fills OrderId and payPrice from the extras for its type. Only a direct Order
        // launch sets PayType2.
        if (PayTypeEnum.Order.getKey().equals(PayType)) {
            PayType2 = PayTypeEnum.Order.getKey();
            OrderId = b.getString("OrderId");
            payPrice = b.getDouble("payPrice");

        } else if (PayTypeEnum.ScondPay.getKey().equals(PayType)) {
            infoModel = (OrderInfoModel) b.getSerializable("infoModel");
            if (infoModel != null) {
                OrderId = infoModel.getOrderID() + "";
                // An order in its second unpaid state pays its real pay fee as a ScondPay. Any
                // other state pays the full order price as an Order and computes the remaining pay
                // window.
                if (OrderStateEnum.SecondUnPaied.getKey().equals(infoModel.getOrderState())) {
                    payPrice = infoModel.getRealPayFee();
                    PayType = PayTypeEnum.ScondPay.getKey();
                } else {
                    payPrice = infoModel.getOrderPayPrice();
                    PayType = PayTypeEnum.Order.getKey();
                    orderTime = DensityUtils.generateTime(DensityUtils.getDistanceTime(DensityUtils.timeFormat((infoModel.getOrderTime()), true)));
                }

            }
        } else if (PayTypeEnum.Refund.getKey().equals(PayType)) {
            rInfoModel = (ROrderInfoModel) b.getSerializable("rInfoModel");
            if (rInfoModel != null && rInfoModel.getRModel() != null) {
                payPrice = rInfoModel.getRModel().getAmount();
                OrderId = rInfoModel.getRModel().getROrderID() + "";
            }

        } else if (PayTypeEnum.CZ.getKey().equals(PayType)) {
            // A recharge hides the fixed price row and shows an amount field, which check() reads
            // at submit time.
            MoneyEditUtils.afterDotTwo(rechargeMoney);
            cashierDeskPrice.setVisibility(View.GONE);
            rechargeMoneyLl.setVisibility(View.VISIBLE);
        } else if (PayTypeEnum.OrderList.getKey().equals(PayType)) {
            listModel = (OrderListModel.ResultBean) b.getSerializable("listModel");
            if (listModel != null) {
                OrderId = listModel.getOrderID() + "";
                if (OrderStateEnum.SecondUnPaied.getKey().equals(listModel.getState())) {
                    payPrice = Double.valueOf(listModel.getRealPayFee());
                    PayType = PayTypeEnum.ScondPay.getKey();
                } else {
                    PayType = PayTypeEnum.Order.getKey();
                    // Subtracts the point and account discounts from the amount, then rounds
                    // half-up to two places: 100 − 5 − 12.125 = 82.875 becomes 82.88.
                    payPrice = listModel.getAmount() - listModel.getPointDiscountAmount() - listModel.getUserAccountDiscountAmount();
                    payPrice = DoubleUtils.round(payPrice, 2, BigDecimal.ROUND_HALF_UP);
                    orderTime = DensityUtils.generateTime(DensityUtils.getDistanceTime(DensityUtils.timeFormat((listModel.getOrderTime()), true)));
                }
            }
        }

        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // Used on submit to confirm that WeChat is installed before a WeChat payment is started.
        mShareAPI = UMShareAPI.get(mContext);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        waitingDialog = new WaitingDialog(mContext, "处理中");
        Person person = InitUserPrefer();

        // Methods are fetched only for a logged-in user. Otherwise the list stays empty, PayID
        // stays -1, and submit asks the user to pick a method.
        if (person != null) {
            if (person.getLogonUser() != null) {
                sessionKey = person.getSessionKey();
                userid = person.getLogonUser().getUserId() + "";
                getPayMethod();
            }
        }

        price.setText("￥" + DensityUtils.priceFormat(payPrice));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Handles a pay outcome from every path. It shows the status name, and for any status other
     * than cancel it closes the screen. Before closing, it opens the success screen if the launch
     * was a direct Order, with the UnderLine extra marking an offline method. A cancel leaves the
     * cashier open so the user can retry.
     */
    @Subscribe
    public void setPayResult(BusEventPay busEventPay) {
        int paytag = busEventPay.getPay_state();
        String s = PayStatusEnum.getName(paytag);
        DensityUtils.showToast(mContext, s);
        if (paytag != PayStatusEnum.cancel.getKey()) {
            if (PayTypeEnum.Order.getKey().equals(PayType2)) {
                Intent i = new Intent(mContext, PlaceOrderSuccessActivity.class);
                i.putExtra("content_uid", OrderId);
                if (payName.contains("线下")) {
                    i.putExtra("UnderLine", true);
                }
                CashierDeskActivity2.this.startActivity(i);
            }
            CashierDeskActivity2.this.finish();
        }
    }

    /**
     * Only reports the cancellation; the screen stays open.
     */
    @Subscribe
    public void setPayBack(BusEventCancel busEventCancel) {
        DensityUtils.showToast(mContext, PayStatusEnum.cancel.getName());
    }

    /**
     * The fetch is asynchronous. Results are appended to methodModels, and the list view is built
     * only when at least one method arrives, so a failed or empty reply leaves PayID at -1.
     */
    private void getPayMethod() {
        ipService.getPayMethod(sessionKey).enqueue(new MyListCallBack<PayMethodModel>() {
            @Override
            public void onSuc(Response<List<PayMethodModel>> response) {
                methodModels.addAll(response.body());
                if (methodModels.size() > 0) setMethodView();
            }

            @Override
            public void onFail(String msg) {
                DensityUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * For recharges, builds the adapter over the filtered methodModels2. Each adapter's check
     * callback reads from the same list the adapter displays, so a tapped position maps to the
     * right method.
     */
    private void setMethodView() {
        if (PayTypeEnum.CZ.getKey().equals(PayType)) {
            for (PayMethodModel pay : methodModels) {
                if (!pay.getPayModelName().contains("线下")) {
                    methodModels2.add(pay);
                }
            }
            typeAdapter = new PayTypeAdapter(mContext, methodModels2, new PayTypeAdapter.CheckListener() {
                @Override
                public void check(int position) {
                    PayID = methodModels2.get(position).getPayModelID();
                    payName = methodModels2.get(position).getPayModelName();
                }
            });
        } else {
            typeAdapter = new PayTypeAdapter(mContext, methodModels, new PayTypeAdapter.CheckListener() {
                @Override
                public void check(int position) {
                    PayID = methodModels.get(position).getPayModelID();
                    payName = methodModels.get(position).getPayModelName();
                }
            });
        }
        // Preselects the first shown method so that a submit without tapping a row still has a
        // PayID. If every method is offline, the recharge list is empty and PayID stays -1.
        List<PayMethodModel> shownModels = PayTypeEnum.CZ.getKey().equals(PayType) ? methodModels2 : methodModels;
        if (shownModels.size() > 0) {
            PayID = shownModels.get(0).getPayModelID();
            payName = shownModels.get(0).getPayModelName();
        }
        payTypeRecyclerView.setAdapter(typeAdapter);
    }

    /**
     * Chooses the path by the selected method's name: 银联 opens the UnionPay page, and 支付宝 and 微信
     * go through goPay with tag 1 or 2. A name that matches none of these does nothing.
     */
    private void setPay() {
        if (payName.contains("银联")) {
            unionPay();
        } else if (payName.contains("支付宝")) {
            goPay(1);
        } else if (payName.contains("微信")) {
            goPay(2);
        }
    }

    private void unionPay() {
        // Each value is appended as Java prints it, so a payPrice of 12.5 becomes CZAmount=12.5
        // and an unset OrderId sends OrderID=0.
        String s_url = UrlConfig.baseUrl + "apppay/?SessionKey=" + sessionKey
                + "&OrderID=" + OrderId + "&CZAmount=" + payPrice +
                "&CallBackUrl=" + UrlConfig.basePath + "appcallback/unionpay&PayType=" + PayType + "&UserID=" + userid + "&PayModelID=" + PayID;

        Intent i = new Intent(mContext, UnionPayAcrtivity.class);
        i.putExtra("web_key", s_url);

        // Recharges pass ViewType 2 to UnionPayAcrtivity; other types pass no ViewType.
        if (PayTypeEnum.CZ.getKey().equals(PayType)) {
            i.putExtra("ViewType", 2);
        }
        startActivity(i);
    }

    /**
     * Asks the server to create the payment, then passes the returned RValue to Alipay as its
     * order string (tag 1) or to WeChat as the prepay ID (tag 2). A failed call, or an exception
     * thrown while handling the reply, posts a cancel event so setPayResult keeps the screen open,
     * and shows a payment-error toast.
     */
    private void goPay(int tag) {
        waitingDialog.show();
        ipService.getGoPay(sessionKey, OrderId, payPrice, PayType, userid, PayID, "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // The waiting dialog is closed in both callbacks before anything else runs.
                waitingDialog.dismiss();
                try {
                    if (tag == 1) {
                        alipayPay(response.body().getRValue());
                    } else if (tag == 2) {
                        wechatPay(response.body().getRValue());
                    }
                } catch (Exception e) {
                    BusEventPay busEventPay = new BusEventPay(PayStatusEnum.cancel.getKey());
                    AppBus.getInstance().post(busEventPay);
                    DensityUtils.showToast(mContext, "支付异常");
                }
            }

            @Override
            public void onFail(String msg) {
                waitingDialog.dismiss();
                DensityUtils.showToast(mContext, "支付异常");
                BusEventPay busEventPay = new BusEventPay(PayStatusEnum.cancel.getKey());
                AppBus.getInstance().post(busEventPay);
            }
        });
    }

    /**
     * 微信支付
     */
    protected void wechatPay(String id) {
        // Fills the request from fixed IDs, the server's prepay ID, a new 32-character nonce and
        // the current timestamp.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID"; // 应用APPID

        req.partnerId = "YOUR_WECHAT_PARTNER_ID"; // 商户号
        req.prepayId = id; // 预支付订单的ID
        req.packageValue = "Sign=WXPay";
        req.nonceStr = WXPayUtils.getRandomString(32);
        req.timeStamp = String.valueOf(WXPayUtils.genTimeStamp());

        // A TreeMap keeps the keys in ascending order (appid, noncestr, package, partnerid,
        // prepayid, timestamp), so genAppSign receives them sorted. These values must equal the
        // request fields, so change both together.
        SortedMap<Object, Object> signParams = new TreeMap<>();
        signParams.put("appid", req.appId);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("package", req.packageValue);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("timestamp", req.timeStamp);


        // 生成签名
        String sign = WXPayUtils.genAppSign(signParams);
        req.sign = sign;
        // 调起微信支付
        wxapi.sendReq(req);
    }

    /**
     * 支付宝支付
     */
    private void alipayPay(final String param) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map goes
        // to mHandler, which posts the bus event back on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(param, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main thread's looper. Only the success status string posts a success event; every other
     * status, including a missing one, posts cancel.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        BusEventPay busEventPay = new BusEventPay(PayStatusEnum.success.getKey());
                        AppBus.getInstance().post(busEventPay);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        BusEventPay busEventPay = new BusEventPay(PayStatusEnum.cancel.getKey());
                        AppBus.getInstance().post(busEventPay);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Both bound views route clicks here, and the view ID tells them apart.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.top_back:

                onBack();

                break;
            case R.id.submit_pay:

                // Drops rapid repeat taps so that one tap cannot start two payments.
                if (DensityUtils.isFastDoubleClick()) {
                    return;
                }
                if (PayID != -1) {
                    // The checks run in order: a method must be chosen, and WeChat must be
                    // installed when it is the chosen method.
                    if (payName.contains("微信") && !mShareAPI.isInstall(mContext, SHARE_MEDIA.WEIXIN)) {
                        DensityUtils.showToast(mContext, "您还没有安装微信");
                    } else {
                        // Recharges refuse offline methods and need a non-empty amount. check()
                        // also stores that amount in payPrice, which unionPay and goPay then send.
                        if (PayTypeEnum.CZ.getKey().equals(PayType)) {
                            if (payName.contains("线下")) {
                                DensityUtils.showToast(mContext, "充值暂不支持线下付款");
                            } else if (check()) {
                                setPay();
                            } else {
                                DensityUtils.showToast(mContext, errorMsg);
                            }
                        } else {
                            // With no model extra, an offline method posts a paid event at once,
                            // and setPayResult treats it as a completed payment. With a model, an
                            // offline method opens UnderLinePayActivity for the order instead.
                            if (infoModel == null && rInfoModel == null && listModel == null) {
                                if (payName.contains("线下")) {
                                    BusEventPay busEventPay = new BusEventPay(PayStatusEnum.paid.getKey());
                                    AppBus.getInstance().post(busEventPay);

                                } else {
                                    setPay();
                                }
                            } else {
                                if (payName.contains("线下")) {
                                    Intent i = new Intent(mContext, UnderLinePayActivity.class);
                                    i.putExtra("orderID", OrderId);
                                    startActivity(i);
                                } else {
                                    setPay();
                                }
                            }
                        }

                    }
                } else {
                    DensityUtils.showToast(mContext, "请选择支付方式");
                }

                break;
        }

    }

    /**
     * Order payments ask for confirmation, quoting orderTime. Confirming posts a back event on
     * AppBus and finishes, while "继续支付" leaves the screen open. Every other type finishes at once.
     */
    @Override
    protected void onBack() {
        super.onBack();
        if (PayTypeEnum.Order.getKey().equals(PayType)) {
            new PromptDialogAlert(mContext, "确认离开收银台？您的订单在" + orderTime + "内未支付将被取消，请尽快完成支付", "确认离开", "继续支付", new PromptDialogAlert.DialogAlertOKListener() {
                @Override
                public void alertOk() {
                    BusEventPay busEventPay = new BusEventPay(PayStatusEnum.back.getKey());
                    AppBus.getInstance().post(busEventPay);
                    finish();
                }

                @Override
                public void alertCanncel() {

                }
            }).show();
        } else {
            finish();
        }
    }

    /**
     * Empty text fails with a message and focuses the field. Otherwise the text is parsed into
     * payPrice, for example "20.5" becomes 20.5. Nothing beyond emptiness is checked here.
     */
    private boolean check() {
        String rM = rechargeMoney.getText().toString();
        if (TextUtils.isEmpty(rM)) {
            errorMsg = "充值金额不能为空";
            rechargeMoney.requestFocus();

            return false;
        } else {
            payPrice = Double.valueOf(rM);
            return true;
        }
    }

}
