/*
 * Lists AddressCityModel names, with an arrow shown on each row unless the adapter was built with
 * type 3. Tapping a city name reports its position to the CityInterface registered through
 * setCheckInterface. updateList swaps in a new list and redraws.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.AddressCityModel;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private List<AddressCityModel> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Only the value 3 changes anything: it hides the arrow on every row.
     */
    private int type = 1;
    private CityInterface cityInterface;

    public CityAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    /**
     * Stores the caller's list and redraws; getItemCount reads its size, so the list must not be
     * null.
     */
    public void updateList(List<AddressCityModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_city_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AddressCityModel model = dataList.get(position);
        holder.city.setText(model.getCityName());

        // Both branches set visibility so recycled rows match the current type.
        if (type == 3) {
            holder.ic_right_img.setVisibility(View.GONE);
        } else {
            holder.ic_right_img.setVisibility(View.VISIBLE);
        }

        // Only the name text is tappable; the listener must be registered through
        // setCheckInterface before any tap, since the click calls it unguarded.
        holder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityInterface.checkChild(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView city;
        public ImageView ic_right_img;

        public ViewHolder(View view) {
            super(view);
            city = (TextView) view.findViewById(R.id.city);
            ic_right_img = (ImageView) view.findViewById(R.id.ic_right_img);
        }
    }


    /**
     * Must be called before the first tap, because click handlers read this field at tap time.
     */
    public void setCheckInterface(CityInterface cityInterface) {
        this.cityInterface = cityInterface;
    }

    public interface CityInterface {
        void checkChild(int pos);
    }
}
