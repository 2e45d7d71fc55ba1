/*
 * Backs the list of optional add-on services in the bottom format dialog, with one RadioButton per
 * ProductServiceModel. The selected index lives in the static GoodsInfoFragment.servicePosition,
 * which this adapter shares with that fragment. Each bind checks only the row whose position
 * equals that index. Tapping a new row selects it, tapping the selected row clears the choice, and
 * either way the new index goes out through alertServiceType.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.seltarix.app.R;
import com.seltarix.app.fragment.GoodsInfoFragment;
import com.seltarix.app.model.ProductServiceModel;
import com.seltarix.app.view.BottomFormatDialog;

import java.util.ArrayList;

public class MyGoodsServiceAdapter extends BaseAdapter {

    private Context mContext;
    private BottomFormatDialog.CheckListener mListener;
    ArrayList<ProductServiceModel> productService = new ArrayList<>();

    public MyGoodsServiceAdapter(Context context, BottomFormatDialog.CheckListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return productService.size();
    }

    @Override
    public Object getItem(int position) {
        return productService.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the service list by reference. The shared selected index is left as it is, so the
     * caller must reset it if positions change.
     */
    public void update(ArrayList<ProductServiceModel> model) {
        this.productService = model;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        ProductServiceModel productServiceModel = productService.get(position);

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.activity_goodsformat_item_layout, null);
            holder = new ViewHolder();
            holder.format_item_cb = (RadioButton) convertView.findViewById(R.id.format_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The label is the name, a plus sign, the price and the 元 unit; for example, a service
        // named Care costing 50 reads Care+50元.
        holder.format_item_cb.setText(productServiceModel.getProductOtherServiceName() + "+" + productServiceModel.getProductOtherServicePrice() + "元");
        // An index of -1 matches no row, so nothing is checked when no service is chosen.
        holder.format_item_cb.setChecked(GoodsInfoFragment.servicePosition == position);
        holder.format_item_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateView(position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        RadioButton format_item_cb;
    }

    public void updateView(int position) {

        // Example: with 2 selected, tapping row 0 sets and reports 0, and tapping row 2 again sets
        // and reports -1. The redraw afterwards brings every button in line with the shared index.
        if (GoodsInfoFragment.servicePosition != position) {
            GoodsInfoFragment.servicePosition = position;
            mListener.alertServiceType(position);
        } else {
            GoodsInfoFragment.servicePosition = -1;
            mListener.alertServiceType(-1);
        }
        notifyDataSetChanged();
    }
}
