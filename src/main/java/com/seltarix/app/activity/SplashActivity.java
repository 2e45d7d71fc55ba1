/*
 * Runs the startup screen: a 4-second countdown, with a background check of the saved login in
 * parallel. When the countdown ends or is tapped, timer routes a first-run user through the
 * service and privacy dialog to GuideActivity, and anyone else to MainActivity. The login check
 * validates the stored session key. If the check reports an invalid code, a token exchange
 * replaces the stored user; if the session is valid, the profile is loaded into the application
 * instance. A failed check or exchange deletes the stored "user" entry.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseGuideActivity;
import com.seltarix.app.enums.LoginCodeEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.FileUtils;
import com.seltarix.app.view.ServiceAndPrivacyDialog;

import retrofit2.Response;

/**
 * 欢迎页面
 *
 */
public class SplashActivity extends BaseGuideActivity {


    @BindView(R.id.splash_iv)
    ImageView splashIv;
    /**
     * Backed by the "cache_data" store, which keeps both the "is_first" flag and the saved "user"
     * model.
     */
    private FileUtils fileUtils;
    private ApiService ipService;
    private BaseApi api;
    private Person user;

    /**
     * 使用计数器控制启动动画时间
     */
    @BindView(R.id.remaining_time)
    CountdownView remainingTime;

    /**
     * True until the user agrees in the first-run dialog; missing data defaults to true, so a
     * fresh install shows the dialog.
     */
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_layout);
        ButterKnife.bind(this);
        fileUtils = new FileUtils(this, "cache_data");
        flag = fileUtils.getBoolean("is_first", true);


        user = InitUserPrefer();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        /**
         * 设置计数时间
         */
        remainingTime.setVisibility(View.VISIBLE);
        /** 设置以总时长毫秒值来开始倒计时 */
        remainingTime.start(4000);
        // Reaching zero has the same effect as tapping the countdown: timer decides where to go
        // next.
        remainingTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                //结束倒计时
                remainingTime.stop();
                timer();
            }
        });

        // The login check runs only with a network connection; offline, the stored user is left
        // untouched and navigation still follows the timer.
        if (user != null) {
            if (DensityUtils.isNetworkConnected(getApplicationContext())) {
                getValidLogin();
            }
        } else {
            // Without a parsed user, the "user" entry is deleted from the store.
            fileUtils.getDel("user");
        }
    }

    private void getValidLogin() {
        ipService.getValidLogin(user.getSessionKey()).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Any code other than 200 is treated as an expired session and triggers a token
                // exchange; 200 loads the profile instead.
                if (response.body().getCode() != 200) {
                    getExchangeToken();
                } else {
                    getUserData();
                }

            }

            @Override
            public void onFail(String msg) {
                // A network failure during validation drops the stored user, so the next screens
                // see no login.
                fileUtils.getDel("user");
            }
        });
    }

    private void getUserData() {
        ipService.getUesrInfo(user.getSessionKey()).enqueue(new MyCallBack<PersonInfo>() {
            @Override
            public void onSuc(Response<PersonInfo> response) {
                PersonInfo body = response.body();
                // Stored on the shared application instance for other screens; a failure leaves
                // the previous value in place.
                MyApplication.instances.personInfo = body;
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void getExchangeToken() {
        // Exchanges the old session key for a new Person, using the Android login type and the
        // stored login name.
        ipService.getExchangeToken(user.getSessionKey(), LoginCodeEnum.Android.getKey(), user.getLogonUser().getLoginName()).enqueue(new MyCallBack<Person>() {
            @Override
            public void onSuc(Response<Person> response) {
                //保存至App工具类
                Person body = response.body();
                // Only a non-null body overwrites the stored user; a null body keeps the old one.
                if (body != null) {
                    fileUtils.setDataModel("user", body);
                }
            }

            @Override
            public void onFail(String msg) {
                fileUtils.getDel("user");
            }
        });
    }

    /**
     * Decides the next screen; it can be reached from the countdown end or a tap.
     */
    public void timer() {
        if (flag) {

            remainingTime.setVisibility(View.GONE);

            new ServiceAndPrivacyDialog(SplashActivity.this, new ServiceAndPrivacyDialog.DialogListener() {
                @Override
                public void cancel() {
                    // Declining the terms ends the process; finish after System.exit is not
                    // reached in the normal case.
                    System.exit(0);
                    finish();
                }

                @Override
                public void disagree() {
                    System.exit(0);
                    finish();
                }

                @Override
                public void agree() {
                    //第一次
                    fileUtils.saveBoolean("is_first", false);
                    Intent intent = new Intent(mContext, GuideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void serviceProtocol() {
                    // Opens the terms page inside the app rather than leaving the splash flow.
                    joinWeb("http://m.shop.example/index.html#/article2/23726/1");
                }

                @Override
                public void privacyPolicy() {
                    joinWeb("http://m.shop.example/index.html#/article2/23726/1");

                }
            }).show();


        } else {
            //不是第一次
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Starts SplashPolicyActivity with the page address and a fixed title, passed as extras under
     * "data_html" and "data_title".
     */
    private void joinWeb(String url) {
        Intent intent = new Intent(SplashActivity.this, SplashPolicyActivity.class);
        intent.putExtra("data_html", url);
        intent.putExtra("data_title", "隐私政策");
        startActivity(intent);
    }

    /**
     * Tapping skips the rest of the countdown: it stops the timer and navigates at once.
     */
    @OnClick(R.id.remaining_time)
    public void onViewClicked() {
        remainingTime.stop();
        timer();
    }
}
