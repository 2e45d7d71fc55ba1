/*
 * Wraps a content view in a frame and switches which of its children is visible. Each state view
 * is created the first time its state is asked for and then stays as a child. wrap puts the frame
 * into the content view's old slot; when the frame is inflated from XML instead, onFinishInflate
 * takes its first child as the content. Every show call walks all children and leaves only the
 * requested one visible, so any later show call simply replaces the previous state. The empty and
 * error texts share one click path, which forwards to whatever retry listener is set at the moment
 * of the click.
 */
package com.seltarix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Puts a content view in a frame that shows one of four states: loading, empty, error or the
 * content itself. A tap on the empty or error state calls the retry listener.
 */
public class LoadingLayout extends FrameLayout {
    /**
     * Null until wrap or onFinishInflate sets it; while it is null, showContent hides every child.
     */
    private View contentView;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces view in its parent by a LoadingLayout holding it, keeping its place and layout
     * params. A view already wrapped returns its existing frame.
     */
    public static LoadingLayout wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // Checking the parent first means a second wrap of the same view returns the frame made by
        // the first call instead of nesting another one.
        if (parent instanceof LoadingLayout) {
            return (LoadingLayout) parent;
        }
        LoadingLayout layout = new LoadingLayout(view.getContext());
        if (parent != null) {
            // Index and params are read before removal, and the frame is added at the same index
            // with the same params, so the parent lays it out exactly where the view was.
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            // Siblings of a RelativeLayout may be placed by this view's id.
            if (parent instanceof RelativeLayout) {
                layout.setId(view.getId());
            }
            parent.addView(layout, index, params);
        }
        // Set before addView so that frames built in code, which never get onFinishInflate, still
        // know their content.
        layout.contentView = view;
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only used when wrap has not already chosen the content; state views are added after any
        // inflated children, so index 0 is the inflated content.
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setRetryListener(OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    public void showLoading() {
        // Built once and kept as a child; later calls only change visibility.
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            loadingView = progressBar;
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = stateText("暂无数据");
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = stateText("加载失败，点击重试");
        }
        show(errorView);
    }

    public void showContent() {
        show(contentView);
    }

    /**
     * Adds a full-size, centred grey text as the last child; the click listener reads
     * retryListener at click time, so a listener set after the text exists still works.
     */
    private TextView stateText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * GONE rather than INVISIBLE, so hidden children take no space in the frame.
     */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
