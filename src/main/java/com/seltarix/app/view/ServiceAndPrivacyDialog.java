/*
 * Shows a consent dialog for the service terms and privacy policy. It has close, disagree and
 * agree controls, plus two tappable links inside its text. The constructor builds everything, so
 * show() only displays it. Each control calls its matching DialogListener method when a listener
 * is set, then dismisses. The two links call serviceProtocol or privacyPolicy and leave the dialog
 * open.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.app.R;

public class ServiceAndPrivacyDialog {

    private Context mContext;
    private DialogListener mListener;

    private Dialog mDialog;
    private ImageView img_cancel;
    private TextView tv_serviceAndProvacy;
    private Button btn_disagree;
    private Button agree;
    private DisplayMetrics dm;

    /**
     * Holds a color resource id, not a color value; updateDrawState resolves it each time a link
     * is drawn.
     */
    int protocalTextColor = R.color.bottom_tab_color;

    public interface DialogListener {
        void serviceProtocol();

        void privacyPolicy();

        void cancel();

        void disagree();

        void agree();
    }

    public ServiceAndPrivacyDialog(Context context, DialogListener listener) {
        this.mContext = context;
        this.mListener = listener;
        dm = context.getResources().getDisplayMetrics();
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(this.mContext, R.style.list_dialog_Style);
        // Outside taps are ignored, but setCancelable is not called, so the back key can still
        // close the dialog, and then no listener method runs.
        mDialog.setCanceledOnTouchOutside(false);
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_privacy_service_layout, null);
        // Width is four fifths of the screen. Division happens first, e.g. 1080 / 5 * 4 = 864.
        mDialog.setContentView(v, new ViewGroup.LayoutParams(dm.widthPixels / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDialog.getWindow();
        // The attributes are written back unchanged, so only the gravity set on the window has an
        // effect, centring the dialog.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        img_cancel = (ImageView) v.findViewById(R.id.img_cancel);
        tv_serviceAndProvacy = (TextView) v.findViewById(R.id.tv_serviceAndProvacy);
        btn_disagree = (Button) v.findViewById(R.id.btn_disagree);
        agree = (Button) v.findViewById(R.id.agree);

        // Runs after the view lookups because it writes into tv_serviceAndProvacy.
        setProtocalText(mContext);

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.cancel();
                }
                mDialog.dismiss();
            }
        });

        btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.disagree();
                }
                mDialog.dismiss();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.agree();
                }
                mDialog.dismiss();
            }
        });

    }

    private void setProtocalText(final Context context) {
        String str = context.getString(R.string.service_privacy_protocol);
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // The first link starts at the first 《 and spans six characters, so the text resource must
        // place the link text there for the tap area to match.
        int start = str.indexOf("《");

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mListener != null) {
                    mListener.serviceProtocol();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(protocalTextColor));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, start, start + 6, 0);

        // The second link starts at the last 《. If the text held only one such marker, both spans
        // would cover the same six characters.
        int end = str.lastIndexOf("《");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mListener != null) {
                    mListener.privacyPolicy();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(protocalTextColor));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, end, end + 6, 0);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv_serviceAndProvacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_serviceAndProvacy.setText(style);
    }

    public void show() {
        // Repeated calls while the dialog is visible do nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

}
