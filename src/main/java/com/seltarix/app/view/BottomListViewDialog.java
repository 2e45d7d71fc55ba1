/*
 * Shows a list of delivery entries in a bottom sheet half the screen tall and reports which row
 * the user picks. The rows come from PlaceDeliveryAdapter over the given data and delivery string.
 * Picking one calls alertSubmit with its position and closes the sheet, while the complete button
 * closes it without any callback.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.seltarix.app.R;
import com.seltarix.app.adapter.PlaceDeliveryAdapter;
import com.seltarix.app.model.LogisticsModel;

import java.util.ArrayList;
import java.util.List;

public class BottomListViewDialog {

    private Dialog mDialog;
    private Context mContext;
    private DialogAlertListener mListener;
    private DisplayMetrics dm;

    private List<LogisticsModel.KdcontentBean> data = new ArrayList<>();
    private String delivery;


    public BottomListViewDialog(Context mContext, List<LogisticsModel.KdcontentBean> data,String delivery, DialogAlertListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        // The caller's list is kept by reference and handed to the adapter as is.
        this.data = data;
        this.delivery = delivery;
        dm = mContext.getResources().getDisplayMetrics();
        initDialog();
    }

    private void initDialog() {

        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.bottom_listview_layout, null);
        // Full screen width and half the screen height; for example, a 1920-pixel-tall display
        // gives 960 pixels.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels,
                dm.heightPixels / 2));
        // Neither back nor outside touches close the sheet, so a row choice or the complete button
        // are the only ways out.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // Looked up on the dialog, which works once setContentView has attached the inflated view.
        RecyclerView recyclerView  = (RecyclerView) mDialog.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager( mContext );
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PlaceDeliveryAdapter(mContext, data, delivery, new PlaceDeliveryAdapter.ChoiseListener() {
            @Override
            public void choise(int position) {
                mListener.alertSubmit(position);
                mDialog.dismiss();
            }
        }));


        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the window to the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        mDialog.findViewById(R.id.mydialog_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public interface DialogAlertListener {
        void alertSubmit(int position);
        void alertCanncel();
    }
}
