/*
 * Shows document nodes as rows with title, description, points required and download count. Each
 * row has a download button and a clickable body, and both report their position to a
 * CheckInterface set through setCheckInterface. updateList replaces the whole list and redraws.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.DocNodeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载中心/文档节点
 */
public class DataCenterAdapter extends RecyclerView.Adapter<DataCenterAdapter.ViewHolder> {

    /**
     * Starts empty so the list has no rows before updateList is called.
     */
    private List<DocNodeModel> dataList = new ArrayList<>();
    private Context mContext;
    private CheckInterface checkInterface;

    public DataCenterAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void updateList(List<DocNodeModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_datacenter_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DocNodeModel model = dataList.get(position);
        holder.data_title.setText(model.getTitle());
        holder.data_content.setText(model.getTextarea1());
        // Labels read "所需积分" (points required) and "下载量" (downloads), with the model values
        // appended as they are.
        holder.data_input1.setText("所需积分: " + model.getInput1());
        holder.data_hitNum.setText("下载量: " + model.getHitNum());

        // The download button and the row body are separate targets: checkDown for the button,
        // checkChild for the rest of the row.
        holder.data_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInterface.checkDown(position);
            }
        });

        holder.data_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInterface.checkChild(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Views are found once per inflated row and reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView data_title, data_content, data_input1, data_hitNum, data_down;
        public LinearLayout data_item_ll;

        public ViewHolder(View view) {
            super(view);
            data_title = (TextView) view.findViewById(R.id.data_title);
            data_content = (TextView) view.findViewById(R.id.data_content);
            data_input1 = (TextView) view.findViewById(R.id.data_input1);
            data_hitNum = (TextView) view.findViewById(R.id.data_hitNum);
            data_down = (TextView) view.findViewById(R.id.data_down);
            data_item_ll = (LinearLayout) view.findViewById(R.id.data_item_ll);
        }
    }

    /**
     * Set before any row is tapped, since both click handlers call it without a check.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * pos is the bound index into the current data list.
     */
    public interface CheckInterface {
        void checkDown(int pos);

        void checkChild(int pos);
    }

}
