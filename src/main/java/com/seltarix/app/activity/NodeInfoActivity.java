/*
 * Shows one content node. It reads the web_key extra, maps it through WebFunctionEnum.getName to a
 * node, requests that node and renders its HTML summary in a WebView under the node name and add
 * time. onCreate binds the views, wraps the ScrollView in a loading layout and starts getNodeInfo.
 * A successful reply fills the text views and calls setData, which configures the WebView and
 * loads the summary. When the page finishes, the WebView client injects script that caps image
 * widths, and onDestroy detaches and destroys the WebView and nulls the field that setData checks.
 */
package com.seltarix.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.WebFunctionEnum;
import com.seltarix.app.http.ApiService;
import com.seltarix.app.http.BaseApi;
import com.seltarix.app.http.MyCallBack;
import com.seltarix.app.model.NodeInfoModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.LoadingLayout;
import com.seltarix.app.view.NoScrollWebView;

import retrofit2.Response;

public class NodeInfoActivity extends BaseActivity {
    /**
     * Assigned by the view binding when ButterKnife.bind runs in onCreate, like the other view
     * fields here; package access lets the binding class in this package set them.
     */
    NoScrollWebView nodeInfoTv;
    TextView nodeInfoTitle;
    TextView nodeInfoAddtime;
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    ScrollView scrollView;

    /**
     * Raw key from the launching intent; node holds the value WebFunctionEnum.getName derives from
     * it, and only node is sent in the request.
     */
    private String web_key;
    private String node;
    private WebSettings webSettings;
    /**
     * Stored by onSuc before setData runs, since setData reads the summary from it.
     */
    private NodeInfoModel infoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodeinfo_layout);
        ButterKnife.bind(this);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        // The wrapper switches the ScrollView area between loading, content and empty states,
        // chosen by the outcome of the request.
        vLoading = LoadingLayout.wrap(scrollView);
        vLoading.showLoading();
        // A retry puts the spinner back and repeats the same request for the same node.
        vLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vLoading.showLoading();
                getNodeInfo();
            }
        });
        web_key = getIntent().getStringExtra("web_key");
        node = WebFunctionEnum.getName(web_key);
        nodeInfoTv.setCallback(new NoScrollWebView.GenericMotionCallback() {
            @Override
            public boolean onGenericMotionEvent(MotionEvent event) {
                // 分发鼠标的滚动事件到ScrollView进行解析
                return scrollView.onGenericMotionEvent(event);
            }
        });
        // Called after node is set, because the request sends it.
        getNodeInfo();
    }

    private void getNodeInfo() {

        // onSuc fills the header, title and time and then renders the body, while onFail switches
        // to the empty state.
        BaseApi.getInstance().create(ApiService.class).getNodeInfo(node).enqueue(new MyCallBack<NodeInfoModel>() {
            @Override
            public void onSuc(Response<NodeInfoModel> response) {
                vLoading.showContent();
                infoModel = response.body();
                headTips.setText(infoModel.getNodeName());
                nodeInfoTitle.setText(infoModel.getNodeName());
                nodeInfoAddtime.setText(DensityUtils.timeFormat(infoModel.getAddTime(), false));
                setData();
            }

            @Override
            public void onFail(String message) {
                vLoading.showEmpty();
            }
        });

    }

    private void setData() {
        // nodeInfoTv is nulled in onDestroy and by unbind, so a reply that lands after teardown
        // stops here instead of using a destroyed WebView.
        if (nodeInfoTv == null) {
            return;
        }
        nodeInfoTv.setFocusable(false);
        webSettings = nodeInfoTv.getSettings();
        webSettings.setDefaultFontSize(DensityUtils.dip2px(mContext, 14));
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript must be enabled for the image-resizing script injected after each load to
        // run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        // Cached resources are used when present, even if stale, and the network only when they
        // are not.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        // The client is set before loading so that its onPageFinished fires for this summary and
        // triggers imgReset.
        nodeInfoTv.setWebViewClient(new GoodsDetailWebViewClient());

        // The summary HTML is loaded as data, so relative links and image paths in it resolve
        // against the fixed base URL; no history URL is given.
        nodeInfoTv.loadDataWithBaseURL("http://www.mall.example/", infoModel.getSummary(), "text/html", "utf-8", null);
    }

    // 注入js，限制图片宽度不超出屏幕
    private void imgReset() {
        // Works only after the page has loaded, since it sees only img elements already in the
        // document; height auto keeps each image's aspect ratio when its width is capped.
        nodeInfoTv.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i]; " +
                "      img.style.maxWidth = '100%'; img.style.height = 'auto';" +
                "  }" +
                "})()");
    }

    /**
     * Each img gets an onclick that calls openImage on a window object named imagelistner with the
     * image's src, which works only if such an object is exposed to the page.
     */
    private void addImageClickListner() {
        // 遍历所有的图片，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        nodeInfoTv.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Bridge for page script: openImage accepts the image URL but does not use it, only logging
     * and showing a toast through the given context.
     */
    public static class JavaScriptInterface {

        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!");
            DensityUtils.showToast(context, "查看大图");
        }
    }

    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels every navigation the page starts, so tapping a link leaves
            // the WebView showing the summary.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // html加载完成之后，调整图片尺寸
            imgReset();
        }
    }

    /**
     * Target of the top_back click that the view binding wires.
     */
    public void onViewClicked() {
        getBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy so the view tree no longer holds
        // it, then the field is nulled so a later setData returns early.
        if (nodeInfoTv != null) {
            ((ViewGroup) nodeInfoTv.getParent()).removeView(nodeInfoTv);
            nodeInfoTv.destroy();
            nodeInfoTv = null;
        }

    }
}
