/*
 * Builds its whole layout in code during construction: a title showing the service type, the
 * product name with its code in brackets when it has one, a multi-line text box, and cancel and
 * submit buttons. The layout sits in a Dialog as wide as the screen and anchored to its bottom.
 * serviceType is fixed in the constructor and used both as the title and as the first value handed
 * back on submit. The dialog appears only when show is called.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.ProductInfoModel;
import com.seltarix.app.utils.DensityUtils;

/**
 * Bottom sheet asking for a service request about one product. type "Order" files it as an order
 * service, anything else as a product service. Submit hands the service type and the typed text
 * to alertSubmit; empty text is refused with a toast.
 */
public class BottomAddServiceDialog {
    private Dialog mDialog;
    private Context mContext;
    private DialogAlertListener mListener;
    private String serviceType;

    /**
     * model must not be null, since its name and code are read at once. The match is
     * case-sensitive, so only exactly "Order" selects the order service.
     */
    public BottomAddServiceDialog(Context mContext, ProductInfoModel model, String type, DialogAlertListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        serviceType = "Order".equals(type) ? "订单服务" : "商品服务";
        initDialog(model);
    }

    private void initDialog(ProductInfoModel model) {
        int pad = DensityUtils.dip2px(mContext, 12);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(mContext);
        title.setText(serviceType);
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);
        TextView product = new TextView(mContext);
        // A product named Pen with code P01 reads "Pen(P01)"; with a null or empty code it reads
        // just "Pen".
        product.setText(model.getProductName() + (TextUtils.isEmpty(model.getProductCode()) ? "" : "(" + model.getProductCode() + ")"));
        product.setTextColor(Color.parseColor("#999999"));
        product.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(product);

        final EditText content = new EditText(mContext);
        content.setHint("请输入服务内容");
        content.setTextSize(14);
        content.setGravity(Gravity.TOP);
        content.setMinLines(3);
        // Full width, so the box spans the sheet; the text starts at the top and at least three
        // lines show.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(mContext);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        // Zero width with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button submit = new Button(mContext);
        submit.setText("提交");
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        // The content width is the screen width in pixels, and the window gravity below pins the
        // sheet to the bottom of the screen.
        mDialog.setContentView(root, new ViewGroup.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On both buttons, the dialog closes before the listener is called.
                mDialog.dismiss();
                mListener.alertCanncel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = content.getText().toString().trim();
                // The text is trimmed first, so blanks alone count as empty; the dialog then stays
                // open for another try.
                if (TextUtils.isEmpty(text)) {
                    DensityUtils.showToast(mContext, "请输入服务内容");
                    return;
                }
                mDialog.dismiss();
                mListener.alertSubmit(serviceType, text);
            }
        });
    }

    public void show() {
        // Calling show while the dialog is already visible does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * alertSubmit receives the service type and the trimmed, non-empty text. alertCanncel is
     * called only from the cancel button, not when the dialog is dismissed in any other way.
     */
    public interface DialogAlertListener {
        void alertSubmit(String serviceType, String content);

        void alertCanncel();
    }
}
