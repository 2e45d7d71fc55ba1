/*
 * Shows a product's HTML text in a WebView, with two tab labels switching between the summary (tab
 * 0) and the content (tab 1). The product model arrives either through the "productModel" fragment
 * argument when the view is built or later through updateData, and both paths go through setData.
 * A tab click loads that tab's HTML, stores its index in nowIndex and recolours the labels to
 * match. onDestroyView unbinds the views, then detaches and destroys the WebView.
 */
package com.seltarix.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltarix.app.R;
import com.seltarix.app.activity.ProductDetailsActivity;
import com.seltarix.app.base.BaseFragment;
import com.seltarix.app.model.ProductInfoModel;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment {
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.fl_content)
    WebView flContent;
    private WebSettings webSettings;

    private List<TextView> tabTextList;
    private ProductInfoModel productModel;
    private int nowIndex;
    private View rootView;
    private ProductDetailsActivity activity;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_detail, null);
        // Binding has to happen before initView, because initView and setData read the bound
        // labels and WebView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        Log.e("onCreateView", "===GoodsDetailFragment====GoodsCommentFragment==");
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a ProductDetailsActivity, or this cast throws
        // ClassCastException.
        activity = (ProductDetailsActivity) context;
    }

    /**
     * A null model is ignored; a non-null one replaces the stored model and reloads the summary
     * (tab 0).
     */
    public void updateData(ProductInfoModel productInfoModel) {
        if (productInfoModel != null) {
            productModel = productInfoModel;
            setData(0);
        }
    }

    private void initView() {
        tabTextList = new ArrayList<>();

        // The list order sets the tab indices: 0 is the goods-detail label and 1 is the
        // customer-service label, matching the nowIndex values assigned in onViewClicked.
        tabTextList.add(tvGoodsDetail);
        tabTextList.add(tvCustomerService);
        if (getArguments() != null) {
            productModel = (ProductInfoModel) getArguments().getSerializable("productModel");
            if (productModel != null) {
                setData(0);
            }
        }
        initWebView();
    }

    /**
     * pos 0 loads the summary and pos 1 loads the content; any other value falls through and loads
     * an empty string.
     */
    public void setData(int pos) {  //设置数据，显示
        String content = "";
        switch (pos) {
            case 0:
                content = productModel.getSummary();
                break;
            case 1:
                content = productModel.getContent();
                break;
        }
        // The base URL lets relative links and image paths in the HTML resolve against that host.
        flContent.loadDataWithBaseURL("http://www.shop.example/", content, "text/html", "utf-8", null);
    }


    public void initWebView() {
        flContent.setFocusable(false);
        webSettings = flContent.getSettings();
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // 设置优先级，但不保证一定按这个级别执行
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setUseWideViewPort(true);   //满屏
        webSettings.setSupportZoom(true);       //设置可以缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
    }

    /**
     * For example, with nowIndex 1 the customer-service label gets guide01 and the goods-detail
     * label gets content_right.
     */
    private void scrollCursor() {
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView textView = tabTextList.get(i);
            textView.setTextColor(i == nowIndex ?
                    getResources().getColor(R.color.guide01) :
                    getResources().getColor(R.color.content_right));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The WebView is removed from its parent before being destroyed, and the field is cleared
        // so the destroyed view is not reused.
        if (flContent != null) {
            ((ViewGroup) flContent.getParent()).removeView(flContent);
            flContent.destroy();
            flContent = null;
        }
    }

    @OnClick({R.id.tv_goods_detail, R.id.tv_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_detail:   //商品详情
                setData(0);
                // nowIndex must be assigned before scrollCursor, which reads it to choose each
                // label's colour.
                nowIndex = 0;
                scrollCursor();
                break;
            case R.id.tv_customer_service:  //客户服务

                setData(1);
                nowIndex = 1;
                scrollCursor();
                break;
        }
    }

}
