/*
 * Lists document entries, each with a download button. Every row shows the time, the input2 value
 * with a fixed suffix, the title and the input1 text. Tapping the button hands that row's whole
 * DocListModel to the DownListener set through setDownListener, so the caller needs no position
 * lookup.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.DocListModel;
import com.seltarix.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDataAdapter extends RecyclerView.Adapter<MyDataAdapter.ViewHolder> {

    /**
     * Starts empty so the list shows no rows until updateData supplies entries.
     */
    private List<DocListModel> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Must be set through setDownListener before any download button is tapped.
     */
    private DownListener mListener;

    public MyDataAdapter(Context context) {
        this.mContext = context;
    }

    public void setDownListener(DownListener listener) {
        this.mListener = listener;
    }

    /**
     * Stores the caller's list by reference and redraws all rows.
     */
    public void updateData(List<DocListModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mydata_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DocListModel data = dataList.get(position);
        holder.mydata_time.setText(DensityUtils.timeFormat(data.getAddTime(), true));
        // Appends a fixed suffix to input2, so a value of 20 shows as 20积分.
        holder.mydata_input2.setText(data.getInput2() + "积分");
        holder.mydata_title.setText(data.getTitle());
        holder.mydata_type.setText(data.getInput1());

        // The listener is attached again on every bind, so a recycled holder always reports the
        // item it now shows and not the one it showed before.
        holder.mydata_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.down(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mydata_time, mydata_input2, mydata_title, mydata_type, mydata_down;

        public ViewHolder(View itemView) {
            super(itemView);

            mydata_time = (TextView) itemView.findViewById(R.id.mydata_time);
            mydata_input2 = (TextView) itemView.findViewById(R.id.mydata_input2);
            mydata_title = (TextView) itemView.findViewById(R.id.mydata_title);
            mydata_type = (TextView) itemView.findViewById(R.id.mydata_type);
            mydata_down = (TextView) itemView.findViewById(R.id.mydata_down);
        }

    }

    public interface DownListener {
        /**
         * Receives the model object of the row whose download button was tapped.
         */
        void down(DocListModel listModel);
    }
}
