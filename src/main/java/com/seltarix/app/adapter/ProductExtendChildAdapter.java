/*
 * Shows the options of one filter group as checkboxes and records choices in the static map
 * CategoryDetailsActivity.checkEcho, keyed by extend ID and holding the chosen child models.
 * getView checks a box when the map's list for the child's extend ID contains that child; a click
 * calls updateView, which adds or removes the child in that list.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.seltarix.app.R;
import com.seltarix.app.activity.CategoryDetailsActivity;
import com.seltarix.app.model.ProductExtendChildModel;
import com.seltarix.app.model.ProductExtendModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录成员适配器
 */

public class ProductExtendChildAdapter extends MyBaseAdapter {
    private List<ProductExtendChildModel> list = new ArrayList<>();
    private Context context;
    /**
     * The group this adapter shows; its extend ID is the key used when the group's first choice is
     * stored.
     */
    private ProductExtendModel parent;

    public ProductExtendChildAdapter(ProductExtendModel model, List<ProductExtendChildModel> list, Context context) {
        super(list);
        this.context = context;
        this.list = list;
        this.parent = model;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.activity_productextend_child_item_layout,
                    null);
            holder.child_tv = (CheckBox) convertView.findViewById(R.id.child_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ProductExtendChildModel model = list.get(position);
        holder.child_tv.setText(model.getDictionaryName());
        // The null check and key check come first, so a missing map or a group with no choices
        // shows the box unchecked; matching uses list contains and so the model's equals.
        if (CategoryDetailsActivity.checkEcho != null &&
                CategoryDetailsActivity.checkEcho.containsKey(model.getExtendID()) &&
                CategoryDetailsActivity.checkEcho.get(model.getExtendID()).contains(model)) {
            holder.child_tv.setChecked(true);
        } else {
            holder.child_tv.setChecked(false);
        }
        holder.child_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateView(position);
            }
        });
        return convertView;
    }

    /**
     * The map is used without a null check here, so it must exist before a click. The method does
     * not rebind the list; the clicked CheckBox toggles its own state, which keeps it in step with
     * the map.
     */
    public void updateView(int mPosition) {
        ProductExtendChildModel model = list.get(mPosition);
        if (CategoryDetailsActivity.checkEcho.containsKey(parent.getExtendID())) {
            List<ProductExtendChildModel> models = CategoryDetailsActivity.checkEcho.get(model.getExtendID());
            if (models.contains(model)) {
                models.remove(model);
                // An emptied list is removed together with its key, so removing the last choice of
                // a group also drops the group from the map.
                if (models.size() == 0) {
                    CategoryDetailsActivity.checkEcho.remove(model.getExtendID());
                }
            } else {
                models.add(model);
            }
        } else {
            List<ProductExtendChildModel> models = new ArrayList<>();
            models.add(model);
            CategoryDetailsActivity.checkEcho.put(parent.getExtendID(), models);
        }

    }

    private class Holder {
        CheckBox child_tv;
    }

}
