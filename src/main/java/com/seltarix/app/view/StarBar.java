/*
 * Draws five star outlines in grey and paints gold over the part of each star that the mark
 * covers, clipped from the left. Each star is as large as the content height, and stars are spaced
 * by a quarter of their size. Touches set the mark through setStar, which clamps it to 0 to 5 and
 * redraws.
 */
package com.seltarix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seltarix.app.utils.DensityUtils;

/**
 * A row of five stars showing a mark from 0 to 5; a fraction fills part of a star. While
 * clickable, a touch sets the mark to the whole star under the finger.
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private float starMark = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float mark) {
        starMark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 14dp stars; the width then follows from the resolved height. For 40px stars the
        // width is 5*40 + 10*4 = 240, plus padding.
        int size = DensityUtils.dip2px(getContext(), 14);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = height - getPaddingTop() - getPaddingBottom();
        int width = resolveSize(star * COUNT + star / 4 * (COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        int step = size + size / 4;
        float r = size / 2f;
        path.reset();
        // Ten points 36 degrees apart, starting at the top (-90°), alternate between the outer
        // radius r and an inner radius of 0.4r, centred at (r, r) inside a size-by-size box.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * step, getPaddingTop());
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
            // With a mark of 3.5, stars 0 to 2 get 1 (fully gold), star 3 gets 0.5 (clipped to its
            // left half), and star 4 gets a negative value and stays grey.
            float fill = Math.min(1, starMark - i);
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        int size = starSize();
        int step = size + size / 4;
        if (step > 0) {
            // The x position divided by step is rounded up: with step 50 and no padding, x = 120
            // gives 2.4, which becomes 3 stars. Touches left of the padding give 0 or less, and
            // touches past the last star give more than 5; setStar clamps both. MOVE events update
            // the mark too.
            setStar((float) Math.ceil((event.getX() - getPaddingLeft()) / step));
        }
        return true;
    }
}
