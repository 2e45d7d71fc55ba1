/*
 * Lets the user enter a new password twice, validates it, and submits it in one of two modes
 * chosen by the "pwdType" intent extra. Mode 0 finishes a forgot-password flow. It sends the
 * Base64 password with the intent's token, then on success logs in with the intent's phone and the
 * plain password, saves the returned Person under "user" and posts BusEventLogin. Any other mode
 * changes the password for the current session using the intent's phone code, then posts
 * UpdatePwdSucess. The view fields are filled by the generated binding during ButterKnife.bind,
 * and checkEt must run before any request because it copies the field text into password.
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
import com.seltarix.app.enums.LoginCodeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventLogin;
import com.seltarix.app.listener.UpdatePwdSucess;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.WaitingDialog;
import com.igexin.sdk.PushManager;

import retrofit2.Response;

public class UpdatePasswordAtivity extends BaseActivity {

    /**
     * Assigned by UpdatePasswordAtivity_ViewBinding when ButterKnife.bind runs in onCreate; these
     * fields are null before that and after unbind.
     */
    TextView headTips;
    ImageView topBack;
    LinearLayout indexactivityToprlRl;
    EditText setNewPwd;
    EditText setPwdAgain;
    /**
     * 0 selects the forgot-password path and any other value selects the session password change;
     * it is read once in onCreate and checked by onViewClicked.
     */
    private int pwdType = 0;
    /**
     * token and phone are read from the intent only in mode 0, and phoneCode only in the other
     * modes, so each branch uses only the fields its mode filled.
     */
    private String token;
    private String phone;
    private String phoneCode;
    /**
     * Snapshot of both input fields taken by checkEt; the request methods read password later, so
     * it holds whatever was last validated.
     */
    private String password, pwdagain;
    /**
     * Set by the failing check in checkEt and shown as a toast by onViewClicked.
     */
    private String errorMsg;
    private BaseApi api;
    private ApiService ipService;
    private Person user;
    private WaitingDialog waitingDialog;
    private FileUtils fileUtils;
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepassword_layout);
        // Must come before the header styling below, because headTips, topBack and the header
        // layout stay null until the binding assigns them.
        ButterKnife.bind(this);
        headTips.setTextColor(getResources().getColor(R.color.white));
        topBack.setImageResource(R.drawable.ic_back_white);
        indexactivityToprlRl.setBackgroundColor(getResources().getColor(R.color.guide01));
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // A missing extra yields 0, so an intent without pwdType takes the forgot-password branch
        // and expects token and phone extras.
        pwdType = getIntent().getIntExtra("pwdType", 0);
        if (pwdType == 0) {
            headTips.setText(R.string.forget_title);
            token = getIntent().getStringExtra("token");
            phone = getIntent().getStringExtra("phone");
        } else {
            headTips.setText(R.string.update_title);
            phoneCode = getIntent().getStringExtra("phoneCode");
        }
        user = InitUserPrefer();
        api = BaseApi.getInstance();
        this.ipService = api.create(ApiService.class);
        fileUtils = new FileUtils(UpdatePasswordAtivity.this, "cache_data");
        waitingDialog = new WaitingDialog(mContext, "登录中");
        // Push client id that getLogin sends along with the automatic login.
        clientId = PushManager.getInstance().getClientid(getApplicationContext());
        setView();
    }

    private void setView() {
        setNewPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // The check runs only when the field loses focus and marks it with an inline
                // error; it does not block input.
                if (!focus) {
                    String newPwd = setNewPwd.getText().toString();
                    if (TextUtils.isEmpty(newPwd)) {
                        setNewPwd.setError(getResources().getString(R.string.register_pwd));
                    } else if (!DensityUtils.isPassword(newPwd))
                        setNewPwd.setError("密码不符合规则");
                }
            }
        });
        setPwdAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (!focus) {
                    String newPwd = setNewPwd.getText().toString();
                    String pwdAgain = setPwdAgain.getText().toString();
                    // Both checks run one after the other, so the second error can replace the
                    // first. With new password "abc1" and an empty confirmation, "please enter
                    // again" is set and then overwritten by the mismatch message.
                    if (TextUtils.isEmpty(pwdAgain))
                        setPwdAgain.setError("请再次输入密码");
                    if (!newPwd.equals(pwdAgain))
                        setPwdAgain.setError("两次密码不一致");
                }
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_pwd:
                // Validation runs on every tap. Only when it passes does the mode pick the
                // request; otherwise the errorMsg set by checkEt is toasted.
                if (checkEt()) {
                    if (pwdType == 0)
                        getStep2();
                    else
                        updatePwd();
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
     * 忘记密码第二步
     */
    private void getStep2() {
        // The password is sent Base64-encoded with the DEFAULT flag, which also appends a line
        // break; getLogin later sends the plain text instead.
        String newPwd = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
        this.ipService.getStep2(this.token, newPwd).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel model = response.body();
                // 200 continues to the automatic login; 301 and 404 get fixed messages, and other
                // codes show the server's message.
                if (model.getCode() == 200) {
                    // The dialog is shown only after the password is accepted, and both getLogin
                    // callbacks dismiss it.
                    waitingDialog.show();
                    getLogin();
                } else if (model.getCode() == 301)
                    DensityUtils.showToast(mContext, "token错误");
                else if (model.getCode() == 404)
                    DensityUtils.showToast(mContext, "手机号不存在");
                else
                    DensityUtils.showToast(mContext, model.getMsg());
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, error);
            }
        });
    }

    /**
     * 修改密码
     */
    private void updatePwd() {
        String newPwd = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
        this.ipService.changePassWord(user.getSessionKey(), phoneCode, newPwd).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Only 200 counts as success: UpdatePwdSucess is posted so listening screens can
                // close, and this screen finishes too. 301 means the phone code was rejected; all
                // other codes and failures show a generic failure.
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "操作成功");
                    UpdatePwdSucess pwdSucess = new UpdatePwdSucess(0);
                    AppBus.getInstance().post(pwdSucess);
                    finish();
                } else if (response.body().getCode() == 301)
                    DensityUtils.showToast(mContext, "手机验证码错误");
                else
                    DensityUtils.showToast(mContext, "操作失败");
            }

            @Override
            public void onFail(String error) {
                DensityUtils.showToast(mContext, "操作失败");
            }
        });
    }


    /**
     * 自动登录
     */
    private void getLogin() {
        this.ipService.getLogin(this.phone, this.password, LoginCodeEnum.Android.getKey(), clientId).enqueue(new MyCallBack<Person>() {
            @Override
            public void onSuc(Response<Person> response) {
                waitingDialog.dismiss();
                Person data = response.body();
                if (data != null) {
                    // A non-null body is cached under the "user" key before BusEventLogin is
                    // posted, so it is already stored when subscribers receive the event.
                    fileUtils.setDataModel("user", data);
                    BusEventLogin busEventLogin = new BusEventLogin(data);
                    AppBus.getInstance().post(busEventLogin);
                    finish();
                } else
                    DensityUtils.showToast(mContext, "登录失败");
            }

            @Override
            public void onFail(String error) {
                waitingDialog.dismiss();
                DensityUtils.showToast(mContext, "登录失败");
            }
        });
    }


    /**
     * 校验两次输入的新密码
     */
    private boolean checkEt() {
        password = setNewPwd.getText().toString();
        pwdagain = setPwdAgain.getText().toString();
        // Checks run in the order empty, rule, match, and stop at the first failure; every failure
        // moves focus back to the new-password field, including a mismatch.
        if (TextUtils.isEmpty(password)) {
            errorMsg = "密码不能为空";
            setNewPwd.requestFocus();
            return false;
        } else if (!DensityUtils.isPassword(password)) {
            errorMsg = "密码不符合规则";
            setNewPwd.requestFocus();
            return false;
        } else if (!password.equals(pwdagain)) {
            errorMsg = "两次密码不一致";
            setNewPwd.requestFocus();
            return false;
        } else
            return true;
    }


}
