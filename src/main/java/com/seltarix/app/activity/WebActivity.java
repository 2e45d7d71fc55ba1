/*
 * Shows a titled page in one of two ways, chosen by the title passed in the starting intent: as
 * HTML text read from an asset, or as a URL loaded in a web view. onCreate binds the views and
 * sizes the title bar. For the privacy-policy title it fills htmlText from policy.txt through
 * initAssets and getString. For any other title it calls setView, which configures the web view,
 * loads the URL and installs client. onViewClick handles the back button, and onDestroy tears the
 * web view down before the superclass runs.
 */
package com.seltarix.app.activity;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseGuideActivity;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.ProgressWebView;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class WebActivity extends BaseGuideActivity {


    /**
     * Nulled both by onDestroy after destroy and by the binding's unbind, which is why onDestroy
     * checks it for null first.
     */
    @BindView(R.id.web_view)
    ProgressWebView web_view;



    @BindView(R.id.head_tips)
    TextView headTips;
    @BindView(R.id.indexactivity_toprl_rl)
    LinearLayout indexactivityToprlRl;

    @BindView(R.id.html_text)
    TextView htmlText;
    @BindView(R.id.scroll)
    ScrollView scroll;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_layout);
        ButterKnife.bind(this);

        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);

        // data_title must be present because title.equals is called on it directly below;
        // data_html is only used as a URL in the web view branch.
        String html = getIntent().getStringExtra("data_html");
        String title = getIntent().getStringExtra("data_title");

        headTips.setText(title);


        // Only an exact title match takes the local branch: the scroll and text views are shown,
        // the web view is hidden, and the asset is rendered as HTML. Any other title hides the
        // text and loads html in the web view.
        if(title.equals("隐私政策")){
            scroll.setVisibility(View.VISIBLE);
            web_view.setVisibility(View.GONE);
            htmlText.setVisibility(View.VISIBLE);
            htmlText.setBackgroundResource(R.color.white);
            htmlText.setTextColor(Color.BLACK);
            // setPadding takes raw pixels, so this spacing changes with screen density.
            htmlText.setPadding(40, 80,40,10);
            htmlText.setText(Html.fromHtml(initAssets("policy.txt")));
        }else{
            htmlText.setVisibility(View.GONE);
            scroll.setVisibility(View.GONE);
            web_view.setVisibility(View.VISIBLE);
            setView(html);
        }




    }

    /**
     * Returns the asset's full text, or null when the asset cannot be opened; the IOException is
     * only logged. The stream is closed only when getString returns normally.
     */
    public String initAssets(String url){
        String result = null;
        try {
            //从Assets目录下获取文件输入流
            InputStream inputStream = getAssets().open(url);

            result = getString(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes in as UTF-8 line by line and appends a newline after every line, so "a\r\nb" becomes
     * "a\nb\n". A read error is logged and the text read so far is returned. The stream is not
     * closed here; the caller does that.
     */
    public static String getString(InputStream in) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * html is passed to loadUrl, so in this branch the extra must be a URL, not markup. All
     * settings are applied before the load starts.
     */
    private void setView(String html) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the soft keyboard hidden on entry and resizes the window if it does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WebSettings webSettings = web_view.getSettings();
        web_view.setFocusable(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Network images are not blocked, so setLoadsImagesAutomatically(true) also applies to
        // remote images on these pages.
        webSettings.setBlockNetworkImage(false);
        // 设置可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(true);
        // 应用可以有缓存
        webSettings.setAppCacheEnabled(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);


        // 设置出现缩放工具
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Together with setLoadWithOverviewMode, the wide viewport lets a page zoom out to fit the
        // screen width.
        webSettings.setUseWideViewPort(true);

        // 显示网页
        web_view.loadUrl(html);

        Log.e("okhttp", "html==" + html);


        web_view.setWebViewClient(client);
    }


    /**
     * shouldOverrideUrlLoading loads each followed link in this same view and returns true to mark
     * it handled, so navigation stays inside the activity. onReceivedSslError cancels the load, so
     * a page with a certificate error is not shown.
     */
    WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            Log.e("okhttp", "view.getTitle()==" + view.getTitle());
            view.loadUrl(url);
            return true;
        }

        public void onReceivedSslError(com.tencent.smtt.sdk.WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
            Log.e("okhttp", "onReceivedSslError:== " + error.toString());
        }
    };



    /**
     * Reached through the binding's debounced listener on top_back; any other id falls through
     * with no action.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Loading is stopped and the client detached before destroy so no page callbacks reach the
        // activity during teardown. Any throwable is logged so that super.onDestroy still runs.
        try {
            if (web_view != null) {
                web_view.stopLoading();
                web_view.removeAllViewsInLayout();
                web_view.removeAllViews();
                web_view.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                web_view.destroy();
                web_view = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }


}
