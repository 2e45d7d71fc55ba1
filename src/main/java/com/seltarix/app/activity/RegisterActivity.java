/*
 * Runs the sign-up screen. Focus-loss listeners and a phone-number watcher put inline errors on
 * the fields while the user types, and onViewClicked handles taps on the header, the code button,
 * the agreement controls and the submit button. Requesting an SMS code is a two-call chain
 * (getCodeToke, then getCode), and submitting is another (getRegister, then getLogin). In each
 * chain the second call starts only from the first call's success callback. check and checkEt copy
 * field text into the phone, accout, password and phoneCode fields that those calls read, so they
 * must run first. A successful login stores the returned Person, posts a login event on the app
 * bus and closes the screen.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.LoginCodeEnum;
import com.seltarix.app.enums.WebFunctionEnum;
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
import com.seltarix.app.view.WaitingDialog;
import com.igexin.sdk.PushManager;

import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/**
 * RegisterActivity_ViewBinding fills the widget fields below when ButterKnife.bind runs in
 * onCreate, so they are package-visible rather than private.
 */
public class RegisterActivity extends BaseActivity {

    ImageView topBack;
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    EditText registerAccout;
    EditText registerPwd;
    EditText registerPwdAgain;
    EditText registerId;
    EditText registerTel;
    TimerTextView obtainCode;
    EditText registerPhoneCode;
    ImageView rightImage;
    RadioButton readRB;
    private BaseApi api;
    /**
     * Created from the shared BaseApi instance in onCreate. Every server call in this class goes
     * through it and reports back through MyCallBack's onSuc or onFail.
     */
    private ApiService ipService;
    /**
     * Opened on the "cache_data" store in onCreate. getLogin writes the logged-in Person into it
     * under the key "user".
     */
    private FileUtils fileUtils;
    /**
     * Shown only after registration succeeds, and dismissed in both getLogin callbacks, so it
     * stays up only while the automatic login is in flight.
     */
    private WaitingDialog waitingDialog;
    //手机号
    private String phone;
    //手机验证码
    private String phoneCode;
    //用户名
    private String accout;
    //登录密码
    private String password;
    //身份证号
    private String id;
    //第二次登录密码
    private String pwdagain;
    /**
     * Allowed first six characters of an ID number. The registerId focus listener rejects any
     * other prefix, but onCreate hides that field.
     */
    private String[] idLimit = {"410728", "410727"};
    //获取推送用户id
    private String clientId;
    //非空提示
    private String errorMsg;
    //阅读并同意用户协议
    private Boolean agreenXy=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        // Must run before any widget access below, because it assigns the view fields through
        // RegisterActivity_ViewBinding; until then they are null.
        ButterKnife.bind(this);
        headTips.setText(R.string.register);
        topBack.setImageResource(R.drawable.ic_back_white);
        headTips.setTextColor(getResources().getColor(R.color.white));
        indexactivityToprlRl.setBackgroundColor(getResources().getColor(R.color.guide01));
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.ic_phone);
        // Sizes the header bar to the app-wide title height held by MyApplication.
        DensityUtils.setLayoutHeight(MyApplication.titleHeight,indexactivityToprlRl);
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        fileUtils=new FileUtils(this,"cache_data");
        waitingDialog = new WaitingDialog(mContext,"登录中");
        // Read once here and passed to the login call that follows a successful registration.
        clientId= PushManager.getInstance().getClientid(getApplicationContext());
        // With the ID field hidden, checkEt does not read it for validation, and getRegister does
        // not send its text.
        registerId.setVisibility(View.GONE);
        setView();
    }

    /**
     * 初始化焦点监听
     */
    private void setView() {
        //用户名
        registerAccout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when the field loses focus. A non-empty name of 1 to 20
                // characters goes to the server lookup as type 1, which can still flag it as
                // taken. checkEt later applies a stricter 4 to 20 length.
                if (!hasFocus){
                    String s = registerAccout.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        registerAccout.setError(getResources().getString(R.string.register_accout));
                    }else if (s.length() < 1 || s.length() > 20) {
                        registerAccout.setError("用户名不符合要求");
                    }else {
                        getValidateUser(s,1);
                    }
                }
            }
        });
        //输密码
        registerPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String s = registerPwd.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        registerPwd.setError(getResources().getString(R.string.register_pwd));
                    }else if (!DensityUtils.isPassword(s)){
                        registerPwd.setError("密码不符合规则");
                    }
                }
            }
        });
        //再次输入密码
        registerPwdAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String pwd = registerPwd.getText().toString();
                    String again = registerPwdAgain.getText().toString();
                    // The two checks have no else between them, so when the repeat is empty and
                    // the first password is not, the mismatch message overwrites this one. For
                    // example, "abc123" against "" ends showing "两次密码不一致".
                    if (TextUtils.isEmpty(again)) {
                        registerPwdAgain.setError("请再次输入密码");
                    }
                    if (!pwd.equals(again)){
                        registerPwdAgain.setError("两次密码不一致");
                    }
                }
            }
        });
        //身份证号
        registerId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String s = registerId.getText().toString();
                    // Requires exactly 14 characters, then compares only the first six with
                    // idLimit. A 14-character entry whose prefix is not in idLimit gets the
                    // registration-requirement error.
                    if (TextUtils.isEmpty(s) || s.length() != 14) {
                        registerId.setError("请输入身份证号前十四位");
                    }else{
                        String substring = s.substring(0, 6);
                        List<String> list = Arrays.asList(idLimit);
                        if (!list.contains(substring)){
                            registerId.setError("身份证号不符合注册要求");
                        }
                    }
                }
            }
        });
        //手机号
        registerTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String s = registerTel.getText().toString();
                    if (TextUtils.isEmpty(s)){
                        registerTel.setError("请输入手机号");
                    }
                    // This check has no else either, so when both checks fail the second message
                    // replaces the first.
                    if (!DensityUtils.isMobile(s)){
                        registerTel.setError("请输入有效手机号");
                    }
                }
            }
        });

        // Runs on every edit of the phone number, not just on focus loss. Each keystroke that
        // leaves a valid number sends a new type 2 lookup, and any invalid text gets an inline
        // error.
        registerTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A remaining countdown (getRecLen above zero) is stopped, so the code button is
                // not left counting down for a number that has since been edited.
                if (obtainCode.getRecLen() > 0) {
                    obtainCode.stopTimer();
                }
                Boolean mobile = DensityUtils.isMobile(editable.toString());
                if (mobile){
                    // With type 2, getValidateUser enables or greys out the code button depending
                    // on whether the server reports the number as taken.
                    getValidateUser(editable.toString(),2);
                }else {
                    registerTel.setError("请输入有效手机号");
                }
            }
        });
        //验证码
        registerPhoneCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String s = registerPhoneCode.getText().toString();
                    // Exactly six characters are expected here, while checkEt only rejects an
                    // empty code.
                    if (TextUtils.isEmpty(s) || s.length() != 6){
                        registerPhoneCode.setError("请填写正确验证码");
                    }
                }
            }
        });
    }



    /**
     * RegisterActivity_ViewBinding wires this to seven views, and the switch tells them apart by
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.right_image:
                // The node name serves both as the dialog text and as the dialled number. With no
                // node info, or an empty name, the tap does nothing.
                final NodeInfoModel infoModel = MyApplication.instances.info;
                if (infoModel!=null && !TextUtils.isEmpty(infoModel.getNodeName())) {
                    new PromptDialogAlert(mContext, infoModel.getNodeName(), "拨号", "取消",
                            new PromptDialogAlert.DialogAlertOKListener() {
                                @Override
                                public void alertOk() {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + infoModel.getNodeName()));
                                    startActivity(intent);
                                }

                                @Override
                                public void alertCanncel() {

                                }
                            }).show();
                }
                break;
            case R.id.obtain_code:
                // check also stores the field text in phone, which getCode sends. The countdown
                // starts before any request, so every failure path in the two-step chain stops it
                // again.
                if (check()) {
                    obtainCode.startTimer();
                    getCodeToke();
                }else {
                    DensityUtils.showToast(mContext,errorMsg);
                }
                break;
            case R.id.put_register_info:
                // checkEt fills accout, password, phone and phoneCode, which getRegister and
                // getLogin read. On failure, errorMsg holds the message for the first rule that
                // failed.
                if (checkEt()){
                    getRegister();
                }else {
                    DensityUtils.showToast(mContext,errorMsg);
                }
                break;
            case R.id.read_rb:
                // The button's checked state is driven by hand from agreenXy on each tap, so a
                // second tap clears it. checkEt refuses to submit while agreenXy is false.
                if (agreenXy){
                    readRB.setChecked(false);
                    agreenXy=false;
                }else {
                    readRB.setChecked(true);
                    agreenXy=true;
                }
                break;
            case R.id.readys_rb:
                // WebActivity receives the page address and the title as the extras "data_html"
                // and "data_title".
                Intent intent=new Intent(mContext,WebActivity.class);
                intent.putExtra("data_html","http://m.app-vendor.example/index.html#/article2/23726/");
                intent.putExtra("data_title","隐私政策");
                startActivity(intent);
                break;
            case  R.id.readyhxy_rb:
                Intent intenthx=new Intent(mContext,NodeInfoActivity.class);
                // NodeInfoActivity learns which page to show from the member key of
                // WebFunctionEnum.
                intenthx.putExtra("web_key", WebFunctionEnum.member.getKey());
                startActivity(intenthx);
                break;
            default:
                break;
        }
    }

    /**
     * 判断用户名和手机号是否已注册
     * @param phoneOrAccout
     * @param type
     */
    private void getValidateUser(String phoneOrAccout,int type){
        // The server counts as reporting "already registered" only when code is 200 and msg equals
        // "True". Type 1 marks the user-name field. Type 2 marks the phone field and greys out and
        // disables the code button. For type 2, any other reply or a network failure re-enables
        // the button, so a failed lookup does not leave it locked.
        ipService.getValidateUser(phoneOrAccout).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel body = response.body();
                if (type == 1){
                    if (body.getCode() == 200 && TextUtils.equals(body.getMsg(),"True")){
                        registerAccout.setError("用户名已被注册");
                    }
                }else if (type == 2){
                    if (body.getCode() == 200 && TextUtils.equals(body.getMsg(),"True")){
                        registerTel.setError("手机号已被注册");
                        obtainCode.setBackgroundColor(getResources().getColor(R.color.hint_pwd));
                        obtainCode.setClickable(false);
                    }else {
                        obtainCode.setBackgroundColor(getResources().getColor(R.color.code_color));
                        obtainCode.setClickable(true);
                    }
                }
            }

            @Override
            public void onFail(String message) {
                if (type == 2){
                    obtainCode.setBackgroundColor(getResources().getColor(R.color.code_color));
                    obtainCode.setClickable(true);
                }
            }
        });
    }

    /**
     * 发送验证码第一步
     */
    private void getCodeToke(){
        // A random value from DensityUtils.getRandom(15) goes to the first request. It is then
        // passed unchanged to getCode together with the token the server returns. A reply without
        // code 200, or with an empty RValue, ends the chain with a toast and stops the countdown.
        final String code = DensityUtils.getRandom(15);
        ipService.getSendMobileCodeToke(code).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                CodeModel body = response.body();
                if (body.getCode() == 200 && !TextUtils.isEmpty(body.getRValue())){
                    getCode(body.getRValue(),code);
                }else {
                    obtainCode.stopTimer();
                    DensityUtils.showToast(mContext,"操作失败");
                }
            }

            @Override
            public void onFail(String message) {
                obtainCode.stopTimer();
            }
        });
    }

    /**
     * 获取验证码第二步
     * @param codeToke
     * @param code
     */
    private void getCode(String codeToke,String code){
        // Sends the phone captured by check when the button was tapped, not the field's current
        // text. Only code 200 counts as sent; anything else, or a network failure, stops the
        // countdown.
        ipService.getMobileCode(phone,codeToke,code).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
               if (response.body().getCode() == 200){
                   DensityUtils.showToast(mContext,"验证码发送成功");
               }else {
                   obtainCode.stopTimer();
                   DensityUtils.showToast(mContext,"验证码发送失败");
               }
            }

            @Override
            public void onFail(String message) {
                obtainCode.stopTimer();
            }
        });
    }
    /**
     * 提交注册信息
     */
    private void getRegister(){
        // Only code 200 counts as registered; any other code shows the server msg as a toast.
        // Network failures show a failure toast.
        ipService.getRegister(phoneCode,accout,password,phone,"410728177001010001")
                .enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
               if (response.body().getCode() == 200){
                   DensityUtils.showToast(mContext,"注册成功");
                   // The waiting dialog opens before the login request and stays up until
                   // getLogin's callback dismisses it. The login reuses the accout and password
                   // that checkEt captured.
                   waitingDialog.show();
                   getLogin();
                }else {
                   DensityUtils.showToast(mContext,""+response.body().getMsg());
               }
            }

            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext,"注册失败");
            }
        });
    }
    /**
     * Logs in with the credentials just registered, the Android key from LoginCodeEnum and the
     * push client id. A non-null Person is saved under "user" and posted as a BusEventLogin. The
     * screen finishes in every outcome, including a null body or a network failure.
     */
    private void getLogin(){
        ipService.getLogin(accout,password, LoginCodeEnum.Android.getKey(),clientId).enqueue(new MyCallBack<Person>() {
            @Override
            public void onSuc(Response<Person> response) {
                waitingDialog.dismiss();
                Person personRepose = response.body();
                if (personRepose != null){
                   fileUtils.setDataModel("user", personRepose);
                   BusEventLogin busEventLogin = new BusEventLogin(personRepose);
                   AppBus.getInstance().post(busEventLogin);
                }else {
                    DensityUtils.showToast(mContext,"登录失败");
                }
                finish();
            }
            @Override
            public void onFail(String message) {
            waitingDialog.dismiss();
            DensityUtils.showToast(mContext,"登录失败");
            finish();
            }
        });
    }
    /**
     * Only the phone is needed to request a code. phone keeps the field text even when validation
     * fails, and errorMsg names the first rule that failed.
     */
    private boolean check() {
        phone = registerTel.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            errorMsg="手机号不能为空";
            return false;
        }
        if (!DensityUtils.isMobile(phone)){
            errorMsg="请输入正确手机号";
            return false;
        }
        return true;
    }

    /**
     * 监听提交注册
     * @return
     */
    private  boolean checkEt(){
        // The agreement flag is tested first, so while it is off no field is read and only the
        // agreement message is set. After that the rules run in screen order and the first failure
        // wins: a name of 4 to 20 characters, a valid password, a matching repeat, a valid phone,
        // then a non-empty code. For example, the name "ab" stops at the length rule even if the
        // password is also empty.
        if (agreenXy){
            accout = registerAccout.getText().toString();
            password = registerPwd.getText().toString();
            pwdagain = registerPwdAgain.getText().toString();
            id = registerId.getText().toString();
            phone = registerTel.getText().toString();
            phoneCode = registerPhoneCode.getText().toString();
            if (TextUtils.isEmpty(accout)) {
                errorMsg="请输入用户名(4-20位字符)";
                return false;
            }else if (accout.length() < 4 || accout.length() > 20) {
                errorMsg="用户名不符合要求";
                return false;
            }else if (TextUtils.isEmpty(password)) {
                errorMsg="请输入密码(6-16位字符)";
                return false;
            }else if (!DensityUtils.isPassword(password)){
                errorMsg="密码不符合规则";
                return false;
            }else if (TextUtils.isEmpty(pwdagain)) {
                errorMsg="请再次输入密码";
                return false;
            }else if (!password.equals(pwdagain)){
                errorMsg="两次密码不一致";
                return false;
            }else if (TextUtils.isEmpty(phone)){
                errorMsg="手机号不能为空";
                return false;
            }else if (!DensityUtils.isMobile(phone)){
                errorMsg="请输入有效手机号";
                return false;
            }else if (TextUtils.isEmpty(phoneCode)){
                errorMsg="请填写正确验证码";
                return false;
            }
            return true;
        }else {
            errorMsg="请阅读并同意《用户协议》及《隐私政策》";
            return false;
        }
    }
}
