/*
 * Shows saved search keywords as a plain list; tapping a keyword hands its position and text to
 * the CheckListener.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltarix.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */

public class SearchHistoryAdapter extends MyBaseAdapter {
    private Context mContext;
    private CheckListener mListener;
    private List<String> dataList = new ArrayList<>();

    public interface CheckListener {
        void check(int position, String keyword);
    }

    public SearchHistoryAdapter(Context mContext, List dataList, CheckListener listener) {
        super(dataList);
        this.mContext = mContext;
        this.dataList = dataList;
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Each new row is inflated without a parent, and its holder is kept as the view tag so
            // recycled rows skip the view lookups.
            convertView = View.inflate(mContext, R.layout.activity_search_history_layout, null);
            holder = new ViewHolder();
            holder.history_keyword = (TextView) convertView.findViewById(R.id.history_keyword);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the keyword from the list given to the constructor, so that list must hold
        // strings.
        holder.history_keyword.setText(dataList.get(position));
        holder.history_keyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read again at click time, from the position captured at bind
                // time, and the listener must not be null.
                mListener.check(position, dataList.get(position));
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView history_keyword;
    }
}
