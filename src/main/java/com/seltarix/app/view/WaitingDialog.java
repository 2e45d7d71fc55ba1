/*
 * Shows a small, centred loading dialog with a message and an animated image, which the user
 * cannot dismiss. The dialog and the animation are built in the constructor. show() displays the
 * dialog and starts the animation on the image, and dismiss() closes it. Each does nothing when
 * the dialog is already in that state.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;

public class WaitingDialog {
    private Context mContext;

    private Dialog mDialog;
    private String message;
    private ImageView image;
    private Animation mAnimation;     //填充图片的动画

    public WaitingDialog(Context context, String message) {
        this.mContext = context;
        this.message = message;
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.waiting_dialog_style);
        RelativeLayout rl_main_layout = (RelativeLayout)
                LayoutInflater.from(mContext).inflate(R.layout.progressdialoglayout, null);
        mDialog.setContentView(rl_main_layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Neither outside taps nor the back key close this dialog, so the caller must call
        // dismiss().
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        image = (ImageView) rl_main_layout.findViewById(R.id.img_img);

        // Loaded once here and started in show, so every show replays the same Animation object.
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        TextView textView = (TextView) rl_main_layout.findViewById(R.id.tipTextView);
        textView.setText(message);

        Window dialogWindow = mDialog.getWindow();
        // The attributes are written back unchanged; only the centre gravity set on the window
        // changes the placement.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            // The animation starts only once the dialog has been shown.
            image.startAnimation(mAnimation);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
