/*
 * Shows a strip of filter labels from a mixed list that may hold DocCategoryModel, String or
 * InquiryTypeModel items, and highlights the item at dataPosition. Taps report the position and
 * the shown label to the FilterListener passed to the constructor. The adapter does not move the
 * highlight itself: the owner calls update(position) to do that. addAllData appends to the list
 * instead of replacing it.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.DocCategoryModel;
import com.seltarix.app.model.InquiryTypeModel;

import java.util.ArrayList;
import java.util.List;

public class TopFilterAdapter extends RecyclerView.Adapter<TopFilterAdapter.ViewHolder>{
    /**
     * The list is raw so that it can hold the three label types. An element of any other type
     * keeps whatever text and click handler its holder had before.
     */
    private List dataList = new ArrayList<>();
    private Context mContext;
    /**
     * The value starts at 0, so the first item is highlighted until update is called.
     */
    private int dataPosition = 0;
    private FilterListener mListener;
    public TopFilterAdapter(Context context,FilterListener listener){
        mContext = context;
        mListener = listener;
    }

    public void addAllData(List list){
        // Items are appended, so adding a list of 3 twice leaves 6 items, including duplicates.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The highlighted position is stored and every row is redrawn, so the old highlight is cleared
     * and the new one drawn.
     */
    public void  update(int position){
        dataPosition = position;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView filter_type;
        public ViewHolder(View v) {
            super(v);
            filter_type = (TextView) v.findViewById(R.id.filter_type);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topfilter_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each supported type supplies its label differently: node name, the string itself, or
        // type name.
        Object obj = dataList.get(position);
        if(obj instanceof DocCategoryModel){
            final DocCategoryModel docModel = (DocCategoryModel)obj;
            holder.filter_type.setText(docModel.getNodeName());
            holder.filter_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler reports the position captured at bind and the same name that is
                    // shown on screen.
                    mListener.change(position,docModel.getNodeName());
                }
            });
        }else if(obj instanceof  String){
            final String label = (String)obj;
            holder.filter_type.setText(label);
            holder.filter_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.change(position,label);
                }
            });
        }else if(obj instanceof  InquiryTypeModel){
            final InquiryTypeModel typeModel = (InquiryTypeModel)obj;
            holder.filter_type.setText(typeModel.getTypeName());
            holder.filter_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.change(position,typeModel.getTypeName());
                }
            });
        }
        // Both colors are set in each branch because recycled holders may still carry the
        // highlight colors of another position.
        if (position == dataPosition){
            holder.filter_type.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.filter_type.setBackgroundColor(mContext.getResources().getColor(R.color.guide01));
        }else {
            holder.filter_type.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.filter_type.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface FilterListener {
        void change(int position,String name);
    }

}
