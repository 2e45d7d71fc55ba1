/*
 * Turns a list of review entries into rows for an adapter-backed list. Each row reuses the service
 * item layout to show user name, add time and content. A new row inflates the layout and stores
 * its ViewHolder as the view tag, and a recycled row reads the holder back from that tag. The list
 * is untyped, and getView casts every element to ReviewBean.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.ServiceListModel;
import com.seltarix.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceListDetailsAdapter extends MyBaseAdapter {

    private List dataList = new ArrayList();
    private Context mContext;
    public ServiceListDetailsAdapter(Context context, List list){
        super(list);
        mContext = context;
        dataList = list;
    }


    /**
     * Replaces the list that getView reads from and asks the list to redraw.
     */
    public void updata(List list){
        dataList = list;
        notifyDataSetChanged();
    }

    public interface CheckListener{
        public void check(int position,String id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row pays for inflation and view lookups. A recycled convertView already
        // carries its holder in the tag set below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.activity_onlinecustomer_item_layout, null);
            holder = new ViewHolder();
            holder.service_type = (TextView) convertView.findViewById(R.id.service_type);
            holder.service_time = (TextView) convertView.findViewById(R.id.service_time);
            holder.service_content = (TextView) convertView.findViewById(R.id.service_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An element that is not a ReviewBean fails here with a ClassCastException.
        ServiceListModel.ResultBean.ReviewBean data = (ServiceListModel.ResultBean.ReviewBean)dataList.get(position);
        // The user name fills the field that ServiceListAdapter uses for the service type, and
        // null or empty text is shown as empty.
        holder.service_type.setText(!TextUtils.isEmpty(data.getUserName())?data.getUserName():"");
        holder.service_time.setText(DensityUtils.timeFormat(data.getAddTime(),true));
        holder.service_content.setText(!TextUtils.isEmpty(data.getContent())?data.getContent():"");
        return convertView;
    }


    class ViewHolder {
        TextView service_type,service_time,service_content;
    }

}
