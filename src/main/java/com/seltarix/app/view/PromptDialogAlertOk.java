/*
 * Builds a blocking one-button alert. The constructor stores the title, button text and callback,
 * reads the screen metrics and builds the dialog at once, so show() only has to display it.
 * Tapping the button runs the callback and then closes the dialog.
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

public class PromptDialogAlertOk {

    private Context mContext;
    private Dialog mDialog;
    private String title;
    private String alert_ok;
    private DisplayMetrics dm;
    private DialogAlertOKListener mListener;

    public interface DialogAlertOKListener {
        void alertOk();
    }

    public PromptDialogAlertOk(Context context, String title, String alertOk, DialogAlertOKListener listener) {
        this.mContext = context;
        this.title = title;
        this.alert_ok = alertOk;
        this.mListener = listener;
        // Must be read before initDialog, which sizes the dialog from these metrics.
        this.dm = context.getResources().getDisplayMetrics();
        initDialog();
    }

    private void initDialog() {
        this.mDialog = new Dialog(this.mContext, R.style.list_dialog_Style);
        LinearLayout v = (LinearLayout) LayoutInflater.from(this.mContext).inflate(R.layout.prompt_dialog_layout, null);
        // Width is the screen width minus 80 px (e.g. 1080 → 1000); the height follows the content.
        this.mDialog.setContentView(v, new ViewGroup.LayoutParams(this.dm.widthPixels - 80, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With the next line, this blocks both outside taps and the back key, so the OK button is
        // the only way to close the dialog.
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mDialog.setCancelable(false);
        TextView tv_title = (TextView) this.mDialog.findViewById(R.id.dialog_alert_title);
        tv_title.setText(title);
        TextView tvSure = (TextView) this.mDialog.findViewById(R.id.dialog_alert_ok_btn);
        tvSure.setText(alert_ok);
        TextView tvCancle = (TextView) this.mDialog.findViewById(R.id.dialog_alert_canncel_btn);
        // The layout also carries a cancel button. GONE hides it and frees its space, leaving a
        // single-button alert.
        tvCancle.setVisibility(View.GONE);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before the dismiss, so it runs while the dialog is still
                // showing.
                PromptDialogAlertOk.this.mListener.alertOk();
                PromptDialogAlertOk.this.mDialog.dismiss();
            }
        });
    }

    public void show() {
        // Calling show() again while the dialog is visible does nothing.
        if (!this.mDialog.isShowing()) {
            this.mDialog.show();
        }
    }

}
