/*
 * Adds a horizontal ProgressBar as a child of the X5 WebView at its top-left corner, full width
 * and three dips high. A WebChromeClient installed in the constructor drives the bar.
 */
package com.seltarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.seltarix.app.utils.DensityUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView with a thin progress bar along its top edge, shown while a page loads and hidden
 * when it is done.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 3), 0, 0));
        addView(progressBar);
        // Installed here, so a later setWebChromeClient call by the owner replaces this client and
        // the bar stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 against setMax(100); at 100 the bar is hidden, and
                // any lower value, such as a new page starting at 10, shows it again.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
