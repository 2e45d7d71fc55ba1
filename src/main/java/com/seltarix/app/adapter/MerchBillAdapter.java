/*
 * Renders a read-only list of cart line items for a bill screen in a RecyclerView. The owner
 * passes items through updateList, and each bind fills one row with the product picture, name,
 * getKucun text, quantity and price. Each row also has an add-on service row that appears only
 * when the item carries a service ID. Rows get no click handling, so the adapter only displays
 * data.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchBillAdapter extends RecyclerView.Adapter<MerchBillAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before the first updateList call.
     */
    private List<ShoppingCartModel> dataList = new ArrayList();
    private Context mContext;

    public MerchBillAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then redraws every row; later
     * edits to that list show on screen only after another notify call.
     */
    public void updateList(List<ShoppingCartModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_merchbill_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position comes from the RecyclerView and is always below getItemCount, so the list
        // lookup stays in range while the list is not changed behind the adapter's back.
        final ShoppingCartModel shoppingCartModel = dataList.get(position);
        ImageLoderUtils.setListImage(mContext, shoppingCartModel.getPicture(), R.drawable.ic_default_img, holder.goods_image);
        holder.item_title.setText(shoppingCartModel.getProductname());
        holder.item_type.setText(shoppingCartModel.getKucun());
        // Quantity gets an x prefix, so a count of 3 reads x3. The same count is reused on the
        // service row below, since the service goes with each unit bought.
        holder.item_num.setText("x" + shoppingCartModel.getCount());
        // The price string is shown as given after the ￥ sign, with no number formatting here.
        holder.item_price.setText("￥"+shoppingCartModel.getProductprice());

        // A null, empty or "0" service ID means no add-on service. Both branches set the
        // visibility because holders are recycled, and a row last bound to an item with a service
        // would otherwise keep showing it.
        if (TextUtils.isEmpty(shoppingCartModel.getServiceid())||"0".equals(shoppingCartModel.getServiceid())) {
            holder.product_service_rl.setVisibility(View.GONE);
        } else {
            holder.product_service_rl.setVisibility(View.VISIBLE);
            holder.product_service.setText(shoppingCartModel.getServicename());
            holder.service_price.setText("￥"+shoppingCartModel.getServiceprice());
            holder.service_num.setText("x" + shoppingCartModel.getCount());
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView item_title, item_type, item_num, item_price;
        public TextView service_price, service_num, product_service;
        public ImageView goods_image;
        public RelativeLayout item_rl, product_service_rl;
        public ViewHolder(View itemView) {
            super(itemView);
            goods_image = (ImageView) itemView.findViewById(R.id.goods_image);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            item_price = (TextView) itemView.findViewById(R.id.item_price);
            item_type = (TextView) itemView.findViewById(R.id.item_type);
            item_num = (TextView) itemView.findViewById(R.id.item_num);
            service_num = (TextView) itemView.findViewById(R.id.service_num);
            service_price = (TextView) itemView.findViewById(R.id.service_price);
            product_service = (TextView) itemView.findViewById(R.id.product_service);
            product_service_rl = (RelativeLayout) itemView.findViewById(R.id.product_service_rl);
            item_rl = (RelativeLayout) itemView.findViewById(R.id.item_rl);
        }

    }
}
