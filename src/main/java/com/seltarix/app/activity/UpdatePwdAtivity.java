/*
 * First step of both password flows: collects a phone number and a six-digit SMS code, then opens
 * UpdatePasswordAtivity with the same "pwdType". Requesting a code starts a countdown and makes
 * two chained calls. The first fetches a token for a random value, and the second asks for the
 * code for the phone using both; any failure stops the countdown. Pressing next verifies the phone
 * and code with the server in mode 0, or checks the code against the session in other modes, and
 * forwards the result as extras. The screen listens on AppBus from onCreate to onDestroy and
 * closes when the next screen posts BusEventLogin or UpdatePwdSucess.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.listener.UpdatePwdSucess;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.TimerTextView;
import com.squareup.otto.Subscribe;

import retrofit2.Response;

public class UpdatePwdAtivity extends BaseActivity {

    TextView headTips;
    ImageView topBack;
    LinearLayout indexactivityToprlRl;
    EditText forgetPhone;
    EditText phoneCode;
    TimerTextView forgetObtainCode;
    /**
     * 0 means forgot password and other values mean changing the logged-in user's password; the
     * value is passed unchanged to the next screen.
     */
    private int pwdType = 0;
    /**
     * check or checkEt copy phone and code from the fields, and the request methods then read
     * them; errorMsg holds the last validation failure.
     */
    private String phone, code, errorMsg;
    private BaseApi api;
    private ApiService ipService;
    /**
     * user and personInfo are loaded only when pwdType is not 0, which is the only case that calls
     * valiMobileCode.
     */
    private Person user;
    private PersonInfo personInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the Subscribe methods below can finish
        // this screen while the next screen is on top.
        AppBus.getInstance().register(this);
        headTips.setTextColor(getResources().getColor(R.color.white));
        topBack.setImageResource(R.drawable.ic_back_white);
        indexactivityToprlRl.setBackgroundColor(getResources().getColor(R.color.guide01));
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        pwdType = getIntent().getIntExtra("pwdType", 0);
        if (pwdType == 0)
            headTips.setText(R.string.forget_title);
        else {
            headTips.setText(R.string.update_title);
            user = InitUserPrefer();
            this.personInfo = MyApplication.instances.personInfo;
            forgetPhone.setHint("请输入绑定手机号");
            // In change mode a known mobile is filled in and locked, so the code goes to that
            // number; without one the field stays editable and shows the bound-number hint.
            if (null != this.personInfo && !TextUtils.isEmpty(this.personInfo.getMobile())) {
                forgetPhone.setText(this.personInfo.getMobile());
                forgetPhone.setFocusable(false);
                forgetPhone.setClickable(false);
            }
        }
        this.api = BaseApi.getInstance();
        this.ipService = this.api.create(ApiService.class);
        setView();
    }


    private void setView() {
        phoneCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (!focus) {
                    String phoneC = phoneCode.getText().toString();
                    // Any length other than 6 is flagged on focus loss, for example "12345" or an
                    // empty field.
                    if (TextUtils.isEmpty(phoneC) || phoneC.length() != 6)
                        phoneCode.setError("请填写正确验证码");
                }
            }
        });

    }

    /**
     * Either success event from UpdatePasswordAtivity closes this screen, so back navigation skips
     * it.
     */
    @Subscribe
    public void setUpdate(BusEventLogin busEventLogin) {
        finish();
    }

    @Subscribe
    public void setSucess(UpdatePwdSucess pwdSucess) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_obtain_code:
                if (check()) {
                    // The countdown starts before the network calls; every failure path in
                    // getCodeToke and getCode stops it again.
                    forgetObtainCode.startTimer();
                    getCodeToke();
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
            case R.id.go_next:
                if (checkEt()) {
                    if (pwdType == 0)
                        getStep1();
                    else
                        valiMobileCode();
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
            case R.id.top_back:
                getBack();
                break;
        }
    }

    /**
     * 获取Toke
     */
    private void getCodeToke() {
        // The same random value goes to both calls: here it obtains the token, and getCode sends
        // it back alongside that token.
        final String randomCode = DensityUtils.getRandom(15);
        ipService.getSendMobileCodeToke(randomCode).
                enqueue(new MyCallBack<CodeModel>() {
                    @Override
                    public void onSuc(Response<CodeModel> response) {
                        CodeModel model = response.body();
                        // Needs both code 200 and a non-empty rValue, because the rValue becomes
                        // the token passed to getCode.
                        if (model.getCode() == 200 && !TextUtils.isEmpty(model.getRValue())) {
                            getCode(model.getRValue(), randomCode);
                        } else {
                            forgetObtainCode.stopTimer();
                            DensityUtils.showToast(mContext, "操作失败");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A network failure only resets the countdown and shows no toast.
                        forgetObtainCode.stopTimer();
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode(String mcToken, String rCode) {
        // Uses the phone captured by check at the moment of the tap, not the current field text.
        this.ipService.getMobileCode(this.phone, mcToken, rCode).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "验证码发送成功");
                } else {
                    forgetObtainCode.stopTimer();
                    DensityUtils.showToast(mContext, "验证码发送失败");
                }
            }

            @Override
            public void onFail(String error) {
                forgetObtainCode.stopTimer();
            }
        });
    }

    /**
     * 忘记密码第一步
     */
    private void getStep1() {
        this.ipService.getStep1(this.phone, this.code).enqueue(new MyCallBack<CodeModel>() {

            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel model = response.body();
                if (model.getCode() == 200) {
                    // On success the token from rValue and the phone are handed on; the next
                    // screen reads them only when pwdType is 0.
                    Intent intent = new Intent(mContext, UpdatePasswordAtivity.class);
                    intent.putExtra("pwdType", pwdType);
                    intent.putExtra("token", model.getRValue());
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                } else if (model.getCode() == 301) {
                    DensityUtils.showToast(mContext, "手机验证码错误");
                    // 301 and 404 each move focus to the field that caused the error.
                    phoneCode.requestFocus();
                } else if (model.getCode() == 404) {
                    DensityUtils.showToast(mContext, "手机号不存在");
                    forgetPhone.requestFocus();
                } else {
                    DensityUtils.showToast(mContext, model.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, error);
            }
        });
    }

    /**
     * 校验验证码
     */
    private void valiMobileCode() {
        // The session key comes from user, which onCreate loads only for a non-zero pwdType, the
        // same condition that routes here.
        this.ipService.valiMobileCode(user.getSessionKey(), code).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel model = response.body();
                if (model.getCode() == 200) {
                    Intent intent = new Intent(mContext, UpdatePasswordAtivity.class);
                    intent.putExtra("pwdType", pwdType);
                    // The verified code is passed as the "phoneCode" extra, and the next screen
                    // sends it again with the new password.
                    intent.putExtra("phoneCode", code);
                    startActivity(intent);
                } else
                    DensityUtils.showToast(mContext, model.getMsg());
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, error);
            }
        });

    }

    /**
     * 验证手机号格式
     */
    private boolean check() {
        phone = forgetPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            errorMsg = "手机号不能为空";
            forgetPhone.requestFocus();
            return false;
        } else if (!DensityUtils.isMobile(phone)) {
            errorMsg = "请输入正确手机号";
            forgetPhone.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * 验证手机号与验证码格式
     */
    private boolean checkEt() {
        // Repeats the phone checks of check, because next can be pressed without requesting a
        // code, then adds the code checks: empty first, then exact length 6.
        phone = forgetPhone.getText().toString();
        code = phoneCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            errorMsg = "手机号不能为空";
            forgetPhone.requestFocus();
            return false;
        } else if (!DensityUtils.isMobile(phone)) {
            errorMsg = "请输入正确手机号";
            forgetPhone.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(code)) {
            errorMsg = "验证码不能为空";
            phoneCode.requestFocus();
            return false;
        } else if (code.length() != 6) {
            errorMsg = "请填写正确验证码";
            phoneCode.requestFocus();
            return false;
        } else {
            return true;
        }
    }
}
