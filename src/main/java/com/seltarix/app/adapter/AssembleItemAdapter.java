/*
 * Lists DiyTypeModel nodes in RecyclerView rows, reusing the care-list item layout to show each
 * node's picture and name. The layout's price field is hidden. A row's checkbox is ticked when its
 * node ID is in delIdList, which is filled once from the optional keyid. A tap anywhere on the row
 * goes through updateView, which passes the position to the CheckInterface and rebinds every row.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.DiyTypeModel;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

public class AssembleItemAdapter extends RecyclerView.Adapter<AssembleItemAdapter.ViewHolder> {

    private List<DiyTypeModel> dataList = new ArrayList<DiyTypeModel>();
    private Context mContext;
    /**
     * Node IDs here are strings, and contains compares them with equals. A row matches keyid when
     * the text of getNodeid() is equal, for example "12" and "12".
     */
    private List<String> delIdList;

    public AssembleItemAdapter(Context context,  List<DiyTypeModel> list,DiyTypeModel keyid) {
        mContext = context;
        dataList = list;
        this.delIdList = new ArrayList<String>();
        if(keyid != null) {
            this.delIdList.add(keyid.getNodeid());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将自定义的布局文件设置给ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mycare_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DiyTypeModel item = dataList.get(position);

        ImageLoderUtils.setListImage(mContext, item.getPicture(), R.drawable.ic_default_img, holder.goods_image);
        holder.item_title.setText(item.getNodename());

        // The shared layout has a price field that this list never fills, so it is hidden on each
        // bind.
        holder.item_price.setVisibility(View.GONE);
        // Recomputed on each bind, so a recycled holder does not keep an earlier row's tick.
        holder.item_cb.setChecked(delIdList.contains(item.getNodeid()));
        holder.item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateView(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox item_cb;
        public ImageView goods_image;
        public TextView item_title;
        public TextView item_price;
        public RelativeLayout item_rl;

        public ViewHolder(View view) {
            super(view);
            item_cb = (CheckBox) view.findViewById(R.id.item_cb);
            goods_image = (ImageView) view.findViewById(R.id.goods_image);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_price = (TextView) view.findViewById(R.id.item_price);
            item_rl = (RelativeLayout) view.findViewById(R.id.item_rl);
        }
    }

    /**
     * Sends the position to the CheckInterface, then notifyDataSetChanged rebinds all rows so each
     * checkbox again matches delIdList.
     */
    public void updateView(int postion) {
        String keyid = dataList.get(postion).getNodeid();
        delIdList.indexOf(keyid);
        checkInterface.checkChild(postion);
        notifyDataSetChanged();
    }

    // 入口参数,供Adapter调用的接口
    private CheckInterface checkInterface;

    // 自定义的供Adapter调用的接口
    public interface CheckInterface {
        public void checkChild(int postion);
    }

    /**
     * Must be set before any click, because the row handler calls checkInterface directly.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

}
