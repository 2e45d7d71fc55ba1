/*
 * Shows a modal confirmation dialog whose title and two button labels come from the caller, and
 * reports which button was pressed through DialogAlertOKListener. The back key and outside touches
 * are disabled, so the dialog only closes through one of the two buttons. Each button calls its
 * listener method before dismissing.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.R;

public class PromptDialogAlert {

    private Context mContext;
    private String title;
    private String alert_ok;
    private String alert_canncel;

    private Dialog mDialog;

    private DialogAlertOKListener mListener;
    private DisplayMetrics dm;

    /**
     * Item 初始化
     *
     * @param mContext
     */
    public PromptDialogAlert(Context mContext, String title, String alert_ok, String alert_canncel, DialogAlertOKListener mListener) {
        this.mContext = mContext;
        this.title = title;
        this.alert_ok = alert_ok;
        this.alert_canncel = alert_canncel;
        this.mListener = mListener;

        dm = mContext.getResources().getDisplayMetrics();


        initDialog();

    }

    /**
     * 初始化弹出框布局
     */
    private void initDialog() {

        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // 加载布局文件,得到view对象
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.prompt_dialog_layout, null);
        // Width is the screen width less 80 pixels, for example 1000 px on a 1080 px screen, with
        // height wrapping its content.
        mDialog.setContentView(layout, new ViewGroup.LayoutParams(dm.widthPixels - 80,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);




        TextView dialog_alert_title = mDialog.findViewById(R.id.dialog_alert_title);
        dialog_alert_title.setText(title);
        TextView dialog_alert_ok_btn = mDialog.findViewById(R.id.dialog_alert_ok_btn);
        // The button labels are set from the constructor arguments, so the same layout serves any
        // pair of choices.
        dialog_alert_ok_btn.setText(alert_ok);
        TextView dialog_alert_canncel_btn = mDialog.findViewById(R.id.dialog_alert_canncel_btn);
        dialog_alert_canncel_btn.setText(alert_canncel);

        dialog_alert_ok_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                mListener.alertOk();
                mDialog.dismiss();
            }
        });
        dialog_alert_canncel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mListener.alertCanncel();
                mDialog.dismiss();

            }
        });
    }

    /**
     * Guarded by isShowing, so calling show twice opens the dialog once. The built dialog can be
     * shown again after a button closes it.
     */
    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
    /**
     * 弹窗按钮回调
     */
    public interface DialogAlertOKListener {
        void alertOk();

        void alertCanncel();
    }
}
