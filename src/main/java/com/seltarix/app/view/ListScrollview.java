/*
 * A ListView that never takes focus and measures itself tall enough to show every row, so it does
 * no scrolling of its own.
 */
package com.seltarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListScrollview extends ListView {
    public ListScrollview(Context context) {
        super(context);
        setFocusable();
    }

    public ListScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable();
    }

    public ListScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits beside the two mode bits
        // of a MeasureSpec. With AT_MOST the list sizes itself to the full height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void setFocusable() {
        this.setFocusable(false);
    }

}
