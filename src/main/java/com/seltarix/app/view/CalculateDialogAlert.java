/*
 * Popup that turns a typed length and a spacing chosen from a spinner into a whole-number count.
 * The spinner lists the strings given at construction, and selecting one stores it in num. OK
 * validates both values, divides length by spacing through DoubleUtils.div with scale 2,
 * multiplies by 200, floors the result and passes it to alertOk before closing. Cancel calls
 * alertCanncel, and back and outside touches are disabled.
 */
package com.seltarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.DoubleUtils;

import java.util.ArrayList;

public class CalculateDialogAlert {

    private Dialog mDialog;
    private Context mContext;
    private DialogAlertOKListener mListener;
    private DisplayMetrics dm;
    private ArrayList<String> list2 = new ArrayList<>();
    private ArrayAdapter adapter;
    /**
     * Spacing text of the current spinner choice. It stays null while nothing has been selected,
     * for example when the list is empty.
     */
    private String num;


    public CalculateDialogAlert(Context mContext, ArrayList<String> list, DialogAlertOKListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.list2 = list;
        dm = mContext.getResources().getDisplayMetrics();
        initDialog();
    }

    /**
     * Reassigns the field and asks the adapter to refresh; getDropDownView and the selection
     * listener both read from the field.
     */
    public void update(ArrayList<String> list) {
        this.list2 = list;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.list_dialog_Style);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.calculate_dialog_layout, null);
        // Width is the screen width less 80 pixels, and height wraps the content.
        mDialog.setContentView(layout, new ViewGroup.LayoutParams(dm.widthPixels - 80,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        EditText track_content = (EditText) mDialog.findViewById(R.id.track_content);

        Spinner spinner = (Spinner) mDialog.findViewById(R.id.plate_spinner);

        // The closed spinner uses spinner_item, while each dropdown row is freshly inflated from
        // topfilter_item_layout with the list text at that position.
        adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, list2) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(mContext, R.layout.topfilter_item_layout, null);
                TextView tv = (TextView) view.findViewById(R.id.filter_type);
                tv.setText(list2.get(position));
                return view;
            }
        };

        adapter.setDropDownViewResource(R.layout.topfilter_item_layout);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                num = list2.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        TextView okBtn = (TextView) mDialog.findViewById(R.id.dialog_alert_ok_btn);
        TextView cancelBtn = (TextView) mDialog.findViewById(R.id.dialog_alert_canncel_btn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strTrackContent = track_content.getText().toString();


                // Missing input shows a toast and keeps the dialog open; the length is checked
                // before the spacing.
                if (TextUtils.isEmpty(strTrackContent)) {
                    DensityUtils.showToast(mContext, "请输入轨道长度");
                    return;
                }

                if (TextUtils.isEmpty(num)) {
                    DensityUtils.showToast(mContext, "请选择压板间距");
                    return;
                }

                boolean lengthIsNumber = DensityUtils.isNumber(strTrackContent);
                boolean spacingIsNumber = DensityUtils.isNumber(num);

                // If either value fails DensityUtils.isNumber, the click does nothing and the
                // dialog stays open with no message.
                if (lengthIsNumber && spacingIsNumber) {

                    double total = DoubleUtils.div(Double.parseDouble(strTrackContent),Double.parseDouble(num),2);
                    // For example, with length "10" and spacing "4", if div returns 2.5 then 2.5 ×
                    // 200 = 500 is passed on. floor drops any fraction left after the multiply.
                    int to = (int) Math.floor(total * 200);

                    mListener.alertOk(to);
                    mDialog.dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.alertCanncel();
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    public interface DialogAlertOKListener {
        void alertOk(int strEditContent);

        void alertCanncel();
    }
}
