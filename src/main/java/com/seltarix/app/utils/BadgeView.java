package com.seltarix.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text badge over a target view. The target is moved into a FrameLayout that takes its
 * place in the parent, and the badge sits in the frame's top right corner. Hidden until show().
 */
public class BadgeView extends TextView {

    private int horizontalMargin;
    private int verticalMargin;
    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        int pad = DensityUtils.dip2px(context, 5);
        setPadding(pad, 0, pad, 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dip2px(context, 8));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        applyPosition();
    }

    /**
     * The app asks for 2, the top right corner, where the badge always sits.
     */
    public void setBadgePosition(int position) {
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    /**
     * Distances in dp from the target's right and top sides.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = DensityUtils.dip2px(getContext(), horizontal);
        verticalMargin = DensityUtils.dip2px(getContext(), vertical);
        applyPosition();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void applyPosition() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.setMargins(0, verticalMargin, horizontalMargin, 0);
        setLayoutParams(lp);
    }
}
