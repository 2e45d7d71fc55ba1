/*
 * Wraps a single-column OptionsPickerView over the options list, and passes the chosen item and
 * its index to OptionsListener when the user confirms. The picker is built once in the constructor
 * with white text on a colored title bar; show only opens it if it is not already visible.
 */
package com.seltarix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.seltarix.app.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsViewDialog<T> {

    private Context mContext;
    private String title;
    private OptionsViewDialog.OptionsListener mListener;
    private OptionsPickerView pvOptions;
    /**
     * The constructor replaces this empty list with the caller's list, so the picker and the
     * selection lookup both read that same list object.
     */
    private List<T> options = new ArrayList<T>();

    public OptionsViewDialog(Context mContext, String title,List<T> options, OptionsListener mListener) {
        this.mContext = mContext;
        this.title = title;
        this.mListener = mListener;
        this.options =options;
        initDialog();
    }

    private void initDialog() {
        pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
              T tabs = options.get(options1);
                // Only the first-column index is used, since setPicker receives one level. For
                // example, when the third row is picked, options.get(2) is sent together with 2.
                mListener.alertSubmit(tabs,options1);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.guide04))//标题背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLineSpacingMultiplier(2f)//设置两横线之间的间隔倍数
                .setLinkage(false)//设置是否联动，默认true
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Data is attached after build, giving a picker with one column.
        pvOptions.setPicker(options);//添加数据

    }

    public void show() {
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    /**
     * 弹窗按钮回调
     */
    public interface OptionsListener<T> {
        void alertSubmit(T time ,int index);

        void alertCanncel();
    }
}
