/*
 * Backs the list of product format choices in the bottom format dialog, with one RadioButton per
 * ProductGuiGe. A choice shows as checked only when its productid equals the product ID of the
 * ProductInfoModel passed to update, so the current product marks the selected format. Tapping a
 * different format asks the dialog's CheckListener to switch, through alertParamType with that
 * position. Tapping the current format does nothing.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.seltarix.app.R;
import com.seltarix.app.model.ProductGuiGe;
import com.seltarix.app.model.ProductInfoModel;
import com.seltarix.app.view.BottomFormatDialog;

import java.util.ArrayList;

public class MyGoodsFormatAdapter extends BaseAdapter {

    private Context mContext;
    private BottomFormatDialog.CheckListener mListener;
    ArrayList<ProductGuiGe> productParam = new ArrayList<>();
    private ProductInfoModel productModel;

    public MyGoodsFormatAdapter(Context context, BottomFormatDialog.CheckListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * The format list and the current product are supplied together. The list is kept by reference
     * and replaces the empty default.
     */
    public void update(ProductInfoModel productModel, ArrayList<ProductGuiGe> goodsParam) {
        this.productParam = goodsParam;
        this.productModel = productModel;
        notifyDataSetChanged();
    }

    public int getCount() {
        return productParam.size();
    }

    public Object getItem(int arg0) {
        return productParam.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    class ViewHolder {
        RadioButton format_item_cb;
    }

    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        ProductGuiGe model = productParam.get(position);

        // Inflates the row once and caches its RadioButton in a tag holder, then reuses that
        // holder whenever the list passes back a recycled view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.activity_goodsformat_item_layout, null);
            holder = new ViewHolder();
            holder.format_item_cb = (RadioButton) convertView.findViewById(R.id.format_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The checked state is worked out from productModel on every call; with no productModel
        // yet, every option shows unchecked.
        if (productModel != null && productModel.getProductID() == model.getProductid()) {//规格
            holder.format_item_cb.setChecked(true);
        } else {
            holder.format_item_cb.setChecked(false);
        }
        holder.format_item_cb.setText(model.getStandandValue());

        holder.format_item_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateView(position);
            }
        });
        return convertView;
    }

    public void updateView(int position) {
        ProductGuiGe model = productParam.get(position);

        // After reporting, the redraw sets the checks from productModel again. The new choice
        // therefore appears checked only after update passes a product whose ID matches it.
        if (productModel != null && productModel.getProductID() != model.getProductid()) {//规格选择
            mListener.alertParamType(position);
            notifyDataSetChanged();
        }

    }

}
