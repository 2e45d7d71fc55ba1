/*
 * Shows one customer-service request passed in the intent, its replies, and the user's avatar and
 * name, and lets the user add a reply. onCreate reads the request and its list position, fills the
 * view from the request or shows the empty state, and fetches the user profile. A reply of at
 * least 10 characters goes to addReview. On a 200 code, setData appends the reply to the shared
 * reply list, refreshes the adapter and posts a BusEventReview with the position. The profile
 * reply replaces loginName, which labels replies added this way.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.ServiceListDetailsAdapter;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventReview;
import com.seltarix.app.model.CodeModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.model.ServiceListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.ListScrollview;
import com.seltarix.app.view.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * 在线客服详情
 */
public class OnlineCustomerDetailsActivity extends BaseActivity {

    TextView headTips;
    LinearLayout indexactivityToprlRl;
    TextView serviceTime;
    TextView content;
    ListScrollview reviewRecyclerView;
    ImageView serviceDImg;
    TextView nickname;
    LinearLayout reviewLl;
    ScrollView serviceScrollView;
    EditText reviewEdit;
    /**
     * Both are first read from the stored user; loginName is later replaced by the profile user
     * name and labels the replies that setData appends.
     */
    private String sessionKey = "";
    private String loginName = "";

    private BaseApi api;
    private ApiService ipService;
    private Person user;
    /**
     * The same list instance goes to the adapter, so anything appended here is what the adapter
     * shows after updata.
     */
    private List<ServiceListModel.ResultBean.ReviewBean> reviewBeanList = new ArrayList<>();
    private ServiceListDetailsAdapter adapter;
    private ServiceListModel.ResultBean resultBean;
    /**
     * Index received in the intent, 0 when absent; it is only forwarded in BusEventReview.
     */
    private int position = 0;
    /**
     * Set from the input on each tap of add_review, before the length check runs.
     */
    private String review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinecustomer_details_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.service_text);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // May be null. The empty state is then shown and add_review does nothing.
        resultBean = (ServiceListModel.ResultBean) getIntent().getSerializableExtra("Model");
        position = getIntent().getIntExtra("position", 0);
        vLoading = LoadingLayout.wrap(serviceScrollView);
        user = InitUserPrefer();
        if (user != null) {
            sessionKey = user.getSessionKey();
            if (user.getLogonUser() != null) {
                loginName = user.getLogonUser().getLoginName();
            }
        }
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);

        if (resultBean != null) {
            setView();
        } else {
            vLoading.showEmpty();
        }
        // Runs whether or not a request was passed, so the avatar and name load either way.
        getUserData();

    }

    private void getUserData() {
        ipService.getUesrInfo(sessionKey).enqueue(new MyCallBack<PersonInfo>() {
            @Override
            public void onSuc(Response<PersonInfo> response) {
                PersonInfo personInfo = response.body();
                // The nickname shows an empty string when the user name is empty, while loginName
                // keeps whatever the profile returned.
                if (personInfo != null) {
                    loginName = personInfo.getUserName();
                    ImageLoderUtils.setCircleImage(mContext, personInfo.getUserPhoto(), R.drawable.ic_default_head, serviceDImg);
                    nickname.setText(!TextUtils.isEmpty(loginName) ? loginName : "");
                }

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    private void setView() {
        serviceTime.setText(DensityUtils.timeFormat(resultBean.getAddTime(), true));
        content.setText(!TextUtils.isEmpty(resultBean.getContent()) ? resultBean.getContent() : "");
        // The reply section is hidden when the request has no replies, and setData shows it once a
        // reply is added.
        if (resultBean.getReview() != null && resultBean.getReview().size() > 0) {
            reviewBeanList.addAll(resultBean.getReview());
            reviewLl.setVisibility(View.VISIBLE);
        } else {
            reviewLl.setVisibility(View.GONE);
        }
        adapter = new ServiceListDetailsAdapter(mContext, reviewBeanList);
        reviewRecyclerView.setAdapter(adapter);
    }

    private void addReview() {
        // The text is captured because another tap can overwrite review while the request is in
        // flight. It is restored before setData so the appended reply matches the text the server
        // received.
        final String sentReview = review;
        ipService.getAddReview(sessionKey, sentReview, "" + resultBean.getServiceID()).enqueue(new MyCallBack<CodeModel>() {
            @Override
            public void onSuc(Response<CodeModel> response) {
                // Only code 200 appends the reply and clears the input; other codes leave both
                // unchanged and show no toast.
                if (response.body().getCode() == 200) {
                    DensityUtils.showToast(mContext, "回复成功");
                    reviewEdit.setText("");
                    review = sentReview;
                    setData();
                }
            }

            @Override
            public void onFail(String message) {
                DensityUtils.showToast(mContext, "回复失败");

            }
        });
    }

    private void setData() {
        reviewLl.setVisibility(View.VISIBLE);
        ServiceListModel.ResultBean.ReviewBean bean = new ServiceListModel.ResultBean.ReviewBean();
        bean.setUserName(loginName);
        bean.setContent(review);
        // Local time formatted as year-month-day, a literal T, then 24-hour time, with no zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        bean.setAddTime(sdf.format(new Date()));
        reviewBeanList.add(bean);
        // adapter is null only when setView never ran, which happens when no request was passed.
        if(adapter != null){
            adapter.updata(reviewBeanList);
        }
        // Subscribers receive the new reply together with the position from the intent.
        BusEventReview busEventReview = new BusEventReview(bean, position);
        AppBus.getInstance().post(busEventReview);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.add_review:
                // With no request there is nothing to reply to, so the tap is ignored. Otherwise
                // at least 10 characters are needed: 9 shows the hint and 10 sends the reply.
                if (resultBean != null) {
                    review = reviewEdit.getText().toString();
                    if (!TextUtils.isEmpty(review) && review.length() >= 10) {
                        addReview();
                    } else {
                        DensityUtils.showToast(mContext, "亲，请至少填写10个字的内容吧");
                    }
                }

                break;
        }
    }
}
