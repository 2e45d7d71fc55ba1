/*
 * Lists expense records under a single header row. Position 0 is always the header, which shows
 * the total and a time filter. Positions 1 to n map to dataList index position-1, which is why
 * getItemCount adds one. Tapping the header opens an OptionsViewDialog over the planets strings.
 * The chosen string is shown in filter_time and passed to the FilterListener, which must be set
 * before a choice is submitted. Data arrives through either updateData overload.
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
import com.seltarix.app.model.ExpensesModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.OptionsViewDialog;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<ExpensesModel.ResultBean> dataList = new ArrayList<>();
    private Context mContext;
    private String totalexpenses;
    private List<String> planets;
    private  FilterListener mListener;
    /**
     * These view-type values are what getItemViewType returns and what onCreateViewHolder switches
     * on: 0 for the header and 1 for expense rows.
     */
    private int HEAD_VIEW = 0;
    private int DEFAULT_VIEW = 1;

    public ShoppingSheetAdapter(Context context,List<String> planetList){
        mContext = context;
        planets= planetList;
    }

    public void  setFilterListener(FilterListener mListener) {
        this.mListener = mListener;
    }


    /**
     * This overload also replaces the total shown in the header. The one-argument overload keeps
     * the previous total.
     */
    public void updateData(List<ExpensesModel.ResultBean> data,String total){
        dataList = data;
        totalexpenses = total;
        notifyDataSetChanged();
    }

    public void updateData(List<ExpensesModel.ResultBean> data){
        dataList = data;
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so an empty list still yields one row, the header alone.
        if (position == 0) {
            return HEAD_VIEW;
        }
        return DEFAULT_VIEW;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public TextView shoppingsheet_total;
        public TextView filter_time;
        public RelativeLayout shippingsheet_rl;
        public HeadViewHolder(View v) {
            super(v);
            shoppingsheet_total = (TextView) v.findViewById(R.id.shoppingsheet_total);
            filter_time = (TextView) v.findViewById(R.id.filter_time);
            shippingsheet_rl = (RelativeLayout)v.findViewById(R.id.shippingsheet_rl);
        }

    }
    public class DefauleViewHolder extends RecyclerView.ViewHolder {
        public TextView shoppingsheet_type;
        public TextView shoppingsheet_money;
        public TextView shoppingsheet_time;
        public TextView shoppingsheet_content;
        public DefauleViewHolder(View v) {
            super(v);
            shoppingsheet_type = (TextView) v.findViewById(R.id.shoppingsheet_type);
            shoppingsheet_money = (TextView) v.findViewById(R.id.shoppingsheet_money);
            shoppingsheet_time = (TextView) v.findViewById(R.id.shoppingsheet_time);
            shoppingsheet_content = (TextView) v.findViewById(R.id.shoppingsheet_content);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view
        if (viewType == HEAD_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shoppingsheet_top_layout, parent, false);
            HeadViewHolder headViewHolder = new HeadViewHolder(view);
            return headViewHolder;
        } else if (viewType == DEFAULT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shoppingsheet_item_layout, parent, false);
            DefauleViewHolder defauleViewHolder = new DefauleViewHolder(view);
            return defauleViewHolder;
        }
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                if (holder instanceof HeadViewHolder) {
                    final HeadViewHolder viewHolder = (HeadViewHolder) holder;
                    // A null or empty total is shown as "0".
                    viewHolder.shoppingsheet_total.setText(!TextUtils.isEmpty(totalexpenses)?totalexpenses:"0");
                    viewHolder.shippingsheet_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is titled "选择时间" and offers the planets list given to the
                            // constructor.
                            OptionsViewDialog<String> cfDialog = new OptionsViewDialog<>(mContext, "选择时间", planets, new OptionsViewDialog.OptionsListener() {
                                @Override
                                public void alertSubmit(Object selected, int result) {
                                    // The text goes to the header holder captured at bind time,
                                    // and then the selected string is passed to the listener.
                                    viewHolder.filter_time.setText((String)selected);
                                    mListener.change((String)selected);
                                }

                                @Override
                                public void alertCanncel() {

                                }
                            });
                            cfDialog.show();
                        }
                    });
                }else if (holder instanceof DefauleViewHolder){
                    DefauleViewHolder holder1 = (DefauleViewHolder)holder;
                    // The header takes position 0, so position 1 reads dataList.get(0).
                    ExpensesModel.ResultBean modelData = dataList.get(position-1);
                    holder1.shoppingsheet_type.setText(modelData.getTitle());
                    // For the note "Refund" and the order number "A1", the content reads
                    // "Refund,单号:A1". With no order number, only the note is shown.
                    String orderNo = !TextUtils.isEmpty(modelData.getOrderNo())?",单号:"+modelData.getOrderNo():"";
                    holder1.shoppingsheet_content.setText(modelData.getNote()+orderNo);
                    // Expense rows pass false to timeFormat, while the service adapters pass true.
                    holder1.shoppingsheet_time.setText(DensityUtils.timeFormat(modelData.getAddTime(),false));
                    holder1.shoppingsheet_money.setText(DensityUtils.priceFormat(modelData.getAmount()));
                }

    }
    @Override
    public int getItemCount() {
        // The extra one counts the header row.
        return dataList.size()+1;
    }

    public interface FilterListener {
        void change(String time);
    }


}
