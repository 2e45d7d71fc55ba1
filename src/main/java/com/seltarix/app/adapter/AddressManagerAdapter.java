/*
 * Binds a list of AddressModel entries to RecyclerView rows showing the consignee name, the phone,
 * a default badge and the joined address text. Taps on a row's edit, delete and top areas go to an
 * AddressListener along with the row position. The mode passed to the constructor is compared with
 * AddressCodeEnum.Check's key to decide whether rows show a selection checkbox. updateData
 * replaces both the list and the selected address and then rebinds every row, so callers use it
 * whenever either one changes.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.enums.AddressCodeEnum;
import com.seltarix.app.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerAdapter extends RecyclerView.Adapter<AddressManagerAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns zero before the first updateData call. updateData
     * swaps in the caller's list reference and does not copy it.
     */
    private List<AddressModel> dataList = new ArrayList<AddressModel>();
    private Context mContext;
    private AddressListener mListener;
    /**
     * The address to show as selected in check mode. When it is null, every checkbox is unchecked.
     */
    private AddressModel address;
    /**
     * Set once in the constructor. A value equal to AddressCodeEnum.Check's key shows the
     * checkboxes, and any other value hides them.
     */
    private int currenttype;

    public AddressManagerAdapter(Context context,int ctype, AddressListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.currenttype = ctype;
    }

    public void updateData(List<AddressModel> list, AddressModel a) {
        this.dataList = list;
        this.address = a;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.activity_address_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AddressModel item = dataList.get(position);
        holder.address_item_name.setText(item.getConsigneeUserName());
        // Only the exact string "Y" shows the default badge, and null or "y" hide it. The else
        // branch is needed because a recycled holder may still have the badge visible from an
        // earlier row.
        if ("Y".equals(item.getIsDefault())) {
            holder.address_item_default.setVisibility(View.VISIBLE);
        } else {
            holder.address_item_default.setVisibility(View.GONE);
        }

        if(currenttype == AddressCodeEnum.Check.getKey()){
            holder.address_item_cb.setVisibility(View.VISIBLE);

            // Both branches set the state on purpose. RecyclerView reuses holders, so a row that
            // was once checked would otherwise stay checked after it is bound to a different
            // address.
            if(address != null && address.getAddressID() == item.getAddressID()){
                holder.address_item_cb.setChecked(true);
            }else {
                holder.address_item_cb.setChecked(false);
            }
        }else {
            holder.address_item_cb.setVisibility(View.GONE);
        }

        holder.address_item_tel.setText(item.getMobile());
        // The four parts are joined with no separator, so getPro() "X", getCity() "Y", getArea()
        // "Z" and getAddress() "12" display as "XYZ12".
        holder.address_item_address.setText(item.getPro() + item.getCity()
                + item.getArea() + item.getAddress());
        // Each handler passes the position captured at bind time, so the listener must look the
        // row up in the same list last given to updateData.
        holder.address_edit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.edit(position);
            }
        });
        holder.address_del_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    mListener.delete(position);
            }
        });

        // A tap on the top area is reported as check(position) even when the checkbox is hidden.
        // The adapter does not change the selected address itself; the tick moves only after
        // updateData supplies a new one.
        holder.address_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.check(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView address_item_name;
        public CheckBox address_item_cb;
        public TextView address_item_tel;
        public TextView address_item_default;
        public TextView address_item_address;
        public LinearLayout address_edit_ll;
        public LinearLayout address_del_ll;
        public RelativeLayout address_top;

        public ViewHolder(View view) {
            super(view);
            address_item_name = (TextView) view
                    .findViewById(R.id.address_item_name);
            address_item_cb = (CheckBox) view
                    .findViewById(R.id.address_item_cb);
            address_item_tel = (TextView) view
                    .findViewById(R.id.address_item_tel);

            address_item_default = (TextView) view
                    .findViewById(R.id.address_item_default);
            address_item_address = (TextView) view
                    .findViewById(R.id.address_item_address);
            address_edit_ll = (LinearLayout) view.findViewById(R.id.address_edit_ll);
            address_del_ll = (LinearLayout) view.findViewById(R.id.address_del_ll);
            address_top = (RelativeLayout)view.findViewById(R.id.address_top);

        }
    }
    public interface AddressListener{
        void edit(int position);

        void delete(int position);

        void defau(int position);

        void check(int position);
    }

}
