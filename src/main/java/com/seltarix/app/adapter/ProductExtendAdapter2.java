/*
 * Shows filter groups as a list, each row holding a group label and a grid of that group's
 * options. Every bind reads the group at its position, sets the label from the group's extend
 * name, and builds a fresh ProductExtendChildAdapter for the grid from the group model and its
 * children, so the grid's checked state comes from that child adapter.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.ProductExtendChildModel;
import com.seltarix.app.model.ProductExtendDataModel;
import com.seltarix.app.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市适配器
 */

public class ProductExtendAdapter2 extends MyBaseAdapter<ProductExtendDataModel> {

    private Context context;
    private List<ProductExtendDataModel> dataModels = new ArrayList<>();

    public ProductExtendAdapter2(List<ProductExtendDataModel> dataModels, Context context) {
        super(dataModels);
        this.context = context;
        this.dataModels = dataModels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder mHolder;
        if (convertView == null) {
            mHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.activity_productextend_child_layout,
                    null);
            mHolder.gridView = (GridViewForScrollView) convertView
                    .findViewById(R.id.productextend_child_gridview);
            mHolder.city = (TextView) convertView.findViewById(R.id.city);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ChildHolder) convertView.getTag();
        }
        // Reads from the list passed to the constructor, the same reference handed to the base
        // class.
        ProductExtendDataModel dataModel = dataModels.get(position);
        //设置标签名称
        mHolder.city.setText(dataModel.getModel().getExtendName());

        List<ProductExtendChildModel> childList = dataModel.getChildModel();

        // A new adapter is made on every bind, so a recycled row never keeps the previous group's
        // options.
        ProductExtendChildAdapter childAdapter = new ProductExtendChildAdapter(
                dataModel.getModel(), childList, context);
        //设置目录集合
        mHolder.gridView.setAdapter(childAdapter);

        return convertView;
    }

    private class ChildHolder {
        TextView city;
        GridViewForScrollView gridView;
    }

}
