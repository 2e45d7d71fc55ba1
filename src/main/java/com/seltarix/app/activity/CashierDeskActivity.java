/*
 * Runs the payment step for an order handed over in the intent. It shows the amount, lets the user
 * pick one of four payment methods and submits the order with that method. onCreate reads the
 * AddOrderModel and the price from the extras, along with the stored session key. onViewClicked
 * keeps the four check boxes exclusive and stores a method code in pay_type. The submit button
 * copies that code into the order before addOrder serialises it to JSON and posts it, and the
 * server's reply code decides which toast is shown.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.model.AddOrderModel;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.PayMethodModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class CashierDeskActivity extends BaseActivity {
    TextView headTips;
    CheckBox alipayPayCb;
    CheckBox wechatPayCb;
    CheckBox underLineCb;
    CheckBox unionpayCb;
    LinearLayout indexactivityToprlRl;
    TextView price;
    RelativeLayout unionpayRl;
    RelativeLayout underLineRl;

    private BaseApi api;
    private ApiService ipService;
    /**
     * Starts at 0, so submitting before any row is tapped sends 0; the rows set 9, 10, 11 or 13.
     */
    private int pay_type = 0;
    private AddOrderModel parameter;
    private String sessionKey = "";
    private List<PayMethodModel> methodModels = new ArrayList<>();
    private double payPrice = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.InitSYTSDK();
        setContentView(R.layout.activity_cashier_desk_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.cashierdesk);
        //设置头部高度
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        Bundle bundle = getIntent().getExtras();
        // The bundle is dereferenced directly, so the intent must carry extras; a null parameter
        // would make the submit branch throw when it sets paymethod.
        parameter = (AddOrderModel) bundle.getSerializable("parameter");
        payPrice = bundle.getDouble("payPrice");
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        Person person = InitUserPrefer();
        if (person != null)
            sessionKey = person.getSessionKey();
        // String.valueOf prints a double in Java's default form, e.g. 12.5 shows as "￥12.5" and
        // 12.0 as "￥12.0", not fixed to two decimals.
        price.setText("￥" + String.valueOf(payPrice));

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.unionpay_rl://银联
                pay_type = 9;
                unionpayCb.setChecked(true);
                wechatPayCb.setChecked(false);
                alipayPayCb.setChecked(false);
                underLineCb.setChecked(false);
                break;
            case R.id.wechat_pay_rl:
                pay_type = 11;
                unionpayCb.setChecked(false);
                wechatPayCb.setChecked(true);
                alipayPayCb.setChecked(false);
                underLineCb.setChecked(false);
                break;
            case R.id.alipay_pay_rl:
                pay_type = 10;
                unionpayCb.setChecked(false);
                wechatPayCb.setChecked(false);
                alipayPayCb.setChecked(true);
                underLineCb.setChecked(false);
                break;
            case R.id.under_line_rl:
                pay_type = 13;
                unionpayCb.setChecked(false);
                wechatPayCb.setChecked(false);
                alipayPayCb.setChecked(false);
                underLineCb.setChecked(true);
                break;
            // The chosen code is written into the order object just before sending, so the last
            // row tapped decides the method.
            case R.id.submit_pay:
                parameter.paymethod = pay_type;
                addOrder();
                break;
        }
    }

    private void addOrder() {
        try {
            // Gson writes every non-transient, non-static field of parameter, including the
            // paymethod just set, into the JSON body.
            Gson gson = new Gson();
            String string = gson.toJson(parameter);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"), string);
            ipService.addOrder(sessionKey, body).enqueue(new MyCallBack<CodeModel>() {
                @Override
                public void onSuc(Response<CodeModel> response) {
                    // A reply code of 200 counts as success; any other code shows the server's own
                    // message. The body is read without a null check.
                    if (response.body().getCode() == 200) {
                        DensityUtils.showToast(mContext, "操作成功");
                    } else {
                        DensityUtils.showToast(mContext, response.body().getMsg());
                    }
                }

                @Override
                public void onFail(String msg) {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            });
        } catch (Exception e) {
            DensityUtils.showToast(mContext, "操作失败");
        }
    }

    /**
     * Appends the server's payment methods to methodModels. An empty list hides the union-pay and
     * offline rows, and a non-empty one goes to setMethodView. On failure every row stays as it
     * is.
     */
    private void getPayMethod() {
        ipService.getPayMethod(sessionKey).enqueue(new MyListCallBack<PayMethodModel>() {
            @Override
            public void onSuc(Response<List<PayMethodModel>> response) {
                methodModels.addAll(response.body());
                if (methodModels.size() > 0) {
                    setMethodView();
                } else {
                    unionpayRl.setVisibility(View.GONE);
                    underLineRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void setMethodView() {
        for (int i = 0; i < methodModels.size(); i++) {
            if (methodModels.get(i).getPayModelName().contains("微信")) {

            }
        }
    }
}
