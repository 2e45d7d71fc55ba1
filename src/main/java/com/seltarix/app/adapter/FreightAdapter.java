/*
 * Lists GetItemModel options, each with a checkbox, a title, HTML-formatted level text and a
 * weight in tonnes. The checkbox state is read from the model on bind and written back when the
 * checkbox is tapped. Tapping either the checkbox or the right-hand area reports the row position
 * and the new checked state to the CheckInterface from setCheckInterface.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.GetItemModel;

import java.util.ArrayList;
import java.util.List;

public class FreightAdapter extends RecyclerView.Adapter<FreightAdapter.ViewHolder> {

    private List<GetItemModel> dataList = new ArrayList<>();
    private Context mContext;
    private CheckInterface checkInterface;

    /**
     * Takes the caller's list directly; it must be non-null because getItemCount reads its size.
     */
    public FreightAdapter(Context context,List<GetItemModel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void updateList(List<GetItemModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_freight_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetItemModel model = dataList.get(position);
        holder.item_title.setText(model.getTitle());
        // Level is parsed as HTML, so tags in it are rendered rather than shown as text.
        holder.item_content.setText(Html.fromHtml(model.getLevel()));

        // "自重" labels the unit weight; for a titleM of 2.5 the text reads "自重:2.5T".
        holder.item_weight.setText("自重:"+model.getTitleM()+"T");

        // Restored from the model on every bind, because the checkbox on a recycled holder still
        // holds the previous row's state.
        holder.item_cb.setChecked(model.isChoosed());

        holder.item_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself before onClick runs, so isChecked is the
                // new state saved and reported.
                model.setChoosed(((CheckBox) v).isChecked());
                holder.item_cb.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(position,((CheckBox) v).isChecked());
            }
        });

        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setChoosed(holder.item_cb.isChecked());
                // This area is not the checkbox, so the toggle is done in code.
                holder.item_cb.setChecked(!holder.item_cb.isChecked());
                // Reads the checkbox after the toggle, so the listener gets the new state.
                checkInterface.checkChild(position,holder.item_cb.isChecked());
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Views are looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox item_cb;
        public TextView item_title,item_content,item_weight;
        public LinearLayout item_right;


        public ViewHolder(View view) {
            super(view);
            item_cb = (CheckBox) view.findViewById(R.id.item_cb);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_content = (TextView) view.findViewById(R.id.item_content);
            item_weight = (TextView) view.findViewById(R.id.item_weight);
            item_right = (LinearLayout) view.findViewById(R.id.item_right);

        }
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public interface CheckInterface {
        /**
         * onChecked is the checkbox state after the tap; pos is the bound index.
         */
        void checkChild(int pos, boolean onChecked);
    }
}
