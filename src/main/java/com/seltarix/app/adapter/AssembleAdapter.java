/*
 * Shows DiyTypeAccessoriesModel items in RecyclerView rows with a picture, title and summary, in
 * one of two modes set by the type given to the constructor. In type 0 each row has a change
 * button. Any other type shows a checkbox that is ticked when the item's ID is in delIdList, which
 * is filled from the optional keyid item. Every click reaches the owner through the CheckInterface
 * registered with setCheckInterface. Row and checkbox taps go through updateView, which reports
 * the position and then rebinds every row.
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
import com.seltarix.app.model.DiyTypeAccessoriesModel;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

public class AssembleAdapter extends RecyclerView.Adapter<AssembleAdapter.ViewHolder> {

    private List<DiyTypeAccessoriesModel> dataList = new ArrayList<DiyTypeAccessoriesModel>();
    private Context mContext;
    /**
     * 0 selects change-button mode; every other value selects checkbox mode.
     */
    private int type = 0;
    /**
     * Holds at most the one ID taken from keyid in the constructor. No method in this class adds
     * or removes entries, so the set of ticked rows stays the same for the adapter's lifetime.
     */
    private List<Integer> delIdList;

    public AssembleAdapter(Context context,  List<DiyTypeAccessoriesModel> list,int type,DiyTypeAccessoriesModel keyid) {
        mContext = context;
        dataList = list;
        this.type = type;
        this.delIdList = new ArrayList<Integer>();
        if(keyid != null) {
            this.delIdList.add(keyid.getItemID());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_assemble_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DiyTypeAccessoriesModel item = dataList.get(position);
        if (type == 0) {
            holder.item_cb.setVisibility(View.GONE);
            holder.item_change.setVisibility(View.VISIBLE);
            holder.item_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkChild(position);
                }
            });
        } else {
            // The checked state is recomputed on every bind, so a recycled holder never keeps an
            // earlier row's tick. For example, if keyid has ID 7, only rows whose getItemID() is 7
            // are ticked.
            holder.item_cb.setChecked(delIdList.contains(item.getItemID()));
            holder.item_cb.setVisibility(View.VISIBLE);
            holder.item_change.setVisibility(View.GONE);
            // The checkbox and the whole row both go to updateView, so either tap gives the same
            // callback.
            holder.item_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateView(position);
                }
            });
            holder.item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateView(position);
                }
            });
        }

        // ic_default_img is passed as the default drawable for the picture load.
        ImageLoderUtils.setListImage(mContext, item.getPicture(), R.drawable.ic_default_img, holder.goods_image);
        holder.item_title.setText(item.getTitle());
        holder.item_content.setText(item.getSummary());

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox item_cb;
        public ImageView goods_image;
        public TextView item_title;
        public TextView item_content;
        public TextView item_change;
        public RelativeLayout item_rl;

        public ViewHolder(View view) {
            super(view);
            item_cb = (CheckBox) view.findViewById(R.id.item_cb);
            goods_image = (ImageView) view.findViewById(R.id.goods_image);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_content = (TextView) view.findViewById(R.id.item_content);
            item_change = (TextView) view.findViewById(R.id.item_change);
            item_rl = (RelativeLayout) view.findViewById(R.id.item_rl);
        }
    }

    /**
     * Reports the tapped position to the CheckInterface and then calls notifyDataSetChanged. The
     * rebind resets every checkbox to its delIdList state, so a tick toggled by the tap does not
     * outlast the refresh.
     */
    public void updateView(int postion) {
        int keyid = dataList.get(postion).getItemID();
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
     * Must be called before any row is clicked, because the click handlers call checkInterface
     * directly.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

}
