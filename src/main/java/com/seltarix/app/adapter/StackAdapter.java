/*
 * Shows document categories as tiles labelled with their index name. Tapping a tile opens
 * DataCenterActivity for that category, passing its node id as a string and its index name. The
 * Context and LayoutInflater are taken from the parent on the first onCreateViewHolder call and
 * reused after that. A click can only come from a created holder, so context is already set by
 * then.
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
import com.seltarix.app.activity.DataCenterActivity;
import com.seltarix.app.model.DocCategoryModel;

import java.util.List;

public class StackAdapter extends RecyclerView.Adapter<StackAdapter.ViewHolder> {


    private List<DocCategoryModel> datas;
    private Context context;
    private LayoutInflater inflater;

    public StackAdapter(List<DocCategoryModel> datas) {
        this.datas = datas;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater and context are captured only once, from the first parent seen.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new ViewHolder(inflater.inflate(R.layout.fragment_home_data_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name is read at the holder's adapter position, which equals the bound position
        // during a normal bind.
        holder.data_item_tv.setText(datas.get(holder.getAdapterPosition()).getNodeIndexName());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return datas==null?0:datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView cover;
        TextView data_item_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.data_item_iv);
            data_item_tv = (TextView) itemView.findViewById(R.id.data_item_tv);

            // The listener is attached once per holder. It looks up the current adapter position
            // at click time, so it follows recycling without being reattached on each bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DocCategoryModel model=datas.get(getAdapterPosition());
                    Intent intent=new Intent(context,DataCenterActivity.class);
                    // Concatenating with "" turns the node id into a string, for example 12
                    // becomes "12", stored under the key "nodeid".
                    String serializable=""+model.getNodeID();
                    intent.putExtra("nodeid",serializable);
                    intent.putExtra("nodename",model.getNodeIndexName());
                    context.startActivity(intent);
                }
            });
        }
    }
}
