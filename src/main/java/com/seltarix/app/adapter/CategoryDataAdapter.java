/*
 * Renders CategoryModel groups, each as a title above a nested GridViewForScrollView of its child
 * categories. getView builds a new CategoryDataItemAdapter for the group's children on each call
 * and hands down the same CategoryListener. A tap on any child therefore reaches the listener
 * given to this adapter.
 */
package com.seltarix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.CategoryModel;
import com.seltarix.app.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CategoryDataAdapter extends MyBaseAdapter {

    private Activity context;
    private List<CategoryModel> list = new ArrayList<CategoryModel>();
    private CategoryDataItemAdapter.CategoryListener parlistener;

    /**
     * Takes a raw List. Elements are read back as CategoryModel, so a list holding any other type
     * fails with ClassCastException in getView.
     */
    public CategoryDataAdapter(List list, Activity context, final CategoryDataItemAdapter.CategoryListener parlistener) {
        super(list);
        this.list = list;
        this.context = context;
        this.parlistener = parlistener;
    }

    /**
     * Replaces the list reference that getView reads from; notifyDataSetChanged is not called
     * here.
     */
    public void updateData(List dataList) {
        list = dataList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final CategoryModel item = list.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_category_grid_item, null);
            holder = new ViewHolder();
            holder.category_item_title = (TextView) convertView.findViewById(R.id.category_item_title);
            holder.category_list_gridview = (GridViewForScrollView) convertView.findViewById(R.id.category_list_gridview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.category_item_title.setText(item.getTitle());
        // A new child adapter is set on every bind, so a recycled row shows the current group's
        // children and not those of the group it showed before.
        holder.category_list_gridview.setAdapter(new CategoryDataItemAdapter(item.getChildren(), context, parlistener));

        return convertView;
    }

    class ViewHolder {
        TextView category_item_title;
        GridViewForScrollView category_list_gridview;
    }
}
