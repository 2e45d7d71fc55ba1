/*
 * Shows a one-line text list whose element type depends on the type given at construction. With
 * type 1 each element is a DocCategoryModel, and a tap opens NewsDataActivity with that model and
 * dataType 2. With type 2 each element is a DocNodeModel, and a tap opens DataInfoActivity with
 * its item ID and the adapter's title. The caller must fill the list with the class that matches
 * type.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.activity.DataInfoActivity;
import com.seltarix.app.activity.NewsDataActivity;
import com.seltarix.app.model.DocCategoryModel;
import com.seltarix.app.model.DocNodeModel;

import java.util.ArrayList;
import java.util.List;

public class NewsTypeAdapter extends RecyclerView.Adapter<NewsTypeAdapter.ViewHolder> {

    /**
     * A raw List, because items are cast in onBindViewHolder according to type; an element of the
     * wrong class throws ClassCastException there.
     */
    private List dataList = new ArrayList();
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime; any value other than 1 or 2 leaves rows unbound, with no
     * text and no click handler.
     */
    private int type = 1;
    private String title;

    public NewsTypeAdapter(Context context, int type, String title) {
        this.mContext = context;
        this.type = type;
        this.title = title;
    }

    public void updateList(List dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_city_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (type == 1) {
            final DocCategoryModel model = (DocCategoryModel) dataList.get(position);
            holder.city.setText(model.getNodeIndexName());
            holder.city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, NewsDataActivity.class);
                    // The receiving screen reads the category under the key model and the mode
                    // under dataType.
                    intent.putExtra("model", model);
                    intent.putExtra("dataType", 2);
                    mContext.startActivity(intent);
                }
            });

        } else if (type == 2) {
            final DocNodeModel data = (DocNodeModel) dataList.get(position);
            holder.city.setText(data.getTitle());

            holder.city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DataInfoActivity.class);
                    // The item ID is turned into a String before being sent under web_key.
                    intent.putExtra("web_key", data.getItemID()+"");
                    // web_title is the title passed to the constructor, the same for every row.
                    intent.putExtra("web_title", title);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView city;
        public ImageView ic_right_img;

        public ViewHolder(View itemView) {
            super(itemView);
            city = (TextView) itemView.findViewById(R.id.city);
            ic_right_img = (ImageView) itemView.findViewById(R.id.ic_right_img);
        }

    }


}
