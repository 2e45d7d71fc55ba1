/*
 * Shows the confirmation screen after an order is placed. It fetches the order named by the
 * content_uid intent extra and lists its items; for orders flagged UnderLine it also fetches an
 * HTML notice and shows it in an embedded web view. onCreate binds the views, reads the extras and
 * shows a loading state. The order request runs only when a stored session key exists; otherwise
 * the empty state is shown. The notice request starts only from the order request's success
 * callback. Clicks arrive through onViewClicked from the view binding.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.OrderSuccessAdaptr;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.WebFunctionEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.NodeInfoModel;
import com.seltarix.app.model.OrderInfoModel;
import com.seltarix.app.model.Person;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.ListScrollview;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.NoScrollWebView;

import retrofit2.Response;

public class PlaceOrderSuccessActivity extends BaseActivity {

    TextView headTips;
    LinearLayout indexactivityToprlRl;
    ListScrollview recyclerView;
    NoScrollWebView nodeInfoTv;
    ScrollView scrollView;
    private String sessionKey;
    private OrderSuccessAdaptr successAdaptr;
    /**
     * Set from the UnderLine intent extra, defaulting to false; decides whether the notice HTML is
     * fetched.
     */
    private boolean UnderLine = false;
    /**
     * Replaced in onCreate by the content_uid extra before any request uses it.
     */
    private String OrderId = "0";
    private ApiService ipService;
    private BaseApi api;
    private OrderInfoModel infoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placeorder_success_layout);
        // The binding fills the view fields here, so no view may be touched before this call.
        ButterKnife.bind(this);
        headTips.setText("下单成功");
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        UnderLine = getIntent().getBooleanExtra("UnderLine", false);
        OrderId = getIntent().getStringExtra("content_uid");
        api = BaseApi.getInstance();
        ipService = api.create(ApiService.class);
        // The screen stays in the loading state until the order callback switches it to content or
        // empty.
        vLoading = LoadingLayout.wrap(scrollView);
        vLoading.showLoading();
        // The web view's generic motion callback delegates to the outer scroll view, so such
        // events move the whole page.
        nodeInfoTv.setCallback(new NoScrollWebView.GenericMotionCallback() {
            @Override
            public boolean onGenericMotionEvent(MotionEvent event) {
                return scrollView.onGenericMotionEvent(event);
            }
        });
        // Without a person carrying a non-empty session key, no request is made and the empty
        // state is shown instead.
        Person person = InitUserPrefer();
        if (person != null && !TextUtils.isEmpty(person.getSessionKey())) {
            sessionKey = person.getSessionKey();
            getOrderData();
        } else {
            vLoading.showEmpty();
        }
    }

    private void getOrderData() {
        // On success the content is shown, the body is stored in infoModel, the notice request is
        // optionally started, and then the list is built; on failure only the empty state is
        // shown.
        ipService.getOrderInfo(sessionKey, "" + OrderId).enqueue(new MyCallBack<OrderInfoModel>() {
            @Override
            public void onSuc(Response<OrderInfoModel> response) {
                vLoading.showContent();
                infoModel = response.body();
                if (UnderLine) getNodeInfo();
                setView();
            }

            @Override
            public void onFail(String errorEvent) {
                vLoading.showEmpty();
            }
        });
    }

    private void getNodeInfo() {
        ipService.getNodeInfo(WebFunctionEnum.underline.getName()).enqueue(new MyCallBack<NodeInfoModel>() {
            @Override
            public void onSuc(Response<NodeInfoModel> response) {
                // The notice's summary is HTML that setData loads into the web view.
                setData(response.body().getSummary());
            }

            @Override
            public void onFail(String errorEvent) {

            }
        });
    }

    private void setView() {
        // The adapter is built from the order's items and is also given the whole order model.
        successAdaptr = new OrderSuccessAdaptr(mContext, infoModel.getOrderItems(), infoModel);
        recyclerView.setAdapter(successAdaptr);
    }

    private void setData(String html) {
        // The notice callback can arrive after onDestroy has nulled the web view; in that case
        // nothing is loaded.
        if (nodeInfoTv == null) return;
        nodeInfoTv.setFocusable(false);
        WebSettings settings = nodeInfoTv.getSettings();
        // The default font size is 14 dp converted to pixels for this screen's density.
        settings.setDefaultFontSize(DensityUtils.dip2px(mContext, 14));
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则
        // webview必须设置支持Javascript
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
        // Cached content is used when present, so a repeated notice can load without the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setLayoutAlgorithm
                (WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        // Loading the HTML with a base URL lets relative links and images in it resolve against
        // that site.
        nodeInfoTv.loadDataWithBaseURL("http://www.shop.example/", html, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent before destroy and then nulled, which also lets
        // setData detect a late callback.
        super.onDestroy();
        if (nodeInfoTv != null) {
            ViewGroup parent = (ViewGroup) nodeInfoTv.getParent();
            parent.removeView(nodeInfoTv);
            nodeInfoTv.destroy();
            nodeInfoTv = null;
        }
    }

    public void onViewClicked(View view) {
        // Both ids are wired by the binding; all_order opens the order list and finishes this
        // screen, so pressing back does not return here.
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
            case R.id.all_order:
                startActivity(new Intent(mContext, OrderListActivity.class));
                finish();
                break;
        }
    }
}
