/*
 * Shows search suggestions in a RecyclerView, each row giving a keyword and its product category
 * name. Data only grows through addAllData, which appends, until clearData empties it; both rebind
 * the whole list. A row tap passes the position and the model at that position to CheckListener.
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
import com.seltarix.app.model.SearchProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索返回中间页
 */

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private Context mContext;
    private CheckListener mListener;
    /**
     * Owned by the adapter and starts empty, so the list is blank until addAllData is first
     * called.
     */
    private List<SearchProductModel.ResultBean> dataList = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout search_result_rl;
        public TextView search_title;
        public TextView search_format;

        public ViewHolder(View view) {
            super(view);
            search_result_rl = (LinearLayout) view.findViewById(R.id.search_result_rl);
            search_title = (TextView) view.findViewById(R.id.search_title);
            search_format = (TextView) view.findViewById(R.id.search_format);
        }
    }

    public interface CheckListener {
        void check(int position,SearchProductModel.ResultBean model);
    }

    public SearchResultAdapter(Context mContext,CheckListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }
    /**
     * Appends rather than replaces, so a new search must call clearData first or old results stay
     * above the new ones.
     */
    public void addAllData(List<SearchProductModel.ResultBean> list){
        dataList.addAll(list);
        this.notifyDataSetChanged();
    }
    public void clearData(){
        dataList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.activity_search_item_layout, parent, false);
        ViewHolder hold = new ViewHolder(view);
        return hold;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SearchProductModel.ResultBean model = dataList.get(position);
        holder.search_title.setText(model.getKeyword());
        holder.search_format.setText(model.getProductCategoryName());
        holder.search_result_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is looked up again when tapped, using the position captured at bind
                // time; the listener must not be null.
                mListener.check(position,dataList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
