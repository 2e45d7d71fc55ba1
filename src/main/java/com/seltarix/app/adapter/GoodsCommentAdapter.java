/*
 * Shows product reviews in a RecyclerView, one row per ProductVolumListModel.ResultBean. The owner
 * passes a list to updateData, which replaces the backing list and redraws every row.
 * onCreateViewHolder inflates the row layout and ViewHolder caches its child views once.
 * onBindViewHolder then fills those views from the bean at that position: it masks the reviewer
 * name, parses two ratings from string fields into display-only StarBars, and puts fixed fallback
 * text in place of empty fields.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.ProductVolumListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.StarBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 until updateData is first called.
     */
    private List<ProductVolumListModel.ResultBean> dataList = new ArrayList<>();

    public GoodsCommentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, so the caller's list is what
     * later binds read; elements are cast to ResultBean only when a row is bound.
     */
    public void updateData(List list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.activity_goodscomment_item_layout, parent,
                false);
        ViewHolder gridviewViewHolder = new ViewHolder(view);
        return gridviewViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProductVolumListModel.ResultBean model = dataList.get(position);
        // A name of two or more characters keeps only its first character followed by "***", e.g.
        // "Alice" shows as "A***"; a one-character name shows unchanged, and a null or empty name
        // shows "匿名".
        if (!TextUtils.isEmpty(model.getUserName())) {
            if (model.getUserName().length() >= 2) {
                holder.goods_commment_name.setText(model.getUserName().substring(0, 1) + "***");
            } else {
                holder.goods_commment_name.setText(model.getUserName());
            }
        } else {
            holder.goods_commment_name.setText("匿名");
        }
        holder.user_level.setText(!TextUtils.isEmpty(model.getLevelName()) ? model.getLevelName()
                : "");
        // The quantity gets an "x" prefix, e.g. an amount of 3 shows as "x3".
        holder.goods_num.setText("x" + model.getProductAmount());
        holder.goods_content.setText(!TextUtils.isEmpty(model.getProductName()) ? model
                .getProductName() : "");
        holder.goods_commment_time.setText(DensityUtils.timeFormat(model.getAddTime(), true));
        // The goods rating comes from getAdvantage and the service rating from getWeakPoint, each
        // parsed as a float, e.g. "4.5" sets 4.5 stars; a null or empty string gives 0.
        holder.goods_star.setStar(!TextUtils.isEmpty(model.getAdvantage()) ? Float.parseFloat(
                model.getAdvantage()) : 0);
        holder.service_star.setStar(!TextUtils.isEmpty(model.getWeakPoint()) ? Float.parseFloat(
                model.getWeakPoint()) : 0);
        // Both bars are made non-clickable so the ratings can only be viewed, not changed, from
        // the list.
        holder.goods_star.setClickable(false);
        holder.service_star.setClickable(false);
        // An empty title falls back to the fixed label "好评".
        holder.comment_tv.setText(!TextUtils.isEmpty(model.getTitle()) ? model.getTitle() : "好评");
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks up each child view once when the row is inflated, so binding a recycled row only sets
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView goods_commment_name;
        public TextView user_level;
        public TextView goods_num;
        public TextView goods_content;
        public TextView goods_commment_time;
        public TextView comment_tv;
        public StarBar goods_star;
        public StarBar service_star;
        public RelativeLayout goods_commment_rl;


        public ViewHolder(View view) {
            super(view);
            goods_commment_name = (TextView) view.findViewById(R.id.goods_commment_name);
            user_level = (TextView) view.findViewById(R.id.user_level);
            goods_num = (TextView) view.findViewById(R.id.goods_num);
            goods_content = (TextView) view.findViewById(R.id.goods_content);
            goods_commment_time = (TextView) view.findViewById(R.id.goods_commment_time);
            comment_tv = (TextView) view.findViewById(R.id.comment_tv);
            goods_star = (StarBar) view.findViewById(R.id.goods_star);
            service_star = (StarBar) view.findViewById(R.id.service_star);
            goods_commment_rl = (RelativeLayout) view.findViewById(R.id.goods_commment_rl);
        }
    }
}
