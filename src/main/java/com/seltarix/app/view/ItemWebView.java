package com.seltarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView in the lower panel of a SlideDetailsLayout. While its page can still scroll up it keeps
 * the touch for itself; at the top of the page the parent may take a downward drag to close the
 * panel.
 */
public class ItemWebView extends WebView {

    public ItemWebView(Context context) {
        super(context);
    }

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScrollY() > 0);
        }
        return super.onTouchEvent(event);
    }
}
