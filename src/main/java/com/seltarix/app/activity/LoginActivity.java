/*
 * Lets the user log in either with an account and password or with a phone number and SMS code;
 * the two radio tabs set loginType and reshape both input fields. Clicks go through onViewClicked.
 * The login button runs check() and then getLogin(). The code button runs checkPhone() and then a
 * chain of two requests, with getCodeToke() passing its returned value to getCode(). The
 * validators copy the typed text into login_accout and login_pwd, which the later requests read,
 * and put the message to show in errorMsg. A successful login saves the Person and posts
 * BusEventLogin on AppBus; this activity is registered on that bus, so setUpdate receives the
 * event and finishes the activity.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.LoginCodeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.NodeInfoModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.PromptDialogAlert;
import com.seltarix.app.view.TimerTextView;
import com.igexin.sdk.PushManager;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.account_pwd)
    RadioButton accountPwd;
    @BindView(R.id.account_pwd_line)
    View accountPwdLine;
    @BindView(R.id.phone_code)
    RadioButton phoneCode;
    @BindView(R.id.phone_code_line)
    View phoneCodeLine;
    @BindView(R.id.login_accout)
    EditText loginAccout;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.obtain_code)
    TimerTextView obtainCode;
    @BindView(R.id.is_auto_login)
    CheckBox isAutoLogin;
    @BindView(R.id.indexactivity_top_rl_rl)
    LinearLayout indexactivityToprlRl;
    /**
     * Set by check() and checkPhone() only when a rule fails, and shown in a toast as soon as they
     * return false.
     */
    private String errorMsg;
    /**
     * Copies of the two input fields taken by the validators. getCode and getLogin send these
     * values rather than reading the views again, so a validator must run first.
     */
    private String login_accout, login_pwd;
    private FileUtils fileUtils;
    private BaseApi api;
    private ApiService ipService;
    /**
     * Decides which rules check() applies and which login call getLogin() makes; only the two tab
     * clicks change it.
     */
    private int loginType = 0;//0 密码 1 短信
    /**
     * Push client id sent with either login request; it is read once in onCreate.
     */
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.login);
        headTips.setTextColor(getResources().getColor(R.color.white));
        // Registering here lets setUpdate receive the BusEventLogin that this screen's own
        // successful login posts; the matching unregister is in onDestroy.
        AppBus.getInstance().register(this);
        topBack.setImageResource(R.drawable.ic_back_white);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.ic_phone);
        indexactivityToprlRl.setBackgroundColor(getResources().getColor(R.color.guide01));
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // getLogin stores the logged-in Person in this cache under the key "user".
        fileUtils = new FileUtils(this, "cache_data");
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        clientId = PushManager.getInstance().getClientid(getApplicationContext());
    }

    /**
     * Any BusEventLogin posted while this activity is registered closes it, including the one
     * getLogin() posts here.
     */
    @Subscribe
    public void setUpdate(BusEventLogin busEventLogin) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @OnClick({R.id.top_back, R.id.register, R.id.forget_pwd, R.id.login, R.id.obtain_code,
            R.id.phone_code, R.id.account_pwd, R.id.right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.right_image:
                // The node name is put into a tel: URI and dialed as a phone number. With no info,
                // or an empty name, the click does nothing.
                NodeInfoModel infoModel=MyApplication.instances.info;
                if (infoModel!=null&&!TextUtils.isEmpty(infoModel.getNodeName())){
                    new PromptDialogAlert(mContext, infoModel.getNodeName(), "拨号", "取消",
                            new PromptDialogAlert.DialogAlertOKListener() {
                                @Override
                                public void alertOk() {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + infoModel.getNodeName());
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void alertCanncel() {

                                }
                            }
                    ).show();
                }

                break;
            case R.id.register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.forget_pwd:
                Intent udateIntent = new Intent(mContext, UpdatePwdAtivity.class);
                udateIntent.putExtra("pwdType", 0);
                startActivity(udateIntent);
                break;
            case R.id.account_pwd:
                loginType = 0;
                accountPwd.setChecked(true);
                loginAccout.setHint(R.string.login_accout_hint);
                loginAccout.setInputType(InputType.TYPE_CLASS_TEXT);
                loginPwd.setHint(R.string.login_pwd);
                // Masks the second field as a password; the code tab switches it to phone-style
                // input.
                loginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Cleared so a typed password is not kept in a field that now takes a code, and
                // the reverse on the other tab.
                loginPwd.setText("");
                obtainCode.setVisibility(View.GONE);
                accountPwdLine.setBackgroundColor(getResources().getColor(R.color.guide04));
                phoneCodeLine.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.phone_code:
                loginType = 1;
                phoneCode.setChecked(true);
                loginAccout.setHint(R.string.register_tel);
                loginAccout.setInputType(InputType.TYPE_CLASS_PHONE);
                loginPwd.setHint(R.string.register_phone_code);
                loginPwd.setInputType(InputType.TYPE_CLASS_PHONE);
                loginPwd.setText("");
                obtainCode.setVisibility(View.VISIBLE);
                accountPwdLine.setBackgroundColor(getResources().getColor(R.color.white));
                phoneCodeLine.setBackgroundColor(getResources().getColor(R.color.guide04));
                break;
            case R.id.obtain_code:
                if (checkPhone()) {
                    // The countdown starts before the token request, and every failure path in
                    // getCodeToke and getCode stops it again.
                    obtainCode.startTimer();
                    getCodeToke();
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;
            case R.id.login:
                if (check()) {
                    getLogin();
                } else {
                    DensityUtils.showToast(mContext, errorMsg);
                }
                break;

        }
    }

    private void getCodeToke() {
        // The same random value is sent with the token request and then handed to getCode, so both
        // requests carry it.
        final String random = DensityUtils.getRandom(15);
        ipService.getSendMobileCodeToke(random).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel codeModel = response.body();
                // The chain continues to getCode only on code 200 with a non-empty value; any
                // other reply stops the timer and shows a failure toast.
                if (codeModel.getCode() == 200 && !TextUtils.isEmpty(codeModel.getRValue())) {
                    String value = codeModel.getRValue();
                    getCode(value, random);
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

    private void getCode(String value, String random) {
        // login_accout was set by checkPhone() just before the chain started.
        ipService.getMobileCode(login_accout, value, random).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel codeModel = response.body();
                if (codeModel.getCode() == 200) {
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

    private void getLogin() {
        Call<Person> call;
        // Both calls take the account, the password or code, the Android login key and the push
        // client id; loginType chooses between the two service methods.
        if (loginType == 0) {
            call = ipService.getLogin(login_accout, login_pwd, LoginCodeEnum.Android.getKey(), clientId);
        } else {
            call = ipService.getMobileLogin(login_accout, login_pwd, LoginCodeEnum.Android.getKey(), clientId);
        }
        if (call != null) {
            call.enqueue(new MyCallBack<Person>() {
                @Override
                public void onSuc(Response<Person> response) {
                    Person person = response.body();
                    // A null body counts as a failed login and shows the same message as onFail
                    // does for the current mode.
                    if (person != null) {
                        // The user is saved before the event is posted; the post also finishes
                        // this activity through setUpdate.
                        fileUtils.setDataModel("user", person);
                        BusEventLogin busEventLogin = new BusEventLogin(person);
                        AppBus.getInstance().post(busEventLogin);
                    } else {
                        if (loginType == 0) {
                              DensityUtils.showToast(mContext, "账号或密码错误");
                        } else {
                              DensityUtils.showToast(mContext, "登录失败");
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    // loginType is read when the callback runs, so switching tabs while the
                    // request is in flight changes which message appears.
                    if (loginType == 0) {
                          DensityUtils.showToast(mContext, "账号或密码错误");
                    } else {
                          DensityUtils.showToast(mContext, "登录失败");
                    }
                }
            });
        }
    }


    /**
     * Checks rules in order and stops at the first failure, setting errorMsg and moving focus to
     * that field. Example: in code mode with a non-empty account that isMobile rejects, it returns
     * false with the phone-format message, and the code field is never checked.
     */
    private boolean check() {
        // Both fields are copied before any rule runs, so they are overwritten even when a check
        // fails.
        login_accout = loginAccout.getText().toString();
        login_pwd = loginPwd.getText().toString();
        if (loginType == 0) {
            if (TextUtils.isEmpty(login_accout)) {
                errorMsg = "帐号不能为空";
                loginAccout.requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(login_pwd)) {
                errorMsg = "密码不能为空";
                loginPwd.requestFocus();
                return false;
            }
        } else {
            if (TextUtils.isEmpty(login_accout)) {
                errorMsg = "手机号不能为空";
                loginAccout.requestFocus();
                return false;
            } else if (!DensityUtils.isMobile(login_accout)) {
                errorMsg = "请输入正确手机号";
                loginAccout.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(login_pwd)) {
                errorMsg = "验证码不能为空";
                loginPwd.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Applies the same phone rules as the code branch of check() before a code is requested, and
     * copies only the account field.
     */
    private boolean checkPhone() {
        login_accout = loginAccout.getText().toString();
        if (TextUtils.isEmpty(login_accout)) {
            errorMsg = "手机号不能为空";
            loginAccout.requestFocus();
            return false;
        } else if (!DensityUtils.isMobile(login_accout)) {
            errorMsg = "请输入正确手机号";
            loginAccout.requestFocus();
            return false;
        }
        return true;
    }
}
