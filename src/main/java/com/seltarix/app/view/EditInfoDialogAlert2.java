/*
 * Variant of the single-field popup that checks a payment password exists before passing the entry
 * on. With type 1 the field masks its input and an open_pwd link appears, which calls alertBt and
 * closes the dialog. OK passes the untrimmed text to alertOk only when it is non-empty and
 * personInfo has a pay password; otherwise a toast is shown and the dialog stays open. Each button
 * closes through dismiss, which hides the keyboard first.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.PersonInfo;
import com.seltarix.app.utils.DensityUtils;

/**
 * 通用对话框
 */
public class EditInfoDialogAlert2 {

    private Dialog mDialog;
    private InputMethodManager imm;
    private Context mContext;
    private DialogAlertOKListener mListener;
    private DisplayMetrics dm;
    private String title;
    /**
     * Read on each OK press, so a pay password set on this object after construction is seen.
     */
    private PersonInfo personInfo;
    /**
     * Only 1 changes behavior: it gives masked input and a visible open_pwd link.
     */
    private int type;

    public EditInfoDialogAlert2(Context mContext, String title, PersonInfo personInfo, DialogAlertOKListener mListener, int type) {
        this.mContext = mContext;
        this.title = title;
        this.type = type;
        this.mListener = mListener;
        this.personInfo = personInfo;
        dm = mContext.getResources().getDisplayMetrics();
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.editinfo_dialog_layout, null);
        mDialog.setContentView(layout, new ViewGroup.LayoutParams(dm.widthPixels - 80,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        TextView titleTV = (TextView) mDialog.findViewById(R.id.dialog_alert_title);
        titleTV.setText(title);
        TextView openPwd = (TextView) mDialog.findViewById(R.id.open_pwd);
        final EditText contentEdit = (EditText) mDialog.findViewById(R.id.dialog_alert_content);
        if (type == 1) {
            openPwd.setVisibility(View.VISIBLE);
            // TYPE_TEXT_VARIATION_PASSWORD takes effect only combined with TYPE_CLASS_TEXT, and
            // the typed text is then hidden.
            contentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        mDialog.findViewById(R.id.dialog_alert_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike EditInfoDialogAlert, the text is not trimmed, so spaces are sent as
                // typed.
                String str = contentEdit.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    // The password check runs only once something is typed. Empty input shows the
                    // title as a toast, and non-empty input without a pay password shows a
                    // set-password prompt.
                    if (TextUtils.isEmpty(personInfo.getPayPassword())) {
                        DensityUtils.showToast(mContext, "您还没有设置支付密码，请先开启支付密码");
                        return;
                    }
                    mListener.alertOk(str);
                    dismiss(contentEdit);
                } else {
                    DensityUtils.showToast(mContext, title);
                }
            }
        });

        mDialog.findViewById(R.id.dialog_alert_canncel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.alertCanncel();
                dismiss(contentEdit);
            }
        });

        // Wired even when type is not 1; the link is then just not visible.
        openPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.alertBt();
                dismiss(contentEdit);
            }
        });
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    public void dismiss(EditText text){
        if (text != null) {
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface DialogAlertOKListener {
        void alertOk(String strEditContent);
        void alertCanncel();
        void alertBt();
    }
}
