/*
 * Shows a modal dialog with four option buttons and a close button; each button calls its own
 * DialogAlertOKListener method and then closes the dialog. Touching outside and the back key are
 * both disabled, so one of these five buttons is the only way out, and every close goes through a
 * listener callback.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.R;

public class HomeDialogAlert {

    private Context mContext;
    private Dialog mDialog;

    private DialogAlertOKListener mListener;
    private DisplayMetrics dm;

    /**
     * The dialog is built here, once, and the same instance is reused by each call to show.
     */
    public HomeDialogAlert(Context mContext, DialogAlertOKListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;

        dm = mContext.getResources().getDisplayMetrics();


        initDialog();

    }


    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.home_dialog_layout, null);
        // Width is the screen width less 80 pixels, for example 1000 px on a 1080 px screen, with
        // height wrapping the content.
        mDialog.setContentView(layout, new ViewGroup.LayoutParams(dm.widthPixels - 80,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        ImageView home_close = mDialog.findViewById(R.id.home_close);
        TextView home_wechat = mDialog.findViewById(R.id.home_wechat);
        TextView home_circle = mDialog.findViewById(R.id.home_circle);
        TextView home_qq = mDialog.findViewById(R.id.home_qq);
        TextView home_qqzone = mDialog.findViewById(R.id.home_qqzone);

        home_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the dialog is still showing and dismiss follows right
                // after; every button here uses this same order.
                mListener.alertWeChat();
                mDialog.dismiss();
            }
        });

        home_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.alertCircle();
                mDialog.dismiss();
            }
        });

        home_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.alertQQ();
                mDialog.dismiss();
            }
        });

        home_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.alertQQqzone();
                mDialog.dismiss();
            }
        });

        home_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports through alertCanncel rather than closing silently.
                mListener.alertCanncel();
                mDialog.dismiss();
            }
        });
    }

    /**
     * Does nothing if the dialog is already on screen, so repeated calls never stack a second
     * show.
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
        void alertWeChat();

        void alertCircle();

        void alertQQ();

        void alertQQqzone();

        void alertCanncel();
    }
}
