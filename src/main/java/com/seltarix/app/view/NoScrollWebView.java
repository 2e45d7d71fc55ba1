package com.seltarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView for use inside a ScrollView: it measures to the full height of its page, so it never
 * scrolls itself. Generic motion events (mouse wheel) go to the GenericMotionCallback when set.
 */
public class NoScrollWebView extends WebView {
    private GenericMotionCallback callback;

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(GenericMotionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (callback != null) {
            return callback.onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    public interface GenericMotionCallback {
        boolean onGenericMotionEvent(MotionEvent event);
    }
}
