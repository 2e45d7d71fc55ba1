/*
 * List adapter for the category menu that builds or reuses a fixed-height, centered TextView per
 * row in getView. It sets each row's category name and colors the row whose index equals the
 * stored selection. setPosition only stores the index, so new colors show only when getView runs
 * again.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.seltarix.app.model.CategoryMenuModel;
import com.seltarix.app.utils.DensityUtils;

import java.util.List;

/**
 * Left menu of the category tab: one name per top category, the row at setPosition highlighted.
 */
public class CategoryAdapter extends MyBaseAdapter<CategoryMenuModel> {
    private Context context;
    /**
     * Selected row index, 0 by default so the first row starts highlighted; an index outside the
     * list highlights none.
     */
    private int position = 0;

    public CategoryAdapter(List<CategoryMenuModel> list, Context context) {
        super(list);
        this.context = context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their size and gravity, so only text and colors are set on every
        // call, which resets a row that was selected before.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context, 48)));
        }
        textView.setText(list.get(position).getProductCategoryName());
        boolean selected = position == this.position;
        textView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F2F2F2"));
        textView.setTextColor(selected ? Color.parseColor("#E8380D") : Color.parseColor("#333333"));
        return textView;
    }
}
