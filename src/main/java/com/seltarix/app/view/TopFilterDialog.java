/*
 * Shows a full-width list that drops down from the top of the screen, for picking one filter
 * entry. The constructor hands the items and the current position to TopFilterAdapter. Picking a
 * row reports the position and source through check and then dismisses. Every dismissal, including
 * the one after a pick, calls cancel, so a pick reaches the listener as check followed by cancel.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.seltarix.app.MyApplication;
import com.seltarix.app.R;
import com.seltarix.app.adapter.TopFilterAdapter;

import java.util.List;

public class TopFilterDialog {

    private Dialog mDialog;
    private Context mContext;
    private CheckListener mListener;
    private DisplayMetrics dm;
    /**
     * Raw List passed straight to the adapter's addAllData, so its elements must be whatever that
     * adapter expects.
     */
    private List planets;
    /**
     * Index handed to the adapter's update before the adapter is attached.
     */
    private int dataPosition = 0;

    public interface CheckListener {
        void check(int position, String source);

        void cancel();
    }

    public TopFilterDialog(Context context, List planets, int currentPosition, CheckListener listener) {
        mContext = context;
        mListener = listener;
        this.dataPosition = currentPosition;
        this.planets = planets;
        dm = context.getResources().getDisplayMetrics();
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.list_dialog_Style2);
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_generic_listview_layout, null);
        // Full screen width; the height follows the list.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // mListener is used without a null check here and in the pick handler, so a
                // listener must be supplied.
                mListener.cancel();
            }
        });
        RecyclerView recyclerView = (RecyclerView) mDialog.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        TopFilterAdapter adapter = new TopFilterAdapter(mContext, new TopFilterAdapter.FilterListener() {
            @Override
            public void change(int position, String source) {
                mListener.check(position, source);
                mDialog.dismiss();
            }
        });
        // The data and current position are set before setAdapter, so the first layout already
        // reflects them.
        adapter.addAllData(planets);
        adapter.update(dataPosition);
        recyclerView.setAdapter(adapter);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With TOP gravity, attributes.y is an offset from the top of the screen, so the list
        // opens MyApplication.titleHeight pixels down.
        window.setGravity(Gravity.TOP);
        attributes.y = MyApplication.titleHeight;
        window.setAttributes(attributes);

    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
