/*
 * Lists after-sale requests in a RecyclerView with one header row in front of the request rows.
 * getItemViewType marks position 0 as the header, so the adapter counts one row more than the data
 * and reads request data at position minus one. The header opens a web page in NodeInfoActivity;
 * each request row shows order and request numbers, time, state badge, product and quantity, and
 * opens ProductExchangDetailsActivity for that request. updateData swaps in a new list and rebinds
 * everything.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.activity.NodeInfoActivity;
import com.seltarix.app.activity.ProductExchangDetailsActivity;
import com.seltarix.app.enums.ROrderStateEnum;
import com.seltarix.app.enums.WebFunctionEnum;
import com.seltarix.app.model.ROrderListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后服务中间页
 */

public class ProductExchangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; the two must
     * stay distinct.
     */
    private int HEAD_VIEW = 0, DEFAULT_VIEW = 1;
    /**
     * Starts empty, so before updateData is called the list shows just the header.
     */
    private List<ROrderListModel.ResultBean> dataList = new ArrayList<>();

    public class DefauleViewHolder extends RecyclerView.ViewHolder {
        public TextView order_id, apply_time, apply_do, goods_title, apply_num, apply_type, apply_id;//1,订单编号2，申请时间 3，状态 4，商品标题，5，商品数量 6，申请类型 7,申请编号
        public ImageView goods_image;//8,商品图片
        public LinearLayout apply_ll;//标准布局
        public DefauleViewHolder(View view) {
            super(view);
            apply_ll = (LinearLayout) view.findViewById(R.id.apply_ll);
            order_id = (TextView) view.findViewById(R.id.order_id);
            apply_time = (TextView) view.findViewById(R.id.apply_time);
            apply_do = (TextView) view.findViewById(R.id.apply_do);
            goods_title = (TextView) view.findViewById(R.id.goods_title);
            apply_num = (TextView) view.findViewById(R.id.apply_num);
            apply_type = (TextView) view.findViewById(R.id.apply_type);
            apply_id = (TextView) view.findViewById(R.id.apply_id);//7,申请编号
            goods_image = (ImageView) view.findViewById(R.id.goods_image);//8,商品图片
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public TextView aftersale_data;
        public HeadViewHolder(View view) {
            super(view);
            aftersale_data = (TextView) view.findViewById(R.id.aftersale_data);
        }
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list show up on
     * the next bind.
     */
    public void updateData(List<ROrderListModel.ResultBean> list){
        this.dataList = list;
        this.notifyDataSetChanged();
    }

    public ProductExchangeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is treated as a request row.
        if (position == 0) {
            return HEAD_VIEW;//头布局
        } else {
            return DEFAULT_VIEW;//标准布局
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_productexchange_top_layout, parent, false);
            HeadViewHolder hold = new HeadViewHolder(view);
            return hold;
        } else  if (viewType == DEFAULT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_productexchange_item_layout, parent, false);
            DefauleViewHolder hold = new DefauleViewHolder(view);
            return hold;
        }
        // Not reached while getItemViewType returns only the two codes above.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides the branch, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headholder = (HeadViewHolder) holder;
            // The listener is set again on each bind; it opens the web page whose key comes from
            // WebFunctionEnum.service.
            headholder.aftersale_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NodeInfoActivity.class);
                    intent.putExtra("web_key", WebFunctionEnum.service.getKey());
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof DefauleViewHolder) {
            // Position is shifted by one for the header: with three requests the count is four,
            // position 1 reads index 0 and position 3 reads index 2.
            final ROrderListModel.ResultBean model=dataList.get(position-1);
            DefauleViewHolder defaultHolder = (DefauleViewHolder) holder;
            defaultHolder.order_id.setText("订单编号: "+model.getOrderNo());
            // The add time goes through DensityUtils.timeFormat with its flag set to true before
            // the label is prefixed.
            defaultHolder.apply_time.setText("申请时间: "+ DensityUtils.timeFormat(model.getAddTime(),true));
            defaultHolder.apply_do.setText(model.getState());

            // The badge color is chosen by comparing the state name. A state outside these groups
            // gets a clear background.
            if (ROrderStateEnum.Created.getName().equals(model.getState()) || ROrderStateEnum.Ship.getName().equals(model.getState())) {
                defaultHolder.apply_do.setBackgroundColor(mContext.getResources().getColor(R.color.guide01));

            } else if (ROrderStateEnum.Cancel.getName().equals(model.getState()) || ROrderStateEnum.Complete.getName().equals(model.getState())) {
                defaultHolder.apply_do.setBackgroundColor(mContext.getResources().getColor(R.color.guide04));

            } else if (ROrderStateEnum.Paied.getName().equals(model.getState()) || ROrderStateEnum.ConfirmedPaied.getName().equals(model.getState())
                    || ROrderStateEnum.PriceChange.getName().equals(model.getState()) || ROrderStateEnum.ConfirmedAddress.getName().equals(model.getState())) {
                defaultHolder.apply_do.setBackgroundColor(mContext.getResources().getColor(R.color.order_state2));

            } else if (ROrderStateEnum.SendOut.getName().equals(model.getState())) {
                defaultHolder.apply_do.setBackgroundColor(mContext.getResources().getColor(R.color.order_state3));
            } else {
                // Needed because a recycled row may still carry the badge color of a previous
                // state.
                defaultHolder.apply_do.setBackgroundColor(Color.TRANSPARENT);
            }
            defaultHolder.goods_title.setText(model.getProductName());
            // The quantity is converted with String.valueOf so the number is shown as text after
            // the label.
            defaultHolder.apply_num.setText("提交数量: "+String.valueOf(model.getNumber()));
            defaultHolder.apply_type.setText(model.getOrderType());
            defaultHolder.apply_id.setText("申请编号: "+model.getrOrderNo());
            ImageLoderUtils.setListImage(mContext, model.getProductPicture(), R.drawable.ic_default_img, defaultHolder.goods_image);

            // The click captures the model bound here, so it opens the request this row showed at
            // bind time.
            defaultHolder.apply_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pro=new Intent(mContext,ProductExchangDetailsActivity.class);
                    // The request ID is concatenated with an empty string so it travels as a
                    // String extra under the key "ROrderID".
                    pro.putExtra("ROrderID",""+model.getrOrderID());
                    mContext.startActivity(pro);

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Plus one for the header row, so an empty list still yields one row.
        return dataList.size()+1;
    }
}
