/*
 * Shows the account-security menu with the mobile number and email taken from the app-wide
 * personInfo. Those values are refreshed each time the screen resumes, and each row opens the
 * screen for login password, payment password, email or phone. All clicks go through
 * onViewClicked, which picks the target activity and its extra by view id.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;

/**
 * 账户安全界面
 */

public class AccountSafeActivity extends BaseActivity {


    LinearLayout indexactivityToprlRl;
    TextView headTips;
    TextView safeTel;
    TextView safeEmail;
    RelativeLayout safePayPwdRl;
    private PersonInfo personInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe_layout);
        ButterKnife.bind(this);

        headTips.setText(R.string.account_safe);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not in onCreate, so changes to the shared personInfo made while
        // another screen was on top appear on return. It must be non-null here.
        personInfo= MyApplication.instances.personInfo;
        // TextUtils.isEmpty treats null as empty, so a missing number or email shows as blank
        // text.
        safeTel.setText(TextUtils.isEmpty(personInfo.getMobile())?"":personInfo.getMobile());
        safeEmail.setText(TextUtils.isEmpty(personInfo.getEmail())?"":personInfo.getEmail());


    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.safe_pwd_rl:
                intent = new Intent(mContext, UpdatePwdAtivity.class);
                // UpdatePwdAtivity receives pwdType 1 from this row.
                intent.putExtra("pwdType", 1);
                startActivity(intent);
                break;
            case R.id.safe_pay_pwd_rl:
                intent=new Intent(mContext,AccountPaySafeAtivity.class);
                startActivity(intent);
                break;
            case R.id.safe_email_rl:
                intent = new Intent(mContext, AccountSafeTelAtivity.class);
                // Email and phone open the same activity; ViewType 1 is sent for the email row and
                // 0 for the phone row.
                intent.putExtra("ViewType", 1);
                startActivity(intent);
                break;
            case R.id.safe_tel_rl:
                intent = new Intent(mContext, AccountSafeTelAtivity.class);
                intent.putExtra("ViewType", 0);
                startActivity(intent);
                break;

        }
    }
}
