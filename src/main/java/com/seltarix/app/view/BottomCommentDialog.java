/*
 * Builds its layout in code during construction: a header with the product picture loaded through
 * ImageLoderUtils and its name, two star rows made by addStarRow, a remark box, and cancel and
 * submit buttons. All of it sits in a screen-wide Dialog pinned to the bottom. The two StarBar
 * references are final so the submit handler can read them, and it reads their marks only when
 * clicked, so the values sent are whatever the user last chose. Submit does not check the remark,
 * so an empty string can be passed on.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.MyCommentModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;

/**
 * Bottom sheet for commenting one bought product: a goods mark and a service mark (1 to 5
 * stars, 5 at first) and a remark. Submit hands the three to alertSubmit and closes.
 */
public class BottomCommentDialog {
    private Dialog mDialog;
    private Context mContext;
    private DialogAlertListener mListener;

    /**
     * bean must not be null, since its picture and name are read while the layout is built.
     */
    public BottomCommentDialog(Context mContext, MyCommentModel.ResultBean bean, DialogAlertListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        initDialog(bean);
    }

    private void initDialog(MyCommentModel.ResultBean bean) {
        int pad = DensityUtils.dip2px(mContext, 12);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout head = new LinearLayout(mContext);
        head.setGravity(Gravity.CENTER_VERTICAL);
        ImageView image = new ImageView(mContext);
        int size = DensityUtils.dip2px(mContext, 60);
        // The picture is a fixed 60 dp square. setListImage center-crops into it and shows the
        // default image while loading or on error.
        head.addView(image, new LinearLayout.LayoutParams(size, size));
        ImageLoderUtils.setListImage(mContext, bean.getProductPicture(), R.drawable.ic_default_img, image);
        TextView name = new TextView(mContext);
        name.setText(bean.getProductName());
        name.setTextColor(Color.parseColor("#333333"));
        name.setPadding(pad, 0, 0, 0);
        head.addView(name);
        root.addView(head);

        // The order here matters for the callback: the goods bar's mark is passed first and the
        // service bar's second.
        final StarBar goodsStar = addStarRow(root, "商品评分");
        final StarBar serviceStar = addStarRow(root, "服务评分");

        final EditText remarks = new EditText(mContext);
        remarks.setHint("请输入评价内容");
        remarks.setTextSize(14);
        remarks.setGravity(Gravity.TOP);
        remarks.setMinLines(3);
        root.addView(remarks, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(mContext);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button submit = new Button(mContext);
        submit.setText("提交");
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        mDialog.setContentView(root, new ViewGroup.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mListener.alertCanncel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Each mark is cast to int, which drops any fraction: a mark of 4.5 would arrive
                // as 4. The first int is the goods mark and the second is the service mark.
                mListener.alertSubmit((int) goodsStar.getStarMark(), (int) serviceStar.getStarMark(),
                        remarks.getText().toString().trim());
            }
        });
    }

    /**
     * Adds one labelled row to root and returns its bar so the submit handler can read it later.
     * Each bar is clickable, starts at 5 stars, and is 24 dp high with its natural width.
     */
    private StarBar addStarRow(LinearLayout root, String title) {
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtils.dip2px(mContext, 8);
        row.setPadding(0, pad, 0, pad);
        TextView label = new TextView(mContext);
        label.setText(title);
        label.setTextColor(Color.parseColor("#333333"));
        label.setPadding(0, 0, pad, 0);
        row.addView(label);
        StarBar starBar = new StarBar(mContext);
        starBar.setClickable(true);
        starBar.setStar(5);
        row.addView(starBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 24)));
        root.addView(row);
        return starBar;
    }

    public void show() {
        // Calling show while the dialog is already visible does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * alertSubmit receives the goods mark, the service mark and the trimmed remark, which may be
     * empty. alertCanncel is called only from the cancel button.
     */
    public interface DialogAlertListener {
        void alertSubmit(int strServer, int strSpeed, String remarks);

        void alertCanncel();
    }
}
