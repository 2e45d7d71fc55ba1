/*
 * Shows one product picture per order item as a square grid cell, 74 passed through
 * DensityUtils.dip2px for both width and height. OrderListAdapter creates one of these for each
 * order with more than one item and sets the grid's column count to the item count, so all the
 * pictures sit in a single row.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltarix.app.R;
import com.seltarix.app.model.OrderListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderItemGradViewAdapter extends MyBaseAdapter{

    /**
     * The constructor replaces this with the caller's list, and getView indexes that list.
     */
    private List<OrderListModel.ResultBean.OrderItemBean> list=new ArrayList<>();
    private Context mContext;

    public OrderItemGradViewAdapter(List<OrderListModel.ResultBean.OrderItemBean> list, Context context) {
        super(list);
        this.mContext=context;
        this.list=list;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before the recycled or new view is prepared; only its picture is used.
        OrderListModel.ResultBean.OrderItemBean itemBean=list.get(position);
        final  ViewHolder viewHolder;
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.activity_orderlist_item2_layout,null);
                   viewHolder=new ViewHolder();
                    viewHolder.goods_gd_image= (ImageView) convertView.findViewById(R.id.goods_gd_image);
            viewHolder.goods_gd_image_ll= (LinearLayout) convertView.findViewById(R.id.goods_gd_image_ll);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // OrderListAdapter also uses dip2px of 74 per cell when it computes the total grid width,
        // so the two values must change together.
        int gvWidth = DensityUtils.dip2px(mContext, 74);
        // A GridView child takes AbsListView.LayoutParams; giving the same value for width and
        // height makes each cell square.
        AbsListView.LayoutParams itemParms = new AbsListView.LayoutParams(gvWidth, gvWidth);
        viewHolder.goods_gd_image_ll.setLayoutParams(itemParms);
        ImageLoderUtils.setListImage(mContext, itemBean.getProductPicture(), R.drawable.ic_default_img, viewHolder.goods_gd_image);
        return convertView;
    }

   static class ViewHolder{
       ImageView goods_gd_image;
       LinearLayout goods_gd_image_ll;
   }
}
