/*
 * Draws count circles in a row, centred both across and down the view. Every circle gets a ring,
 * and the one at currentPage is also filled underneath its ring. initData changes the count and
 * spacing and asks for a new layout; setCurrentPage and the colour setters only redraw.
 */
package com.seltarix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seltarix.app.utils.DensityUtils;

/**
 * Page dots for a pager: one ringed circle per page, the current one filled, centred in the view.
 */
public class Xcircleindicator extends View {
    private int count;
    private int currentPage;
    private int space;
    private int radius;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Xcircleindicator(Context context) {
        this(context, null);
    }

    public Xcircleindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtils.dip2px(context, 4);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtils.dip2px(context, 1));
        strokePaint.setColor(Color.LTGRAY);
    }

    /**
     * count dots, space pixels apart between their edges; 0 takes twice the radius.
     */
    public void initData(int count, int space) {
        this.count = count;
        // A space of 0 or less falls back to one diameter.
        this.space = space > 0 ? space : radius * 2;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width asks for one step per dot, including a trailing gap; the height is one and a
        // half diameters, plus padding.
        int step = radius * 2 + space;
        setMeasuredDimension(resolveSize(step * count + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(radius * 3 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        int step = radius * 2 + space;
        // The row width leaves out the last gap (step*count - space). Example with radius 4, space
        // 8 and count 3: step is 16 and the row is 40, so in a 100px view the centres are at 34,
        // 50 and 66.
        float x = (getWidth() - (step * count - space)) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A currentPage outside 0 to count-1 fills no dot.
            if (i == currentPage) {
                canvas.drawCircle(x + i * step, y, radius, fillPaint);
            }
            canvas.drawCircle(x + i * step, y, radius, strokePaint);
        }
    }
}
