/*
 * Lets the user set or change the payment password after confirming a code sent by SMS. onCreate
 * binds the views, loads the stored user and fetches the profile so a bound mobile number can be
 * filled in and locked. Focus listeners warn about each field as the user leaves it. The
 * obtain-code button validates the phone, starts a countdown and makes two chained requests: a
 * token fetched with a random string, then the SMS code. Submit validates every field, then sends
 * the session key, code and Base64-encoded password. On success the new password is posted on
 * AppBus and the screen closes. check() and checkEt() fill the phone, code and paypwd fields that
 * the later requests read, so they must run first.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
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
import com.seltarix.app.listener.BusEventBalance;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.TimerTextView;

import retrofit2.Response;

/**
 * 修改支付密码
 */

public class AccountPaySafeAtivity extends BaseActivity {

    /**
     * The ViewBinding assigns these views during ButterKnife.bind and sets them back to null on
     * unbind.
     */
    ImageView topBack;
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    EditText registerTel;
    EditText registerPhoneCode;
    EditText setPayPwd;
    EditText setPayPwdAgain;
    TimerTextView obtainCode;
    /**
     * Loaded by InitUserPrefer; its session key authenticates the profile request and the password
     * change.
     */
    private Person user;
    private BaseApi api;
    private ApiService ipService;
    /**
     * Written by check() and checkEt(). getCode sends this value, so it holds whatever was in the
     * field when the button was last validated.
     */
    private String phone;
    private String code;
    /**
     * Holds the message from whichever validation failed last; onViewClicked shows it as a toast.
     */
    private String errorMsg;
    private String paypwd;
    private String paypwda;
    /**
     * Stays null until the profile request succeeds, and onBack tests for that.
     */
    private PersonInfo personInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysafe_layout);
        // Binding has to come before any view field is touched, because every field is null until
        // it runs.
        ButterKnife.bind(this);

        headTips.setText(R.string.safe_pay_pwd);

        DensityUtils.setLayoutHeight(MyApplication.titleHeight,indexactivityToprlRl);

        // ipService must exist before getUserData enqueues the profile request.
        user = InitUserPrefer();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        getUserData();
        setView();
    }



    private void getUserData() {
        ipService.getUesrInfo(user.getSessionKey()).enqueue(new MyCallBack<PersonInfo>() {
            @Override
            public void onSuc(Response<PersonInfo> response) {
                personInfo = response.body();
                registerTel.setHint("请输入绑定手机号");
                // If the account already has a mobile number, the field is filled and locked so
                // the code can only go to that number. Otherwise the user types it in.
                if (personInfo != null && !TextUtils.isEmpty(personInfo.getMobile())) {
                    registerTel.setText(personInfo.getMobile());
                    registerTel.setFocusable(false);
                    registerTel.setClickable(false);
                }
            }

            // On failure personInfo stays null and the phone field remains editable.
            @Override
            public void onFail(String msg) {
            }
        });
    }


    private void setView() {
        registerTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each listener validates only when its field loses focus.
                if (!hasFocus) {
                    String phone = registerTel.getText().toString();
                    if (TextUtils.isEmpty(phone))
                        registerTel.setError("请输入绑定手机号");
                    // These two checks are independent. If both fail, the second setError call
                    // replaces the first message.
                    if (!DensityUtils.isMobile(phone))
                        registerTel.setError("请输入有效手机号");
                }
            }
        });


        registerPhoneCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String pwd = registerPhoneCode.getText().toString();
                    // Exactly six characters are asked for here, but checkEt only rejects an empty
                    // code, so this is only a hint.
                    if (TextUtils.isEmpty(pwd) || pwd.length()!=6)
                        registerPhoneCode.setError("请填写正确验证码");
                }
            }
        });

        setPayPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String pwd = setPayPwd.getText().toString();
                    if (TextUtils.isEmpty(pwd))
                        setPayPwd.setError(getResources().getString(R.string.register_pwd));
                    else if (!DensityUtils.isPassword(pwd)) {
                        setPayPwd.setError("密码不符合规则");
                    }
                }
            }
        });


        setPayPwdAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Compares against the current content of the first password field, not a
                    // value captured earlier.
                    String pwd = setPayPwd.getText().toString();
                    String pwdAgain = setPayPwdAgain.getText().toString();
                    if (TextUtils.isEmpty(pwdAgain))
                        setPayPwdAgain.setError("请再次输入密码");
                    if (!(pwd.equals(pwdAgain)))
                        setPayPwdAgain.setError("两次密码不一致");
                }
            }
        });


    }

    @Override
    protected void onBack() {
        super.onBack();
        // Leaving while the fetched profile has no payment password posts an event with null. A
        // successful change posts the new password instead.
        if (personInfo != null && TextUtils.isEmpty(personInfo.getPayPassword())) {
            BusEventBalance event = new BusEventBalance(null);
            AppBus.getInstance().post(event);
        }
    }

    /**
     * Shared click handler that the binding attaches to top_back, obtain_code and set_submit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.obtain_code:
                // The countdown starts before the request, and each failure path in getCodeToke
                // and getCode stops it again.
                if (check()) {
                    obtainCode.startTimer();
                    getCodeToke();
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
            case R.id.set_submit:
                // checkEt refreshes phone, code and paypwd, which changePayPassWord then reads.
                if (checkEt())
                    changePayPassWord();
                else
                    DensityUtils.showToast(mContext, errorMsg);
                break;
        }
    }


    // 获取token 再发送
    private void getCodeToke() {
        // The same 15-character random string is sent with the token request and again with the
        // code request, so it is final for the callback to capture.
        final String code = DensityUtils.getRandom(15);
        ipService.getSendMobileCodeToke(code).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel codeModel = response.body();
                // Continues only on code 200 with a non-empty RValue token; any other reply ends
                // the countdown.
                if (codeModel.getCode() == 200 && !TextUtils.isEmpty(codeModel.getRValue())) {
                    getCode(codeModel.getRValue(), code);
                } else {
                    obtainCode.stopTimer();
                    DensityUtils.showToast(mContext, "操作失败");
                }
            }



            @Override
            public void onFail(String msg) {
                obtainCode.stopTimer();
            }
        });
    }



    private void getCode(String token, String randomCode) {
        ipService.getMobileCode(phone, token, randomCode).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // On success the countdown keeps running, so the button stays disabled until the
                // timer ends.
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "验证码发送成功");
                } else {
                    obtainCode.stopTimer();
                    DensityUtils.showToast(mContext, "验证码发送失败");
                }
            }

            @Override
            public void onFail(String msg) {
                obtainCode.stopTimer();
            }
        });
    }


    private void changePayPassWord(){
        try {
            // The password bytes are Base64-encoded before sending; for example "abc123" encodes
            // to "YWJjMTIz".
            String pwd = new String(Base64.encode(paypwd.getBytes(), android.util.Base64.DEFAULT));
            ipService.changePayPassWord(user.getSessionKey(),code,pwd).enqueue(new MyCallBack<CodeModel>() {
                @Override
                public void onSuc(Response<CodeModel> response) {
                    CodeModel model = response.body();
                    // Only code 200 counts as success. Subscribers then receive the new password
                    // in a BusEventBalance, and the screen closes.
                    if (model.getCode()==200){
                        DensityUtils.showToast(mContext, "操作成功");
                        BusEventBalance event = new BusEventBalance(paypwd);
                        AppBus.getInstance().post(event);
                        finish();
                    }else {
                        DensityUtils.showToast(mContext, "操作失败");
                    }
                }


                @Override
                public void onFail(String msg) {
                    DensityUtils.showToast(mContext,"操作失败");
                }
            });
        }catch (Exception e){
            DensityUtils.showToast(mContext,"操作失败");
        }
    }




    /**
     * Validates only the phone, which is enough to request a code. Stores it in phone for getCode
     * and moves focus to the field on failure.
     */
    private boolean check() {
        phone = registerTel.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            errorMsg = "手机号不能为空";
            registerTel.requestFocus();
            return false;
        } else if (!DensityUtils.isMobile(phone)) {
            errorMsg = "请输入正确手机号";
            registerTel.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks run in field order and stop at the first failure, which sets errorMsg and focuses the
     * offending field.
     */
    private boolean checkEt() {
        phone = registerTel.getText().toString();
        code = registerPhoneCode.getText().toString();
        paypwd = setPayPwd.getText().toString();
        paypwda = setPayPwdAgain.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            errorMsg = "手机号不能为空";
            registerTel.requestFocus();
            return false;
        } else if (!DensityUtils.isMobile(phone)) {
            errorMsg = "请输入正确手机号";
            registerTel.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(code)) {
            errorMsg = "验证码不能为空";
            registerPhoneCode.requestFocus();
            return false;
        } else if (!DensityUtils.isPassword(paypwd)) {
            errorMsg = "密码不符合规则";
            setPayPwd.requestFocus();
            return false;
        } else if (!paypwd.equals(paypwda)) {
            errorMsg = "两次密码不一致";
            setPayPwdAgain.requestFocus();
            return false;
        }
        return true;
    }


}
