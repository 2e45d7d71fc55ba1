/*
 * Lists saved invoice entries by reusing the address-item row layout and hiding its address-only
 * parts. The listener is fixed at construction, and updateData replaces the list and redraws. Each
 * bound row sends edit, delete and top-area taps to InvoiceListener with its position. The invoice
 * name goes in the address name field and the VAT code in the address line.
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
import com.seltarix.app.model.InvoiceModel;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> {
    private Context mContext;
    private List<InvoiceModel> dataList = new ArrayList<>();
    private InvoiceListener mListener;

    /**
     * The listener is passed in here and never replaced, so the clicks of every row go to the same
     * owner.
     */
    public InvoiceAdapter(Context context, InvoiceListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Each method receives the position of the tapped row; check fires on a tap anywhere in the
     * row's top area.
     */
    public interface InvoiceListener {
        void delete(int position);

        void check(int position);

        void edit(int position);
    }

    /**
     * Stores the caller's list reference rather than a copy, then redraws every row.
     */
    public void updateData(List<InvoiceModel> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.activity_address_item_layout, parent, false);
        ViewHolder gridviewViewHolder = new ViewHolder(view);
        return gridviewViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InvoiceModel model = dataList.get(position);
        holder.address_item_name.setText(model.getInvoiceName());
        // The checkbox, default tag and phone field only apply to address entries; they are hidden
        // on every bind so recycled rows never show them.
        holder.address_item_cb.setVisibility(View.GONE);

        holder.address_item_default.setVisibility(View.GONE);
        holder.address_item_tel.setVisibility(View.GONE);
        // The VAT code takes the place of the address text.
        holder.address_item_address.setText(model.getInvoiceVATCode());
        // Handlers are set on each bind so a recycled row reports the position it now shows.
        holder.address_edit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.edit(position);
            }
        });
        holder.address_del_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.delete(position);
            }
        });

        holder.address_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.check(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds the views of the shared address-item layout, which is why the field names refer to
     * addresses.
     */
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
            address_item_name = (TextView) view.findViewById(R.id.address_item_name);
            address_item_cb = (CheckBox) view.findViewById(R.id.address_item_cb);
            address_item_tel = (TextView) view.findViewById(R.id.address_item_tel);
            address_item_default = (TextView) view.findViewById(R.id.address_item_default);
            address_item_address = (TextView) view.findViewById(R.id.address_item_address);
            address_edit_ll = (LinearLayout) view.findViewById(R.id.address_edit_ll);
            address_del_ll = (LinearLayout) view.findViewById(R.id.address_del_ll);
            address_top = (RelativeLayout) view.findViewById(R.id.address_top);
        }
    }
}
