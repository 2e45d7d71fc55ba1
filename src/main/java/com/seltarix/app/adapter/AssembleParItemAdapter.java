/*
 * Shows DiyTypeParameterModel options as checkboxes and keeps one chosen option per type in the
 * static map AssembleActivity.parameter, keyed by this adapter's type. A row is ticked when the
 * map holds its model as any value. Tapping an option that differs from the one stored for this
 * type replaces it, notifies the ParameterListener and refreshes the list. Tapping the stored
 * option only refreshes.
 */
package com.seltarix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.seltarix.app.R;
import com.seltarix.app.activity.AssembleActivity;
import com.seltarix.app.model.DiyTypeParameterModel;

import java.util.ArrayList;
import java.util.List;

public class AssembleParItemAdapter extends MyBaseAdapter {

    private Activity context;
    private int type = 0;
    private List<DiyTypeParameterModel> list = new ArrayList<DiyTypeParameterModel>();
    private AssembleParItemAdapter.ParameterListener parlistener;


    public AssembleParItemAdapter(int type,List<DiyTypeParameterModel> list, Activity context, final AssembleParItemAdapter.ParameterListener parlistener) {
        super(list);
        this.list = list;
        this.type = type;
        this.context = context;
        this.parlistener = parlistener;
    }

    public void updateData(List<DiyTypeParameterModel> dataList) {
        list = dataList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final DiyTypeParameterModel item = list.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_assemble_parameter_item, null);
            holder = new ViewHolder();
            holder.parameter = (CheckBox) convertView.findViewById(R.id.parameter_child_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.parameter.setText(item.getCategoryName());

        // Uses containsValue, so an option stored under another type key also shows as ticked. A
        // null map leaves every row unchecked.
        if(AssembleActivity.parameter != null && AssembleActivity.parameter.containsValue(item)){
            holder.parameter.setChecked(true);
        }else {
            holder.parameter.setChecked(false);
        }

        holder.parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateView(position);
            }
        });

        return convertView;
    }


    public void updateView(int position) {
        DiyTypeParameterModel ii = list.get(position);
        // Sameness is decided by category ID, not by object. If the stored option has ID 4,
        // tapping ID 4 changes nothing, while tapping ID 5 stores it and notifies the listener.
        // The map must be non-null when this runs.
        boolean issame = (AssembleActivity.parameter.get(type) != null && (AssembleActivity.parameter.get(type).getCategoryID() == ii.getCategoryID()));
        if(issame){
            notifyDataSetChanged();
        }else{
            // put replaces the earlier choice for this type, so each type key holds at most one
            // option.
            AssembleActivity.parameter.put(type,ii);
            parlistener.getParameter(ii);
            notifyDataSetChanged();
        }
    }


    class ViewHolder {
        CheckBox parameter;
    }

    public interface ParameterListener{
        void getParameter(DiyTypeParameterModel model);
    }

}
