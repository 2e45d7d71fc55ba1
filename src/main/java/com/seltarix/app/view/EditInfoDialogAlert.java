/*
 * Popup with a title and one text field that returns the trimmed entry to a listener. The
 * constructor inflates the layout, presets the field from content and wires OK and cancel. Both
 * buttons close through dismiss, which hides the soft keyboard before closing.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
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
import com.seltarix.app.utils.DensityUtils;

/**
 * 通用对话框
 */
public class EditInfoDialogAlert {

    private Dialog mDialog;
    private InputMethodManager imm;
    private Context mContext;
    private DialogAlertOKListener mListener;
    private DisplayMetrics dm;
    private String title;
    private String content;
    /**
     * 0 makes the field single-line; other values leave the layout's own line setting.
     */
    private int type = 0;

    public EditInfoDialogAlert(Context mContext, String title, String content, DialogAlertOKListener mListener, int type) {
        this.mContext = mContext;
        this.title = title;
        this.mListener = mListener;
        this.content = content;
        this.type = type;
        dm = mContext.getResources().getDisplayMetrics();
        // Used by dismiss to hide the keyboard that the field may have opened.
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.editinfo_dialog_layout, null);
        mDialog.setContentView(layout, new ViewGroup.LayoutParams(dm.widthPixels - 80,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Outside touches are ignored, but back can still close the dialog; that path calls
        // neither listener method.
        mDialog.setCanceledOnTouchOutside(false);
        TextView titleTV = (TextView) mDialog.findViewById(R.id.dialog_alert_title);
        titleTV.setText(title);
        final EditText contentEdit = (EditText) mDialog.findViewById(R.id.dialog_alert_content);
        if (type == 0) {
            contentEdit.setSingleLine(true);
        }
        // Preset text puts the cursor at its end; for example, "abc" leaves the caret at index 3.
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
        mDialog.findViewById(R.id.dialog_alert_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is trimmed, so "  " counts as empty. It then shows a toast whose text
                // is the dialog title, and the dialog stays open.
                String str = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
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
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    /**
     * The keyboard is hidden while the field still has its window token, before the dialog goes
     * away. The isShowing check means a second call only hides the keyboard.
     */
    public void dismiss(EditText text) {
        if (text != null) {
            imm.hideSoftInputFromWindow(text.getWindowToken(),0);
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface DialogAlertOKListener {
        void alertOk(String strEditContent);
        void alertCanncel();
    }
}
