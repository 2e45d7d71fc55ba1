/*
 * Lists pickup points as a RecyclerView with single selection keyed by item id rather than by
 * position. The constructor can preselect an id; each bind splits the item title into a station
 * line and an address line and checks the row whose id is in delIdList. A row tap calls
 * updateView, which replaces the selected id, reports the position to ChoiseListener and rebinds
 * every row.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.LogisticsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递周围最近的公交站
 */

public class PlaceDeliveryAdapter extends RecyclerView.Adapter<PlaceDeliveryAdapter.ViewHolder> {
    private Context mContext;
    private ChoiseListener mListener;
    private List<LogisticsModel.KdcontentBean> dataList = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView bus_station,bus_station_address;
        public View view;
        public RelativeLayout bus_station_ll;
        public CheckBox item_cb;//勾选

        public ViewHolder(View view) {
            super(view);
            bus_station = (TextView) view.findViewById(R.id.bus_station);
            bus_station_address = (TextView) view.findViewById(R.id.bus_station_address);
            bus_station_ll = (RelativeLayout) view.findViewById(R.id.bus_station_ll);
            this.view = view.findViewById(R.id.view);
            item_cb =  (CheckBox) view.findViewById(R.id.item_cb);
        }
    }


    public interface ChoiseListener {
        void choise(int position);
    }

    /**
     * Holds at most one item id as a string, so the check follows the item even if the data order
     * changes.
     */
    private List<String> delIdList;//选中项集合

    public PlaceDeliveryAdapter(Context mContext, List<LogisticsModel.KdcontentBean> dataList, String deliveryId,ChoiseListener listener) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.mListener = listener;
        delIdList = new ArrayList<>();
        // A null or empty id leaves nothing selected, so every row starts unchecked.
        if (!TextUtils.isEmpty(deliveryId)){
            delIdList.add(deliveryId);
        }
    }

    @Override
    public PlaceDeliveryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.bottom_delivery_item_layout, parent, false);
        ViewHolder hold = new ViewHolder(view);
        return hold;
    }


    @Override
    public void onBindViewHolder(final PlaceDeliveryAdapter.ViewHolder holder, final int position) {
        // The view with id "view" shows only on the first row; the else branch resets recycled
        // holders that showed it before.
        if (position == 0){
            holder.view.setVisibility(View.VISIBLE);
        }else {
            holder.view.setVisibility(View.GONE);
        }
        final LogisticsModel.KdcontentBean bean=dataList.get(position);
        // The item id is turned into a string here and in the click handler, so it matches the
        // string form stored in delIdList.
        holder.item_cb.setChecked(delIdList.contains(String.valueOf(bean.getItemid())));//设置勾选
        if (!TextUtils.isEmpty(bean.getTitle())){
            // The title is split on the "——" separator: "A——B" gives station "A" and address "B",
            // any parts after the second are dropped, and a title with no separator fills both
            // lines with the whole title.
            String[] ss=bean.getTitle().split("——");
            if (ss.length>=2){
                holder.bus_station.setText(ss[0]);
                holder.bus_station_address.setText(ss[1]);
            }else {
                holder.bus_station.setText(bean.getTitle());
                holder.bus_station_address.setText(bean.getTitle());
            }
        }else {
            // Blank titles clear both lines so a recycled holder does not keep old text.
            holder.bus_station.setText("");
            holder.bus_station_address.setText("");
        }

        holder.bus_station_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateView(position,String.valueOf(bean.getItemid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void updateView(int mPosition,String mId) {
        // A tap on the already selected id keeps it; any other id replaces it. The listener is
        // still called on every tap and must not be null.
        if (delIdList.indexOf(mId) == -1) {
            delIdList.clear();
            delIdList.add(mId);
        }
        mListener.choise(mPosition);
        this.notifyDataSetChanged();
    }
}
