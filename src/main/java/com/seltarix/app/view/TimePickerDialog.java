/*
 * Wraps a wheel-style date picker from the pickerview library and reports the chosen moment to
 * TimeListener as a formatted string. isHour decides both which wheels appear and the output
 * format. With it off, only year, month and day show; with it on, hours, minutes and seconds are
 * added. The picker is built once in the constructor with the current time preselected, and show()
 * only displays it.
 */
package com.seltarix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.seltarix.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog {
    private Context mContext;
    private TimeListener mListener;
    private TimePickerView pvTime;

    public interface TimeListener {
        void alertCanncel();

        void alertSubmit(String time);
    }

    //自定义日期范围
    private Calendar startDate;
    /**
     * Both range fields stay null when the three-argument constructor is used; they are passed to
     * setRangDate as the selectable bounds.
     */
    private Calendar endDate;
    private boolean isHour;
    private Calendar selectedDate;

    public TimePickerDialog(Context context, boolean isHour, TimeListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.isHour = isHour;
        // Captured at construction, so the preselected time is when this object was made, not when
        // it is shown.
        selectedDate = Calendar.getInstance();
        initDialog();

    }

    public TimePickerDialog(Context context, Calendar mStartDate, Calendar mEndDate, boolean isHour, TimeListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.startDate = mStartDate;
        this.endDate = mEndDate;
        this.isHour = isHour;
        selectedDate = Calendar.getInstance();
        initDialog();
    }

    private void initDialog() {
        // 时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf;
                String result;
                // With isHour the result follows yyyy-MM-dd HH:mm:ss on a 24-hour clock, otherwise
                // yyyy-MM-dd. SimpleDateFormat formats in the device's default time zone.
                if (isHour) {
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    result = sdf.format(date);
                } else {
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    result = sdf.format(date);
                }
                mListener.alertSubmit(result);
            }
        })
                .setType(new boolean[]{true, true, true, isHour, isHour, isHour})// 年月日总显示，时分秒按 isHour
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerview将会添加到这个ViewGroup中
                .setContentSize(18)//滚轮文字大小
                .setLineSpacingMultiplier(2F)//设置两横线之间的间隔倍数
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.guide04))//标题背景颜色
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Displays the prebuilt picker only if it is not already showing.
     */
    public void show() {
        if (!pvTime.isShowing()) {
            pvTime.show();
        }
    }
}
