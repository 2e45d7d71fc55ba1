/*
 * Shows a modal dialog with a title and a single-line numeric field, and checks the entry when OK
 * is pressed. A positive whole number is passed to DialogAlertOKListener as a string. The
 * constructor builds the whole dialog at once, so show can be called later and more than once.
 * Both buttons end in dismiss, which hides the soft keyboard before closing.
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
import com.seltarix.app.utils.DensityUtils;

public class EditNumDialogAlert {

    private Context mContext;
    private String title;
    private Dialog mDialog;

    private DialogAlertOKListener mListener;
    private DisplayMetrics dm;
    /**
     * Held so dismiss can hide the keyboard opened for the number field.
     */
    private InputMethodManager imm;

    /**
     * Item 初始化
     *
     * @param mContext
     */
    public EditNumDialogAlert(Context mContext, String title, DialogAlertOKListener mListener) {
        this.mContext = mContext;
        this.title = title;
        this.mListener = mListener;

        dm = mContext.getResources().getDisplayMetrics();

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);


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
                R.layout.editinfo_dialog_layout, null);
        // Width is the screen width less 80 pixels, for example 1000 px on a 1080 px screen;
        // height wraps the content.
        mDialog.setContentView(layout, new ViewGroup.LayoutParams(dm.widthPixels - 80,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);


        TextView dialog_alert_title = mDialog.findViewById(R.id.dialog_alert_title);
        dialog_alert_title.setText(title);
        final EditText dialog_alert_content = mDialog.findViewById(R.id.dialog_alert_content);
        dialog_alert_content.setSingleLine(true);
        dialog_alert_content.setInputType( InputType.TYPE_CLASS_NUMBER);

        mDialog.findViewById(R.id.dialog_alert_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty, then DensityUtils.isNumeric, then greater than
                // zero. Only an entry that passes all three reaches alertOk; otherwise a toast is
                // shown and the dialog stays open. The listener gets the trimmed text, not the
                // parsed int, so "  007 " is checked as 7 but arrives as "007".
                String number = dialog_alert_content.getText().toString().trim();
                if(!TextUtils.isEmpty(number)){
                    if(DensityUtils.isNumeric(number)){
                        int num = Integer.parseInt(number);
                        if(num>0){
                            mListener.alertOk(number);
                            dismiss(dialog_alert_content);
                        }else{
                            DensityUtils.showToast(mContext,"数量最少为1");
                        }

                    }else{
                        DensityUtils.showToast(mContext,"请输入数字");
                    }
                }else{
                    // On empty input the title itself is shown as the toast, so the title doubles
                    // as the prompt.
                    DensityUtils.showToast(mContext,  title);
                }
            }
        });
        mDialog.findViewById(R.id.dialog_alert_canncel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel calls the listener before closing, and the field's content is not passed
                // on.
                mListener.alertCanncel();
                dismiss(dialog_alert_content);

            }
        });
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * A null editText skips hiding the keyboard and only closes the dialog; the isShowing check
     * makes a second call harmless.
     */
    public void dismiss(EditText editText) {
        if (editText != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }




    /**
     * 弹窗按钮回调
     */
    public interface DialogAlertOKListener {
        void alertOk(String number);

        void alertCanncel();
    }
}
