/*
 * Shows a UnionPay payment page in a Tencent smtt WebView and turns the page's outcome into bus
 * events. onCreate reads the page URL from the "web_key" extra and a "ViewType" number, then
 * setView configures the view and loads the page. Links to the UnionPay app go to the system, and
 * every other link stays in the view. The page reports success by calling startFunction through
 * the JavaScript object "start", which posts a success BusEventPay and closes the screen. onBack
 * posts a BusEventCancel that carries ViewType.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.base.BaseActivity;
import com.seltarix.app.enums.PayStatusEnum;
import com.seltarix.app.listener.AppBus;
import com.seltarix.app.listener.BusEventCancel;
import com.seltarix.app.listener.BusEventPay;
import com.seltarix.app.utils.DensityUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class UnionPayAcrtivity extends BaseActivity {
    TextView headTips;
    LinearLayout indexactivityToprlRl;
    WebView webview;
    TextView rightText;
    private String web_key;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unionpay_layout);
        ButterKnife.bind(this);
        headTips.setText(R.string.unionpay);
        DensityUtils.setLayoutHeight(MyApplication.titleHeight, indexactivityToprlRl);
        web_key = getIntent().getStringExtra("web_key");
        // Defaults to 1 when the caller passes no ViewType; the value is used only for the cancel
        // event.
        type = getIntent().getIntExtra("ViewType", 1);
        setView();
    }

    private void setView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        // Exposes this activity's @JavascriptInterface methods to the page as the object start, so
        // the page can call start.startFunction().
        webview.addJavascriptInterface(this, "start");
        webview.setWebViewClient(client);
        webview.loadUrl(web_key);
    }

    WebViewClient client = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;

            try {
                // UnionPay app links are handed to the system
                if (url.startsWith("upwrp://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // If no app can open the link, startActivity throws, and returning false lets the
                // WebView handle the URL itself.
                return false;
            }

            // All other URLs load in this same view, so the payment flow stays on this screen and
            // each URL is printed to standard output.
            view.loadUrl(url);
            System.out.println("==clienturl===" + url);
            return true;
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops the load instead of continuing it.
            handler.cancel();
        }

    };

    @JavascriptInterface
    public void startFunction() {
        // JavaScript bridge calls arrive off the main thread, so posting the event and finishing
        // are moved to the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                BusEventPay busEventPay = new BusEventPay(PayStatusEnum.success.getKey());
                AppBus.getInstance().post(busEventPay);
                finish();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                getBack();
                break;
        }
    }

    @Override
    protected void onBack() {
        super.onBack();
        BusEventCancel cancel = new BusEventCancel(type);
        AppBus.getInstance().post(cancel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
    }
}
