/*
 * Fills a recycled list row for each item of one order with its picture, name, quantity, formatted
 * price, format, an optional service line and a separator. The order state given at construction
 * decides whether every row shows an exchange label, whose tap reports the row index through
 * ExchangeListener.exchange. A tap on the row body reports the index through exchild, but only for
 * items whose product category equals "普通产品". Both click handlers call the listener directly, so
 * setExchangeListener has to be called before rows can be tapped.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.enums.OrderStateEnum;
import com.seltarix.app.model.OrderInfoModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends MyBaseAdapter {
    /**
     * Receives the exchange and row-tap callbacks; it is assigned only in setExchangeListener and
     * stays null until then.
     */
    private ExchangeListener mListener;
    /**
     * The constructor replaces this with the caller's list, so the initial empty list is dropped
     * and getView indexes the caller's list.
     */
    private List<OrderInfoModel.OrderItemsBean> dataList=new ArrayList<OrderInfoModel.OrderItemsBean>();
    private  Context mContext;
    //订单状态 决定是否展示换货标签
    private String orderState;

    /**
     * orderState has no setter, so the state that getView compares against stays fixed for the
     * life of this adapter.
     */
    public OrderItemAdapter(Context mContext, List<OrderInfoModel.OrderItemsBean> dataList, String orderState) {
        super(dataList);
        this.mContext=mContext;
        this.dataList=dataList;
        this.orderState=orderState;

    }

      public  void setExchangeListener(ExchangeListener mListener){
          this.mListener =mListener;
      }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final  ViewHolder viewHolder;
        // Child views are inflated and looked up only when no recycled row is given; on reuse the
        // ViewHolder stored as the tag saves the findViewById calls.
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.activity_merchbill_item_layout,null);
            viewHolder=new ViewHolder();
            viewHolder.goods_image= (ImageView) convertView.findViewById(R.id.goods_image);
            viewHolder.item_title= (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.item_price= (TextView) convertView.findViewById(R.id.item_price);
            viewHolder.item_type= (TextView) convertView.findViewById(R.id.item_type);
            viewHolder.item_num= (TextView) convertView.findViewById(R.id.item_num);
            viewHolder.service_num= (TextView) convertView.findViewById(R.id.service_num);
            viewHolder.service_price= (TextView) convertView.findViewById(R.id.service_price);
            viewHolder.product_service= (TextView) convertView.findViewById(R.id.product_service);
            viewHolder.item_exchange= (TextView) convertView.findViewById(R.id.item_exchange);
            viewHolder.product_service_rl= (RelativeLayout) convertView.findViewById(R.id.product_service_rl);
            viewHolder.item_rl= (RelativeLayout) convertView.findViewById(R.id.item_rl);
            viewHolder.line= convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
            // Every visible value below is set on each bind, because a recycled row still shows
            // the previous item's values.
            final OrderInfoModel.OrderItemsBean itemsBean=dataList.get(position);
            ImageLoderUtils.setListImage(mContext, itemsBean.getProductPicture(), R.drawable.ic_default_img, viewHolder.goods_image);
            viewHolder.item_title.setText(itemsBean.getProductName());
            // An amount of 3 is shown as "x3".
            viewHolder.item_num.setText("x"+itemsBean.getProductAmount());
            viewHolder.item_price.setText("￥"+DensityUtils.priceFormat(itemsBean.getMarketPrice()));
            viewHolder.item_type.setText(itemsBean.getFormat());
            //线
        if (position==dataList.size()-1){
            viewHolder.line.setVisibility(View.GONE);
        }else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        //产品服务
        if (TextUtils.isEmpty(itemsBean.getService())||"0".equals(itemsBean.getService())){
            viewHolder.product_service_rl.setVisibility(View.GONE);
        }else {
            viewHolder.product_service_rl.setVisibility(View.VISIBLE);
            viewHolder.product_service.setText(itemsBean.getServiceName());
            viewHolder.service_price.setVisibility(View.GONE);
            viewHolder.service_num.setVisibility(View.GONE);

        }
        //换货
        if (OrderStateEnum.Complete.getKey().equals(orderState)){
            viewHolder.item_exchange.setVisibility(View.VISIBLE);
            viewHolder.item_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured at bind time, so the callback
                    // receives this row's index into dataList.
                    mListener.exchange(position);
                }
            });
        }else {
            viewHolder.item_exchange.setVisibility(View.GONE);
        }
        //跳转
        viewHolder.item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("普通产品",itemsBean.getProductCategory())){
                    mListener.exchild(position);
                }
            }
        });
        return convertView;
    }

   /**
    * Held as the row's tag so a recycled row can reach its child views without new lookups.
    */
   static class ViewHolder{
       ImageView goods_image;
       TextView item_title;
       TextView item_price;
       TextView item_type;
       TextView item_num;
       TextView service_num;
       TextView service_price;
       TextView product_service;
       TextView item_exchange;
       RelativeLayout product_service_rl;
       RelativeLayout item_rl;
      View line;
   }
    //更新换货单状态
    public interface  ExchangeListener{
        /**
         * Gets the index of a row whose exchange label was tapped; the label is shown only in the
         * Complete state.
         */
        public void  exchange(int position);
        /**
         * Gets the index of a tapped row whose product category is "普通产品".
         */
        public void  exchild(int position);

    }
}
