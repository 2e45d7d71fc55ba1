/*
 * Binds CategoryMenuModel entries into grid cells showing each category's picture and name. A tap
 * on a cell is reported to the CategoryListener with that cell's model. Items are read from the
 * list field inherited from MyBaseAdapter. Cell views are cached in a ViewHolder stored as the
 * view's tag.
 */
package com.seltarix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.CategoryMenuModel;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.List;

public class CategoryDataItemAdapter extends MyBaseAdapter {

    private Activity context;
    private CategoryDataItemAdapter.CategoryListener listener;

    public CategoryDataItemAdapter(List list, Activity context, final CategoryDataItemAdapter.CategoryListener listener) {
        super(list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The element is cast, so the list given to the constructor must hold CategoryMenuModel
        // objects; anything else throws ClassCastException here.
        final CategoryMenuModel bean = (CategoryMenuModel) list.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_category_item, null);
            holder = new ViewHolder();
            holder.category_item_tv = (TextView) convertView.findViewById(R.id.category_item_tv);
            holder.category_item_iv = (ImageView) convertView.findViewById(R.id.category_item_iv);
            holder.category_item_ll = (RelativeLayout) convertView.findViewById(R.id.category_item_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoderUtils.setListImage(context, bean.getProductCategoryPicture(), R.drawable.ic_default_img, holder.category_item_iv);
        holder.category_item_tv.setText(bean.getProductCategoryName());

        // The listener is set again on every call, so a reused cell reports the model it now
        // shows. The callback receives the model itself rather than a position, so the receiver
        // does not need to index into any list.
        holder.category_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.getCategory(bean);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView category_item_tv;
        ImageView category_item_iv;
        RelativeLayout category_item_ll;
    }

    public interface CategoryListener {
        void getCategory(CategoryMenuModel model);
    }
}
