/*
 * Shows the cashier's payment methods as a single-choice list, one row per model taken from the
 * inherited list. Each bind picks an icon from substrings of the method name, or loads the model's
 * image URL when none match, and sets the checkbox from delIdList. A row tap goes through
 * updateView, which makes that position the only selected one, tells the CheckListener, and
 * rebinds all rows so the old checkbox clears.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.PayMethodModel;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */

public class PayTypeAdapter extends MyBaseAdapter {
    private Context mContext;
    private CheckListener mListener;
    private List<String> dataList = new ArrayList<>();
    /**
     * Holds at most one position; the constructor seeds it with 0, so the first row starts checked
     * before any tap.
     */
    List<Integer> delIdList;//选中项集合

    public interface CheckListener {
        void check(int position);
    }

    public PayTypeAdapter(Context mContext, List dataList, CheckListener listener) {
        super(dataList);
        this.mContext = mContext;
        this.dataList = dataList;
        this.mListener = listener;
        delIdList = new ArrayList<>();
        delIdList.add(0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are read from the list held by the base class, so each item must be a
        // PayMethodModel or the cast throws.
        final PayMethodModel model=(PayMethodModel) list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.activity_cashier_desk_item, null);
            holder = new ViewHolder();
            holder.pay_type_rl = (RelativeLayout) convertView
                    .findViewById(R.id.pay_type_rl);
            holder.pay_type_image = (ImageView) convertView.findViewById(R.id.pay_type_image);
            holder.pay_type_tv = (TextView) convertView.findViewById(R.id.pay_type_tv);
            holder.pay_type_cb = (CheckBox) convertView.findViewById(R.id.pay_type_cb);
            holder.top_line = convertView.findViewById(R.id.top_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the row at position 2 hides its top divider; the else branch is needed because a
        // recycled view may arrive with the divider hidden.
        if (position==2){
            holder.top_line.setVisibility(View.GONE);
        }else {
            holder.top_line.setVisibility(View.VISIBLE);
        }

        // The four name checks run in order and the first match wins, so a name containing two of
        // the substrings gets the earlier icon.
        if (model.getPayModelName().contains("银联")) {
            holder.pay_type_image.setImageResource(R.drawable.ic_unionpay);
        }else if (model.getPayModelName().contains("微信")) {
            holder.pay_type_image.setImageResource(R.drawable.ic_wechat_pay);
        }else if (model.getPayModelName().contains("支付宝")) {
            holder.pay_type_image.setImageResource(R.drawable.ic_alipay_pay);
        }else if (model.getPayModelName().contains("线下")) {
            holder.pay_type_image.setImageResource(R.drawable.ic_under_line_pay);
        }else {
            ImageLoderUtils.setListImage(mContext, model.getImgUrl(), R.drawable.ic_default_img, holder.pay_type_image);
        }
        holder.pay_type_tv.setText(model.getPayModelName());
        // Set on every bind, since a recycled row still carries the checked state of the item it
        // showed before.
        holder.pay_type_cb.setChecked(delIdList.contains(position));//设置勾选

        holder.pay_type_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateView(position);
            }
        });
        return convertView;
    }

    public void updateView(int mPosition) {
        // Tapping the already selected row leaves the list as is, so the choice cannot be cleared
        // by tapping; any other position replaces the old one, e.g. [0] becomes [3].
        if (delIdList.indexOf(mPosition) == -1) {
            delIdList.clear();
            delIdList.add(mPosition);
        }
        // Called on every tap, including a repeat tap on the selected row, and with no null check,
        // so the adapter needs a listener.
        mListener.check(mPosition);
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        RelativeLayout pay_type_rl;
        ImageView pay_type_image;
        TextView pay_type_tv;
        CheckBox pay_type_cb;
        View top_line;
    }
}
