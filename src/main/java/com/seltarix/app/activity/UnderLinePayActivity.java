/*
 * Records an offline bank-transfer payment for an order and reports it to the server. onCreate
 * reads the order id from the "orderID" intent extra. The user picks a receiving bank from a
 * dialog and types an amount, a date and a note. Tapping save runs check, which stops on the first
 * missing value. getValidLogin then confirms the session, and only after that does surePaied post
 * the form. A successful reply posts a success BusEventPay on AppBus and closes the screen.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.PayStatusEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.MoneyEditUtils;
import com.seltarix.app.view.OptionsViewDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class UnderLinePayActivity extends BaseActivity {
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    TextView underlineBank;
    EditText underlineMoney;
    EditText underlineDate;
    EditText underlineNote;
    /**
     * Fixed choices for the bank dialog, filled once in onCreate, so the dialog always offers the
     * same four names in this order.
     */
    private List<String> planets = new ArrayList<>();
    /**
     * Values sent by surePaied. bank is set only by the dialog, while the other three are read
     * again from the text fields each time check runs.
     */
    private String bank, money, date, note;
    private String orderID;
    private String sessionKey;
    private String errorMsg;
    private ApiService ipService;
    private BaseApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_underline_pay_layout);
        // Runs right after setContentView so that headTips and the other bound views exist before
        // they are used below.
        ButterKnife.bind(this);
        headTips.setText(R.string.under_line);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        orderID = getIntent().getStringExtra("orderID");
        planets.add("工商银行");
        planets.add("农业银行");
        planets.add("建设银行");
        planets.add("中国银行");
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // sessionKey stays null when no user is stored or the key is empty, and both requests
        // still send it as it is.
        Person p = InitUserPrefer();
        if (p != null && !TextUtils.isEmpty(p.getSessionKey()))
            sessionKey = p.getSessionKey();
        MoneyEditUtils.afterDotTwo(underlineMoney);
    }

    /**
     * Confirms the stored session before submitting. A reply code of 200 leads to surePaied; any
     * other code or a failed call shows the re-login toast, and nothing is sent.
     */
    private void getValidLogin() {
        ipService.getValidLogin(sessionKey).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    surePaied();
                } else {
                    DensityUtils.showToast(mContext, "重录异常，请重新登录");
                }
            }

            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext, "重录异常，请重新登录");
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.underline_bank_rl:
                OptionsViewDialog<String> optionsView = new OptionsViewDialog<>(mContext, "选择收款银行", planets, new OptionsViewDialog.OptionsListener() {
                    @Override
                    public void alertSubmit(Object content, int position) {
                        underlineBank.setText((String) content);
                        bank = (String) content;
                    }

                    @Override
                    public void alertCanncel() {

                    }
                });
                optionsView.show();
                break;
            // Validation comes first so no network call is made while a required field is empty;
            // errorMsg then holds the reason check set.
            case R.id.underline_save:
                if (check())
                    getValidLogin();
                else
                    DensityUtils.showToast(mContext, errorMsg);
                break;
        }
    }

    /**
     * Sends the form as a JSON body with the keys OrderID, bank, money, date and note, together
     * with the session key. The amount and date go as the raw strings typed.
     */
    private void surePaied() {
        try {
            JSONObject obj_ = new JSONObject();
            obj_.put("OrderID", orderID);
            obj_.put("bank", bank);
            obj_.put("money", money);
            obj_.put("date", date);
            obj_.put("note", note);
            RequestBody body_ = RequestBody
                    .create(MediaType
                                    .parse("application/json"),
                            obj_.toString());
            ipService.surePaied(sessionKey, body_).enqueue(new MyCallBack<CodeModel>() {
                @Override
                public void onSuc(Response<CodeModel> response) {
                    CodeModel model = response.body();
                    if (model.getCode() == 200) {
                        // Other screens learn of the payment through this bus event. finish then
                        // returns the user to the previous screen.
                        BusEventPay busEventPay = new BusEventPay(PayStatusEnum.success.getKey());
                        AppBus.getInstance().post(busEventPay);
                        finish();
                    } else {
                        DensityUtils.showToast(mContext, "操作失败");
                    }
                }

                @Override
                public void onFail(String message) {
                    DensityUtils.showToast(mContext, "操作失败");
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON throws; the user sees the same toast as for a rejected
            // request.
            DensityUtils.showToast(mContext, "操作失败");
        }

    }

    /**
     * Checks bank, amount and date in that order and stops at the first empty one, focusing its
     * field when it is a text field; the note may be empty. Example: with a bank chosen, an amount
     * of "12.50" and a blank date, check sets the date message, focuses the date field and returns
     * false.
     */
    private boolean check() {
        money = underlineMoney.getText().toString();
        date = underlineDate.getText().toString();
        note = underlineNote.getText().toString();
        if (TextUtils.isEmpty(bank)) {
            errorMsg = "请选择收款银行";
            return false;
        } else if (TextUtils.isEmpty(money)) {
            errorMsg = "请填写汇款金额";
            underlineMoney.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(date)) {
            errorMsg = "请填写汇款日期";
            underlineDate.requestFocus();
            return false;
        }
        return true;
    }

}
