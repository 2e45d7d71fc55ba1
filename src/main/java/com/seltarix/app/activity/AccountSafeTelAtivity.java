/*
 * Screen that changes either the account's mobile number or its email address, chosen by the
 * ViewType intent extra: 1 selects email mode and any other value selects phone mode. In phone
 * mode, a tap on the code button validates the number and starts the countdown. It then fetches a
 * token using a random string, and asks for an SMS code with that token and the same string; any
 * failure stops the countdown. The submit button validates the inputs with checkEt and calls the
 * change endpoint with the session key. On a 200 reply the PersonInfo held by MyApplication is
 * updated and the screen closes.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.TimerTextView;

import retrofit2.Response;

/**
 * 修改邮箱 修改手机号
 */
public class AccountSafeTelAtivity extends BaseActivity {
    TextView headTips;
    ImageView topBack;
    LinearLayout indexactivityToprlRl;
    EditText forgetPhone;
    EditText phoneCode;
    Button goNext;
    ImageView phoneImg;
    ImageView codeImg;
    LinearLayout phoneLl;
    TimerTextView forgetObtainCode;
    /**
     * Mode flag read from the intent in onCreate; onCreate and onViewClicked treat 1 as email
     * mode, while checkEt runs the phone checks only when it is 0.
     */
    private int ViewType = 0;
    /**
     * Filled by check or checkEt from the input fields and the failure reason, so the network
     * callbacks use phone and code as they were at the click, not the live field text.
     */
    private String errorMsg, phone, code;

    private ApiService ipService;
    private BaseApi api;
    private Person user;
    //用户个人信息
    private PersonInfo personInfo;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_forgetpassword_layout);
        ButterKnife.bind(this);
        phoneImg.setVisibility(View.GONE);
        codeImg.setVisibility(View.GONE);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        ViewType = getIntent().getIntExtra("ViewType", 0);
        user = InitUserPrefer();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // Keep a reference to the profile object held by MyApplication so that a successful change
        // is written straight into it.
        personInfo = MyApplication.instances.personInfo;
        // Email mode reuses the phone layout: the second field becomes the email input, and the
        // code button and phone row are hidden.
        if (ViewType == 1) {
            headTips.setText(R.string.safe_email);
            phoneCode.setHint(R.string.email_hint);
            forgetObtainCode.setVisibility(View.GONE);
            phoneLl.setVisibility(View.GONE);
            goNext.setText(R.string.email_button);
        } else {
            headTips.setText(R.string.safe_tel);
            goNext.setText(R.string.submit);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();//点击返回按钮
                break;
            case R.id.forget_obtain_code:
                if (check()) {//判断输入的手机号
                    // The countdown starts before the request is sent, and the failure paths in
                    // getCodeToke and getCode stop it again.
                    forgetObtainCode.startTimer();//开始倒数计时
                    getCodeToke();//发送验证请求
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
            case R.id.go_next:
                if (checkEt()) {
                    if (ViewType == 1) {
                        getChangeEmail();//调用接口修改邮箱
                    } else {
                        getChangeMobile();//调用接口修改手机号
                    }
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
        }
    }

    private void getCodeToke() {
        // The same random string goes with the token request and is passed on to getCode, so both
        // requests carry one value.
        String randomCode = DensityUtils.getRandom(15);
        ipService.getSendMobileCodeToke(randomCode).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel model = response.body();
                // Success needs both a 200 code and a non-empty RValue, and RValue is handed to
                // getCode as the token.
                if (model.getCode() == 200 && !TextUtils.isEmpty(model.getRValue())) {//获取令牌成功时调用接口发送验证码
                    getCode(model.getRValue(), randomCode);
                } else {
                    forgetObtainCode.stopTimer();
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }

            @Override
            public void onFail(String msg) {
                forgetObtainCode.stopTimer();
            }
        });
    }

    private void getCode(String token, String randomCode) {
        ipService.getMobileCode(phone, token, randomCode).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel model = response.body();

                if (model.getCode() == 200) {
                    DensityUtils.showToast(mContext, "验证码发送成功");
                } else {
                    forgetObtainCode.stopTimer();
                    DensityUtils.showToast(mContext, "验证码发送失败");
                }
            }

            @Override
            public void onFail(String msg) {
                forgetObtainCode.stopTimer();
            }
        });
    }

    //调用接口修改手机号，返回200时更新本地手机号
    private void getChangeMobile() {
        // phone and code were captured by checkEt just before this call, so edits made while the
        // request runs are not sent.
        ipService.changeMobile(user.getSessionKey(), code, phone).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel model = response.body();
                if (model.getCode() == 200) {
                    personInfo.setMobile(phone);
                    DensityUtils.showToast(mContext, "操作成功");
                    finish();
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

    //接口修改邮箱，得到code看否是否等于200
    private void getChangeEmail() {
        ipService.changeEmail(user.getSessionKey(), code).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel model = response.body();
                if (model.getCode() == 200) {
                    // In email mode the second field holds the email address, so code is what gets
                    // stored as the new email.
                    personInfo.setEmail(code);
                    DensityUtils.showToast(mContext, "操作成功");
                    finish();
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
     * Validates only the phone field before a code request and stores it in phone for getCode; on
     * failure it sets errorMsg and moves focus to the field, and the caller shows the toast.
     */
    private boolean check() {
        phone = forgetPhone.getText().toString();//得到输入的手机
        if (TextUtils.isEmpty(phone)) {
            errorMsg = "手机号不能为空";
            forgetPhone.requestFocus();
            return false;
        } else if (!DensityUtils.isMobile(phone)) {
            errorMsg = "请输入正确手机号";
            forgetPhone.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Validates before submit. The phone checks apply only when ViewType is 0, and the second
     * field must be non-empty in either mode, with the empty-field message matched to the mode.
     */
    private boolean checkEt() {
        phone = forgetPhone.getText().toString();
        code = phoneCode.getText().toString();
        if (ViewType == 0) {
            if (TextUtils.isEmpty(phone)) {
                errorMsg = "手机号不能为空";
                forgetPhone.requestFocus();
                return false;
            } else if (!DensityUtils.isMobile(phone)) {
                errorMsg = "请输入正确手机号";
                forgetPhone.requestFocus();
                return false;
            }
        }
        if (TextUtils.isEmpty(code)) {
            if (ViewType == 0) {
                errorMsg = "验证码不能为空";
            } else {
                errorMsg = "邮箱地址不能为空";
            }
            phoneCode.requestFocus();
            return false;
        }
        return true;
    }
}
