/*
 * Lets the user write a customer-service request, pick its category and submit it. onCreate binds
 * the views, sets the header and the history link, and reads the session key from the stored user.
 * Category buttons in two radio groups set serviceType and clear the other group. Submit checks
 * the text length and calls getAddService, which sends the session key, text and category and
 * reports the result in a toast. The history link opens OnlineCustomerListActivity.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.seltarix.app.utils.DensityUtils;

import retrofit2.Response;

/**
 * 在线客服主页
 */
public class OnlineCustomerActivity extends BaseActivity {


    LinearLayout indexactivityToprlRl;
    EditText serviceText;
    TextView rightText;
    RadioButton accountService;
    RadioButton orderService;
    RadioButton goodsService;
    RadioButton aftersaleService;
    RadioButton otherService;
    TextView headTips;
    RadioGroup serviceRg;
    RadioGroup serviceRg2;

    /**
     * Created once in onCreate together with ipService and reused for every submission.
     */
    private BaseApi api;
    private ApiService ipService;
    /**
     * Category that is sent when no category button has been tapped since the screen opened.
     */
    private String serviceType = "商品服务";
    /**
     * Stays empty when no user is stored or the stored key is empty, and the request is then sent
     * with an empty key.
     */
    private String sessionKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_customer_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.online_customer);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        rightText.setText(R.string.history_service);
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.black));
        Person person = InitUserPrefer();
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        if (person != null) {
            if (!TextUtils.isEmpty(person.getSessionKey())) {
                sessionKey = person.getSessionKey();
            }
        }
    }

    private void getAddService(String content) {
        // The arguments are read when the call is made, so changing the category while the request
        // is in flight does not change what was sent.
        ipService.getAddService(sessionKey, content, serviceType, "", "").enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Only code 200 clears the input and shows the success toast. Any other code, or
                // onFail, leaves the text in place and shows a failure message.
                if (response.body().getCode() == 200) {
                    serviceText.setText("");
                    DensityUtils.showToast(mContext, "添加成功");
                } else {
                    DensityUtils.showToast(mContext, "提交失败，请重试");
                }
            }

            @Override
            public void onFail(String message) {
                // The message from MyCallBack is shown when present; otherwise the same generic
                // retry text as for a non-200 code is shown.
                DensityUtils.showToast(mContext, TextUtils.isEmpty(message) ? "提交失败，请重试" : message);
            }
        });
    }

    /**
     * One click handler serves the header and the form. Views are told apart by id, and ids not
     * listed are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.right_text:
                startActivity(new Intent(mContext, OnlineCustomerListActivity.class));
                break;
            case R.id.submit:
                String content = serviceText.getText().toString();
                // The text needs at least 10 characters: 9 shows the hint toast and 10 sends the
                // request. Spaces count because the text is not trimmed.
                if (!TextUtils.isEmpty(content) && content.length() >= 10) {
                    getAddService(content);
                } else {
                    DensityUtils.showToast(mContext, "亲，请至少填写10个字的内容吧");
                }
                break;
            // Goods, order and after-sale clear serviceRg2, while account and other clear
            // serviceRg, so a choice in one group removes any check left in the other and
            // serviceType holds only the chosen label.
            case R.id.goods_service:
                serviceType = goodsService.getText().toString();
                serviceRg2.clearCheck();
                break;
            case R.id.order_service:
                serviceType = orderService.getText().toString();
                serviceRg2.clearCheck();
                break;
            case R.id.account_service:
                serviceType = accountService.getText().toString();
                serviceRg.clearCheck();
                break;
            case R.id.aftersale_service:
                serviceType = aftersaleService.getText().toString();
                serviceRg2.clearCheck();
                break;
            case R.id.other_service:
                serviceType = otherService.getText().toString();
                serviceRg.clearCheck();
                break;
        }
    }
}
