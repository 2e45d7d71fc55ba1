/*
 * Shows one document node. The key and title come from the launching intent, and getNodeInfo
 * fetches the node list for that key. The first entry's title, formatted add time and HTML content
 * fill the header texts and the WebView. A LoadingLayout wraps the ScrollView and switches between
 * loading, content and empty states, and its retry action reruns the same request. onDestroy
 * detaches and destroys the WebView and leaves nodeInfoTv null, so any later call to setData
 * returns early.
 */
package com.seltarix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyListCallBack;
import com.seltarix.app.model.DocNodeModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.NoScrollWebView;

import java.util.List;

import retrofit2.Response;

public class DataInfoActivity extends BaseActivity {

    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;
    @BindView(R.id.node_info_tv)
    NoScrollWebView nodeInfoTv;
    @BindView(R.id.node_info_title)
    TextView nodeInfoTitle;
    @BindView(R.id.node_info_addtime)
    TextView nodeInfoAddtime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private DocNodeModel infoModel;
    private String web_key,title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodeinfo_layout);
        ButterKnife.bind(this);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // Wrapping the ScrollView lets the loading, empty and retry states stand in for the page
        // body until the request resolves.
        vLoading = LoadingLayout.wrap(scrollView);
        vLoading.showLoading();
        // Retry shows the loading state again before it resends, so each attempt starts from the
        // same state.
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vLoading.showLoading();
                getNodeInfo();
            }
        });
        // web_key selects the node on the server. A missing or empty title leaves whatever header
        // text the layout already holds.
        web_key = getIntent().getStringExtra("web_key");
        title = getIntent().getStringExtra("web_title");
        if(!TextUtils.isEmpty(title)) {
            headTips.setText(title);
        }
        // Generic motion events that reach the WebView (mouse events, per the note) are passed to
        // the ScrollView, so a mouse wheel over the page scrolls the whole screen; the result
        // tells whether the ScrollView used the event.
        nodeInfoTv.setCallback(new NoScrollWebView.GenericMotionCallback() {
            @Override
            public boolean onGenericMotionEvent(MotionEvent event) {
                // 目前仅针对鼠标事件的处理
                return scrollView.onGenericMotionEvent(event);
            }
        });
        getNodeInfo();
    }

    private void getNodeInfo() {
        // Only the first element of the returned list is used. An empty or null list, or any
        // failure, ends in the empty state, and from there the retry listener can run this call
        // again.
        BaseApi.getInstance().create(ApiService.class).getItemInfo(web_key).enqueue(new MyListCallBack<DocNodeModel>() {
            @Override
            public void onSuc(Response<List<DocNodeModel>> response) {
                // Content is shown before the list is checked, so the empty branch below switches
                // straight from content to empty.
                vLoading.showContent();
                List<DocNodeModel> dataList = response.body();
                if (null != dataList && dataList.size() > 0) {
                    infoModel = dataList.get(0);
                    nodeInfoTitle.setText(infoModel.getTitle());
                    nodeInfoAddtime.setText(DensityUtils.timeFormat(infoModel.getAddTime(), true));
                    setData();
                }else {
                    vLoading.showEmpty();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                vLoading.showEmpty();
            }
        });
    }


    /**
     * 赋值
     */
    private void setData() {
        // The response can arrive after onDestroy has destroyed and cleared the WebView; this
        // guard stops the settings and load calls on it.
        if (nodeInfoTv == null) {
            return;
        }
        nodeInfoTv.setFocusable(false);
        final WebSettings ws = nodeInfoTv.getSettings();
        // getDimension gives pixels as a float, which is truncated here to an int font size.
        ws.setDefaultFontSize((int)getResources().getDimension(R.dimen.text14));
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setAppCacheEnabled(true);
        // Cached resources are used whenever present, even if stale, and the network is used only
        // when nothing is cached.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        ws.setBuiltInZoomControls(false);
        ws.setLoadsImagesAutomatically(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A wide viewport together with overview mode fits the page width to the screen.
        ws.setUseWideViewPort(true);

        nodeInfoTv.setWebViewClient(new GoodsDetailWebViewClient());
        String contant = infoModel.getContent();
        // The HTML string is loaded with a fixed base URL, so relative links and image paths in
        // the content resolve against that host.
        nodeInfoTv.loadDataWithBaseURL("http://m.shop.example/",contant, "text/html", "utf-8", null);
    }

    @OnClick(R.id.top_back)
    public void onViewClicked() {
        getBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nodeInfoTv != null) {  //清空缓存，防止内存泄露
            //先从父容器中移除WebView
            ((ViewGroup) nodeInfoTv.getParent()).removeView(nodeInfoTv);
            nodeInfoTv.destroy();
            // Nulling the field makes setData's guard return early for responses that arrive
            // afterwards.
            nodeInfoTv = null;
        }
    }

    /**
     * 详情h5
     */
    private class GoodsDetailWebViewClient extends WebViewClient {
        /**
         * Returning true claims every navigation, so tapping a link inside the content does not
         * load another page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
