/*
 * Shows service records in a RecyclerView, one row each with type, add time and content. Callers
 * replace the whole list through updateData, which redraws every row. onBindViewHolder fills a
 * row's text views and forwards taps on the row container to the CheckInterface registered with
 * setCheckInterface, passing the row position. The click handler calls that listener without a
 * null check, so it has to be set before any row can be tapped.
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
import com.seltarix.app.model.ServiceListModel;
import com.seltarix.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ViewHolder>{
    private List<ServiceListModel.ResultBean> dataList = new ArrayList<>();
    private Context mContext;
    public ServiceListAdapter(Context context){
        mContext = context;
    }

    /**
     * The list is stored by reference and not copied, so later changes the caller makes to it
     * appear on the next bind. A null list makes getItemCount throw.
     */
    public void updateData(List<ServiceListModel.ResultBean> data){
        dataList = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView service_type;
        public TextView service_time;
        public TextView service_content;
        public RelativeLayout service_parent_ll;
        public ViewHolder(View v) {
            super(v);
            service_type = (TextView) v.findViewById(R.id.service_type);
            service_time = (TextView) v.findViewById(R.id.service_time);
            service_content = (TextView) v.findViewById(R.id.service_content);
            service_parent_ll = (RelativeLayout)v.findViewById(R.id.service_parent_ll);
        }

    }

    @Override
    public ServiceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_onlinecustomer_item_layout, parent, false);
        ServiceListAdapter.ViewHolder vh = new ServiceListAdapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ServiceListModel.ResultBean data = dataList.get(position);
        // A null or empty server type is shown as an empty string.
        holder.service_type.setText(!TextUtils.isEmpty(data.getServerType())?data.getServerType():"");
        // Rows here pass true to DensityUtils.timeFormat, while ShoppingSheetAdapter passes false
        // for its expense rows.
        holder.service_time.setText(DensityUtils.timeFormat(data.getAddTime(),true));
        holder.service_content.setText(!TextUtils.isEmpty(data.getContent())?data.getContent():"");
        holder.service_parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound, so rows that shift
                // without a rebind report their old index.
                checkInterface.checkChild(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }


    private CheckInterface checkInterface;

    public interface CheckInterface {
        void checkChild(int groupPosition);//check事件
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

}
