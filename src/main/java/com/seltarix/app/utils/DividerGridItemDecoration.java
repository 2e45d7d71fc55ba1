/*
 * Reserves space for dividers in a RecyclerView and paints them. getItemOffsets leaves size pixels
 * below each item, and also to its right unless the item ends a row. onDraw fills both gaps with
 * the single Paint set up in the constructor, and it runs before the items are drawn.
 */
package com.seltarix.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Dividers of one size and colour between the items of a grid: right of every column but the
 * last, below every item. A linear list counts as one column.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Width of each divider, used directly as the pixel offset in getItemOffsets and as the bar
     * thickness in onDraw.
     */
    private final int size;
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context, int size, int colorRes) {
        this.size = size;
        paint.setColor(context.getResources().getColor(colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns the span count of a GridLayoutManager; any other manager, or none, gives 1, so every
     * item counts as ending its row.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        // The row end is found from the adapter position alone, as if each item took one span:
        // with 3 spans, positions 2, 5 and 8 get no right gap. A position below 0, as for a view
        // with no adapter item, is treated the same way.
        boolean lastColumn = position < 0 || (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom bar runs past right by size to fill the corner where the bottom gap and
            // the right gap meet.
            c.drawRect(left, bottom, right + size, bottom + size, paint);
            c.drawRect(right, top, right + size, bottom, paint);
        }
    }
}
