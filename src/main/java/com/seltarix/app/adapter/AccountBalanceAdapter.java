/*
 * Backs a list that has one header row followed by one row per balance record. Position 0 always
 * gets the header, which shows the total from updateTop and a row that opens a time picker over
 * planets. A chosen time is shown in the header and passed to the FilterListener, whose caller can
 * then supply new records through updateData. Record rows map position p to dataList element p − 1
 * and show date, time, note and a signed amount. getItemCount adds one to the list size, so the
 * header appears even with no records.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.MyAccountModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.OptionsViewDialog;

import java.util.ArrayList;
import java.util.List;

public class AccountBalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so the header can be shown before updateData. updateData stores the caller's
     * list itself, not a copy, and it must not be null because getItemCount reads its size.
     */
    private List<MyAccountModel.ResultBean> dataList = new ArrayList<>();
    private Context mContext;
    private FilterListener mListener;

    private List<String> planets;

    /**
     * Must be set before the time picker is used, because alertSubmit calls mListener without a
     * null check.
     */
    public void setFilterListener(FilterListener mListener) {
        this.mListener = mListener;
    }

    private int HEAD_VIEW = 0;
    private int DEFAULT_VIEW = 1;

    /**
     * Balance shown in the header; it stays 0 until updateTop is called.
     */
    private double account;

    public AccountBalanceAdapter(Context mContext, List<String> planets) {
        this.mContext = mContext;
        this.planets = planets;
    }

    public void updateData(List<MyAccountModel.ResultBean> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the header that shows this value.
     */
    public void updateTop(double account) {
        this.account = account;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_VIEW;
        }
        return DEFAULT_VIEW;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_VIEW) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_balance_top_layout, parent, false);
            return new HeadViewHolder(headerView);
        }
        if (viewType == DEFAULT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shoppingsheet_item_layout, parent, false);
            return new DefauleViewHolder(view);
        }
        // Not reached with the two types that getItemViewType returns.
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeadViewHolder) {
            final HeadViewHolder viewHolder = (HeadViewHolder) holder;
            viewHolder.shoppingsheet_total.setText("￥" + DensityUtils.priceFormat(account));
            // The listener is replaced on every bind. The dialog callback captures this holder, so
            // the chosen time appears in the header that was clicked.
            viewHolder.balance_text_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new OptionsViewDialog<>(mContext, "选择时间", planets, new OptionsViewDialog.OptionsListener<String>() {
                        @Override
                        public void alertSubmit(String options1, int which) {
                            viewHolder.filter_time.setText(options1);
                            mListener.change(options1);
                        }

                        @Override
                        public void alertCanncel() {

                        }
                    }).show();
                }
            });

        } else if (holder instanceof DefauleViewHolder) {
            DefauleViewHolder defauleViewHolder = (DefauleViewHolder) holder;
            // Offset by one for the header: position 1 shows dataList[0], and position n shows
            // dataList[n − 1].
            MyAccountModel.ResultBean bean = dataList.get(position - 1);
            defauleViewHolder.shoppingsheet_type.setText(DensityUtils.timeFormat(bean.getAddTime(), false));
            defauleViewHolder.shoppingsheet_time.setText(DensityUtils.timeFormat2(bean.getAddTime()));
            defauleViewHolder.shoppingsheet_content.setText(bean.getNote());
            // Only a consumer type of exactly "Get" is shown with "+"; any other value, including
            // null, gets "-" before the formatted amount.
            if ("Get".equals(bean.getConsumerType())) {
                defauleViewHolder.shoppingsheet_money.setText("+" + DensityUtils.priceFormat(bean.getAmount()));
            } else {
                defauleViewHolder.shoppingsheet_money.setText("-" + DensityUtils.priceFormat(bean.getAmount()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header: three records give four rows, and an empty list gives one.
        return dataList.size() + 1;
    }

    public interface FilterListener {
        public void change(String content);
    }

    public class DefauleViewHolder extends RecyclerView.ViewHolder {

        public TextView shoppingsheet_type;
        public TextView shoppingsheet_money;
        public TextView shoppingsheet_time;
        public TextView shoppingsheet_content;


        public DefauleViewHolder(View itemView) {
            super(itemView);
            shoppingsheet_type = (TextView) itemView.findViewById(R.id.shoppingsheet_type);
            shoppingsheet_money = (TextView) itemView.findViewById(R.id.shoppingsheet_money);
            shoppingsheet_time = (TextView) itemView.findViewById(R.id.shoppingsheet_time);
            shoppingsheet_content = (TextView) itemView.findViewById(R.id.shoppingsheet_content);

        }

    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public TextView shoppingsheet_total;
        public RelativeLayout balance_text_rl;
        public TextView filter_time;

        public HeadViewHolder(View itemView) {
            super(itemView);
            filter_time = (TextView) itemView.findViewById(R.id.filter_time);
            balance_text_rl = (RelativeLayout) itemView.findViewById(R.id.balance_text_rl);
            shoppingsheet_total = (TextView) itemView.findViewById(R.id.shoppingsheet_total);
        }

    }
}
