/*
 * Lists messages with their send time, content and an unread marker. A message counts as read when
 * its readTime is non-empty. Tapping a row's content area passes that row's position to the
 * ReadListener given in the constructor. The adapter itself never changes readTime, so the marker
 * hides only after the caller updates the data and refreshes the list.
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
import com.seltarix.app.model.MyMessageModel;
import com.seltarix.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.ViewHolder> {

    private List<MyMessageModel.MessageModel> dataList = new ArrayList();
    private Context mContext;
    private ReadListener mListener;

    public MyMessageAdapter(Context context, ReadListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Stores the given list by reference and redraws all rows.
     */
    public void updaeteData(List<MyMessageModel.MessageModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mssage_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyMessageModel.MessageModel model = dataList.get(position);

        holder.message_time.setText(DensityUtils.timeFormat(model.getSendTime(), true));
        holder.message_content.setText(model.getContent());

        // TextUtils.isEmpty treats null and "" alike, so both mean unread and show the marker.
        // Both branches set the visibility because holders are recycled.
        if (!TextUtils.isEmpty(model.getReadTime())) {
            holder.is_read.setVisibility(View.GONE);
        } else {
            holder.is_read.setVisibility(View.VISIBLE);
        }

        holder.content_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured when the row was bound.
                mListener.read(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView message_time, is_read, message_content;
        public RelativeLayout content_rl;

        public ViewHolder(View itemView) {
            super(itemView);
            message_time = (TextView) itemView.findViewById(R.id.message_time);
            is_read = (TextView) itemView.findViewById(R.id.is_read);
            message_content = (TextView) itemView.findViewById(R.id.message_content);
            content_rl = (RelativeLayout) itemView.findViewById(R.id.content_rl);
        }
    }

    public interface ReadListener {
        void read(int position);
    }
}
