/*
 * A LinearLayout that acts as a three-state check box: disabled, unchecked or checked, each with
 * its own background read from XML attributes. A click on the layout toggles between unchecked and
 * checked, swaps the background and reports the new value to an optional listener. Disabling is
 * one-way, since nothing in the class leaves that state.
 */
package com.seltarix.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.seltarix.app.R;

public class LinearLayoutCheckBox extends LinearLayout {
    /**
     * 复选框禁用状态
     */
    public static final int CHECK_STATE_DISABLED = 0;
    /**
     * 复选框未选中状态
     */
    public static final int CHECK_STATE_UNCHECKED = 1;
    /**
     * 复选框选中状态
     */
    public static final int CHECK_STATE_CHECKED = 2;
    /**
     * 控件的当前状态，默认为未选中
     */
    private int checkState;
    /**
     * 选中是的背景资源id
     */
    private int check_bkg_id;
    /**
     * 未选中是的背景资源id
     */
    private int uncheck_bkg_id;
    /**
     * 禁用时的背景资源id
     */
    private int disable_check_bkg_id;

    public LinearLayoutCheckBox(Context context) {
        this(context, null);
    }

    public LinearLayoutCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 初始化属性
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        // Reads the ImageViewCheckBox styleable set. A missing init_check_state gives unchecked,
        // and a missing background gives resource id 0, which clears the background.
        TypedArray typearray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageViewCheckBox);
        checkState = typearray.getInteger(R.styleable.ImageViewCheckBox_init_check_state, CHECK_STATE_UNCHECKED);
        check_bkg_id = typearray.getResourceId(R.styleable.ImageViewCheckBox_check_bkg, 0);
        uncheck_bkg_id = typearray.getResourceId(R.styleable.ImageViewCheckBox_uncheck_bkg, 0);
        disable_check_bkg_id = typearray.getResourceId(R.styleable.ImageViewCheckBox_disable_check_bkg, 0);


        // The background is applied once here so the initial state shows before any click.
        setBkgByCheckState();
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                changeState();
            }
        });
        typearray.recycle();
    }

    /**
     * 改变状态
     */
    public void changeState() {
        // A disabled box ignores clicks and calls from code alike, and fires no callback.
        if (checkState == CHECK_STATE_DISABLED) {
            return;
        }

        // Only the two known values change. Another value from XML, say 5, is left alone, still
        // gets the checked background and produces no callback.
        if (checkState == CHECK_STATE_UNCHECKED) {
            checkState = CHECK_STATE_CHECKED;
        } else if (checkState == CHECK_STATE_CHECKED) {
            checkState = CHECK_STATE_UNCHECKED;
        }
        setBkgByCheckState();
        notifyListner();
    }

    /**
     * 设置为禁用状态
     */
    public void setCheckDisabled() {
        // The listener is not told about this change, and no method restores an enabled state.
        checkState = CHECK_STATE_DISABLED;
        setBkgByCheckState();
    }

    /**
     * 根据当前状态设置背景
     */
    private void setBkgByCheckState() {
        if (checkState == CHECK_STATE_UNCHECKED) {
            setBackgroundResource(uncheck_bkg_id);
        } else if (checkState == CHECK_STATE_DISABLED) {
            setBackgroundResource(disable_check_bkg_id);
        } else {
            // Covers checked and any value outside the three constants.
            setBackgroundResource(check_bkg_id);
        }
    }

    private OnCheckStateChangedListener listener;

    public void setOnCheckStateChangedListener(OnCheckStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 通知监听器
     */
    private void notifyListner() {
        // Called only from changeState after the toggle, so the listener sees the new state;
        // disabled or unknown states send nothing.
        if (listener != null) {
            if (checkState == CHECK_STATE_UNCHECKED) {
                listener.onCheckStateChanged(false);
            } else if (checkState == CHECK_STATE_CHECKED) {
                listener.onCheckStateChanged(true);
            }
        }
    }

    /**
     * 选中状态改变的监听器
     */
    public interface OnCheckStateChangedListener {
        /**
         * 选中状态改变是的回调函数
         * 如果当前选中状态为true ，反之为 false
         *
         * @param isChecked
         */
        void onCheckStateChanged(boolean isChecked);
    }
}
