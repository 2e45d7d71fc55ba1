/*
 * Presents a recharge screen where the user picks one of three payment options by tapping its row.
 * onCreate sets the header, creates the API service and copies the stored user's session key.
 * onViewClicked keeps the three check boxes mutually exclusive and records the choice in pay_type.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;

public class BalanceRechargeActivity extends BaseActivity {
    TextView headTips;
    CheckBox unionPayCb;
    CheckBox wechatPayCb;
    CheckBox alipayPayCb;
    LinearLayout indexactivityToprlRl;

    private int pay_type = 0;//0银联支付，1微信支付，2支付宝
    private BaseApi api;
    private ApiService ipService;
    /**
     * Stays empty when no user is stored.
     */
    private String sessionKey="";
    private String userid="";
    private String payName="";
    private String PayType="";
    private String OrderId="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_recharge_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.recharge);
        //设置头部高度
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        api= BaseApi.getInstance();
        ipService=api.create(ApiService.class);
        Person person=InitUserPrefer();
        if(person!=null){
            sessionKey=person.getSessionKey();
        }

    }
    /**
     * Each row tap checks its own box and unchecks the other two, so after any row tap exactly one
     * box is checked and pay_type matches it; top_back leaves the screen instead.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.unionpay_rl:
                pay_type=0;
                wechatPayCb.setChecked(false);
                alipayPayCb.setChecked(false);
                unionPayCb.setChecked(true);
                break;
            case R.id.wechat_pay_rl:
                pay_type=1;
                wechatPayCb.setChecked(true);
                alipayPayCb.setChecked(false);
                unionPayCb.setChecked(false);
                break;
            case R.id.alipay_pay_rl:
                pay_type=2;
                wechatPayCb.setChecked(false);
                alipayPayCb.setChecked(true);
                unionPayCb.setChecked(false);
                break;
        }
    }

}
