/*
 * Both children are measured to the layout's exact size and laid out one below the other, and the
 * whole stack is moved by one shared translationY offset. An offset of 0 shows the first panel and
 * an offset of minus the height shows the second. onInterceptTouchEvent uses canDrag to take a
 * gesture once it tries to leave the current panel. onTouchEvent then follows the finger and, on
 * release, calls smoothOpen or smoothClose. animateTo runs the offset animation, and it also
 * changes status and notifies the listener as soon as the animation starts.
 */
package com.seltarix.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-size panels stacked vertically: the first child shows while CLOSE, the second while
 * OPEN. Dragging up past the end of the first panel, or down at the top of the second, slides
 * between them; a drag shorter than a fifth of the height springs back.
 */
public class SlideDetailsLayout extends ViewGroup {
    /**
     * Fraction of the height a drag must cover to switch panels.
     */
    private static final float PERCENT = 0.2f;
    private static final long DURATION = 300;

    public enum Status {
        CLOSE, OPEN
    }

    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    /**
     * The translationY shared by all children, kept between minus the height and 0.
     */
    private float offset;
    private float downX, downY;
    private boolean dragging;
    private int touchSlop;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        // A target of minus the height lifts the second panel, which is laid out one height down,
        // to the top.
        animateTo(-getMeasuredHeight(), Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        animateTo(0, Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Only the first two children get positions; any further children are measured and
        // translated but not laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // After a relayout while OPEN, the offset follows the new height so the second panel stays
        // in view; while an animation runs, the animation sets the offset instead.
        if (status == Status.OPEN && animator == null) {
            offset = -height;
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Every MOVE is tested again from the down point. Resetting downY once a drag is
                // recognised makes the panel move from the finger's current spot, so it does not
                // jump by the slop distance.
                dragging = canDrag(ev.getX() - downX, ev.getY() - downY);
                if (dragging) {
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        int height = getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps the rest of the gesture coming here when no child
                // took it.
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // When no child consumed the DOWN, events arrive here without interception, so the
                // same drag test is applied here.
                if (!dragging) {
                    dragging = canDrag(ev.getX() - downX, dy);
                    if (dragging) {
                        downY = ev.getY();
                    }
                    return true;
                }
                // Example with height 1000: while CLOSE, a finger 150 up gives dy -150 and offset
                // -150; while OPEN, a finger 150 down gives -1000 + 150 = -850. Clamping stops the
                // panels at either end.
                float start = status == Status.OPEN ? -height : 0;
                offset = Math.max(-height, Math.min(0, start + dy));
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With height 1000, from CLOSE an offset of -250 opens because 250 > 200. From
                    // OPEN the panel stays open only while offset + height < 200: -850 gives 150
                    // and stays open, while -750 gives 250 and closes.
                    boolean open = status == Status.OPEN ? offset + height < height * PERCENT : -offset > height * PERCENT;
                    if (open) {
                        smoothOpen(true);
                    } else {
                        smoothClose(true);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A vertical drag belongs to this layout when it leaves the current panel: upward at the end
     * of the first one, downward at the top of the second.
     */
    private boolean canDrag(float dx, float dy) {
        // The move must pass the touch slop and be more vertical than horizontal.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (status == Status.CLOSE) {
            // While CLOSE, only an upward drag (dy < 0) counts, and only once the first panel
            // cannot scroll further toward its end.
            return dy < 0 && !canScroll(getChildAt(0), 1);
        }
        return dy > 0 && !canScroll(getChildAt(1), -1);
    }

    /**
     * True when the view or any visible descendant can scroll in the given direction (1 toward the
     * content's end, -1 toward its start). The children of a view that is not visible are not
     * checked.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateTo(float target, final Status newStatus, boolean smooth) {
        if (animator != null) {
            // Cancelling a running animator fires its onAnimationEnd, which clears the field
            // before the new animator is assigned below.
            animator.cancel();
        }
        // Starts from the current offset, so a release in the middle of a drag continues from
        // where the panels are.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(smooth ? DURATION : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
            }
        });
        animator.start();
        // Status changes, and the listener is called, when the animation starts and only if the
        // status differs, so a spring-back to the same panel notifies nothing.
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onStatucChanged(status);
            }
        }
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }
}
