/*
 * Builds one row per order item. Most of each row comes from the whole OrderInfoModel: order
 * number, delivery, pay method and tax. Only the price and format come from the item itself, so
 * with several items every row repeats the same order-level values. The order model is held for
 * the life of the adapter.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.OrderInfoModel;
import com.seltarix.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderSuccessAdaptr extends MyBaseAdapter {
    /**
     * The constructor replaces this with the caller's list, and getView indexes that list.
     */
    private List<OrderInfoModel.OrderItemsBean> dataList=new ArrayList<OrderInfoModel.OrderItemsBean>();
    private Context mContext;
    private     OrderInfoModel infoModel;
    /**
     * infoModel supplies the order-level fields read on every bind.
     */
    public OrderSuccessAdaptr(Context mContext, List<OrderInfoModel.OrderItemsBean> dataList,OrderInfoModel infoModel) {
        super(dataList);
        this.mContext=mContext;
        this.dataList=dataList;
        this.infoModel=infoModel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final  ViewHolder viewHolder;
        if (convertView==null){
            // Views are inflated and looked up only when no recycled row is given; afterwards the
            // tag holds the ViewHolder.
            convertView=View.inflate(mContext, R.layout.activity_order_success_layout,null);
              viewHolder=new ViewHolder();
            viewHolder.order_id= (TextView) convertView.findViewById(R.id.order_id);
            viewHolder.ps_type= (TextView) convertView.findViewById(R.id.ps_type);
            viewHolder.total_price= (TextView) convertView.findViewById(R.id.total_price);
            viewHolder.pay_type= (TextView) convertView.findViewById(R.id.pay_type);
            viewHolder.time= (TextView) convertView.findViewById(R.id.time);
            viewHolder.sj_price= (TextView) convertView.findViewById(R.id.sj_price);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        OrderInfoModel.OrderItemsBean itemsBean=dataList.get(position);

        viewHolder.order_id.setText("订单号:"+infoModel.getOrderNo());
         // The result of getOrderExtra() is dereferenced directly to read the delivery text.
         viewHolder.ps_type.setText(infoModel.getOrderExtra().getDelivery());
         // The "总额" value is the item's market price through priceFormat, not a sum over the
         // order.
         viewHolder.total_price.setText("总额:"+ DensityUtils.priceFormat(itemsBean.getMarketPrice()));
         viewHolder.pay_type.setText(infoModel.getOrderPayMethodName());
         // A null or empty format is shown as "".
         viewHolder.time.setText(!TextUtils.isEmpty(itemsBean.getFormat())?itemsBean.getFormat():"");
         // The tax value is order-level, so it is the same on every row.
         viewHolder.sj_price.setText("税金:"+DensityUtils.priceFormat(infoModel.getOrderShuiJin()));

       return convertView;
    }

   /**
    * Held as the row's tag so a recycled row can reach its six text views without new lookups.
    */
   static class ViewHolder{
       //订单号
       TextView order_id;
       //配送方式
       TextView ps_type;
       //总额
       TextView total_price;
       //支付方式
       TextView pay_type;
       //产品规格
       TextView time;
       //税金
       TextView sj_price;
   }
}
