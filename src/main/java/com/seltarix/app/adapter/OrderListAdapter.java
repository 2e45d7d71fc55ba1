/*
 * Drives a RecyclerView that shows a search header at adapter position 0 and then one card per
 * order, so adapter position p shows dataList entry p - 1. The header passes the keyword text to
 * CheckInterface.search, either on the keyboard's search action or on a tap on right_rl. Each card
 * shows the order time, then either a single-item summary or a horizontal grid of pictures, then
 * the total, receiver, state label, and a pair of action buttons whose text and visibility come
 * from the order state. Taps on the buttons, the card, the grid and the delete icon report the
 * data index through CheckInterface, which setCheckInterface must set before anything is tapped.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.enums.OrderStateEnum;
import com.seltarix.app.model.OrderListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CheckInterface checkInterface;
    /**
     * updateData replaces this whole list. Until then the empty list keeps getItemCount at 1, so
     * only the header is shown.
     */
    private List<OrderListModel.ResultBean> dataList=new ArrayList<OrderListModel.ResultBean>();
    private Context mContext;

    /**
     * These view type ids are returned by getItemViewType and matched in onCreateViewHolder, so
     * the two values must stay different.
     */
    private int HEAD_VIEW=0;
    private int DEFAULT_VIEW=1;

    public OrderListAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Keeps the caller's list reference and rebinds every row, including the header.
     */
    public void updateData(List<OrderListModel.ResultBean> dataList) {
        this.dataList =dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, even when dataList is empty.
        if (position==0){
            return HEAD_VIEW;
        }
        return DEFAULT_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==HEAD_VIEW){
            // Inflating with the parent and false gives RecyclerView layout params without
            // attaching the view, which RecyclerView does itself.
            View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_orderlist_item_top_layout, parent, false);
            HeadViewHolder headViewHolder=new HeadViewHolder(viewHolder);
            return headViewHolder;
        }else if (viewType==DEFAULT_VIEW){
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_orderlist_item_layout, parent, false);
        DefauleViewHolder defauleViewHolder=new DefauleViewHolder(viewHolder);
        return defauleViewHolder;
        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding branches on the holder's class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof HeadViewHolder){
            final HeadViewHolder viewHolder= (HeadViewHolder) holder;
            viewHolder.searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves the default editor handling in place.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The keyboard is hidden before the current keyword is reported.
                        DensityUtils.HideSoftInput(mContext,
                                viewHolder.searchKeyword.getWindowToken());
                        // 这里编写搜索代码
                        String searchText = viewHolder.searchKeyword.getText().toString();
                        checkInterface.search(searchText);
                        return false;
                    }
                    return false;
                }
            });
            viewHolder.right_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on right_rl reports the current text without hiding the keyboard; an
                    // empty field is reported as "".
                    String searchText = viewHolder.searchKeyword.getText().toString();
                    checkInterface.search(searchText);
                }
            });
        }else if (holder instanceof DefauleViewHolder){
            final DefauleViewHolder viewHolder= (DefauleViewHolder) holder;
            // Minus one skips the header; for example, adapter position 3 reads dataList index 2.
            OrderListModel.ResultBean itemsBean = dataList.get(position - 1);
            viewHolder.order_time.setText(DensityUtils.timeFormat(itemsBean.getOrderTime(), false));
            // With more than one item, the scrolling picture grid replaces the single-item block.
            // The next branch does the opposite, so a recycled card never shows both.
            if (itemsBean.getOrderItem().size() > 1) {
                int horizontalScrollW = DensityUtils.dip2px( mContext, 74);
                viewHolder.horizontals_ll.setVisibility(View.VISIBLE);
                viewHolder.image_title_rl.setVisibility(View.GONE);
                // A new grid adapter is created on every bind of a multi-item order.
                OrderItemGradViewAdapter orderItemGradViewAdapter = new OrderItemGradViewAdapter(itemsBean.getOrderItem(), mContext);
                viewHolder.image_gridview.setAdapter(orderItemGradViewAdapter);
                // Width is n cells of 74 plus n - 1 gaps of 10, each converted by dip2px. For 3
                // items that is 3×74 + 2×10 = 242 before conversion, so the grid is wide enough
                // for its HorizontalScrollView to scroll.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(itemsBean.getOrderItem().size() * horizontalScrollW + (itemsBean.getOrderItem().size() - 1) * DensityUtils.dip2px( mContext,10), ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams) params).setMargins(DensityUtils.dip2px( mContext,12), DensityUtils.dip2px( mContext,12), DensityUtils.dip2px( mContext,10), DensityUtils.dip2px(mContext,12));
                viewHolder.image_gridview.setLayoutParams(params);
                // The column count equals the item count, so every picture lands in one row.
                viewHolder.image_gridview.setNumColumns(itemsBean.getOrderItem().size());
            } else {
                viewHolder.horizontals_ll.setVisibility(View.GONE);
                viewHolder.image_title_rl.setVisibility(View.VISIBLE);
                // With exactly one item, its picture, name, service and amount are shown. With
                // none, placeholder values clear whatever the recycled card showed before.
                if (itemsBean.getOrderItem().size() > 0) {
                    OrderListModel.ResultBean.OrderItemBean itemBean = itemsBean.getOrderItem().get(0);
                    ImageLoderUtils.setListImage(mContext, itemBean.getProductPicture(), R.drawable.ic_default_img, viewHolder.goods_image);
                    viewHolder.goods_title.setText(itemBean.getProductName());
                    // A service name X is shown as "(X)"; a null or empty name shows "".
                    viewHolder.goods_service.setText(!TextUtils.isEmpty(itemBean.getServiceName()) ? "(" + itemBean.getServiceName() + ")" : "");
                    viewHolder.goods_num.setText("x" + itemBean.getProductAmount());
                } else {
                    // With zero items, the launcher icon, empty texts and "x 0" are shown.
                    viewHolder.goods_image.setImageResource(R.mipmap.ic_launcher);
                    viewHolder.goods_title.setText("");
                    viewHolder.goods_service.setText("");
                    viewHolder.goods_num.setText("x 0");
                }

            }
            // The total price is concatenated unformatted after the fixed label.
            viewHolder.total.setText("总计: ￥" + itemsBean.getTotalPrice());
            viewHolder.receive_name.setText("收货人: " + itemsBean.getReceiver());
            viewHolder.order_state.setText(itemsBean.getShowStateName());
            //已作废
            if (OrderStateEnum.Cancel.getKey().equals(itemsBean.getState())){
                viewHolder.order_del.setVisibility(View.VISIBLE);
            }else {
                viewHolder.order_del.setVisibility(View.GONE);
            }
            // Both button texts are reset to defaults before the state branches, and branches that
            // do not override them keep these texts; Created shows both defaults.
            viewHolder.orderBtRed.setText("继续支付");
            viewHolder.orderBtWhite.setText("取消订单");
            //待付款 第二次待付款 调差待审核 已完成
            if (OrderStateEnum.Created.getKey().equals(itemsBean.getState()) || OrderStateEnum.SecondUnPaied.getKey().equals(itemsBean.getState())
                    || OrderStateEnum.AgreenUnCancel.getKey().equals(itemsBean.getState()) || OrderStateEnum.Complete.getKey().equals(itemsBean.getState())) {
                // In this group SecondUnPaied changes only the red text, leaving the white
                // default, while Complete and AgreenUnCancel replace both texts.
                if (OrderStateEnum.SecondUnPaied.getKey().equals(itemsBean.getState())){
                    viewHolder.orderBtRed.setText("后续支付");
                }else if (OrderStateEnum.Complete.getKey().equals(itemsBean.getState())){
                    viewHolder.orderBtWhite.setText("再次购买");
                    viewHolder.orderBtRed.setText("评论");
                }else if (OrderStateEnum.AgreenUnCancel.getKey().equals(itemsBean.getState())){
                    viewHolder.orderBtWhite.setText("撤回取消");
                    viewHolder.orderBtRed.setText("退款申请");
                }


                // Every state in this first group shows both buttons.
                viewHolder.orderBtRed.setVisibility(View.VISIBLE);
                viewHolder.orderBtWhite.setVisibility(View.VISIBLE);
            }
            //退款失败 退款成功 已取消
            else if (OrderStateEnum.Cancel.getKey().equals(itemsBean.getState())
                    || OrderStateEnum.Refund.getKey().equals(itemsBean.getState()) || OrderStateEnum.UnRefund.getKey().equals(itemsBean.getState())
                    //调差已过期 已发货 调差已付款 已付款 已确认
                    || OrderStateEnum.SendOut.getKey().equals(itemsBean.getState()) || OrderStateEnum.SecondPricePaied.getKey().equals(itemsBean.getState())
                    || OrderStateEnum.Paied.getKey().equals(itemsBean.getState())|| OrderStateEnum.Confirmed.getKey().equals(itemsBean.getState())) {
                // Cancel, Refund and UnRefund get "再次购买" on the white button; SendOut,
                // SecondPricePaied, Paied and Confirmed keep "取消订单". The red button is hidden for
                // this whole group.
                if (OrderStateEnum.Cancel.getKey().equals(itemsBean.getState())
                        || OrderStateEnum.Refund.getKey().equals(itemsBean.getState()) || OrderStateEnum.UnRefund.getKey().equals(itemsBean.getState())){
                    viewHolder.orderBtWhite.setText("再次购买");
                }else {
                    viewHolder.orderBtWhite.setText("取消订单");
                }
                viewHolder.orderBtRed.setVisibility(View.GONE);
                viewHolder.orderBtWhite.setVisibility(View.VISIBLE);
            } else if (OrderStateEnum.Deliveried.getKey().equals(itemsBean.getState())) {
                viewHolder.orderBtWhite.setVisibility(View.GONE);
                viewHolder.orderBtRed.setVisibility(View.VISIBLE);
                viewHolder.orderBtRed.setText("确认收货");
            }else {
                // Any other state, including a null state (which equals no key), hides both
                // buttons.
                viewHolder.orderBtWhite.setVisibility(View.GONE);
                viewHolder.orderBtRed.setVisibility(View.GONE);
            }
            viewHolder.pay_type.setText(itemsBean.getPayMethod());
            viewHolder.delivery_type.setText(itemsBean.getLogistics());
            // Each callback passes position - 1, the dataList index captured when the card was
            // bound. Only the index is sent, so the receiver must work out the action from that
            // order's state.
            viewHolder.orderBtWhite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkBtWhite(position - 1);

                }
            });
            viewHolder.orderBtRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkBtRed(position - 1);
                }
            });
            viewHolder.good_item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkChild(position - 1);
                }
            });
            // A tap on any grid cell reports the whole order; the tapped cell's index is ignored.
            viewHolder.image_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    checkInterface.checkChild(position - 1);
                }
            });
            //订单删除
            viewHolder.order_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkDel(position-1);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // One more than the data size, to make room for the header row at position 0.
        return dataList.size()+1;
    }

    //定义外部回调（回调）
    public interface CheckInterface {

        /**
         * Gets the data index of the order whose white button was tapped.
         */
        void checkBtWhite(int position);
        /**
         * Gets the data index of the order whose red button was tapped.
         */
        void checkBtRed(int position);
        /**
         * Gets the data index of an order whose single-item block or grid picture was tapped.
         */
        void checkChild(int position);
        /**
         * Gets the data index of an order whose delete icon was tapped; that icon is shown only in
         * the Cancel state.
         */
        void checkDel(int position);
        //搜索回调
        void search(String keyword);

    }

    //订单搜索过滤
     public class HeadViewHolder extends  RecyclerView.ViewHolder{
        public EditText searchKeyword;
        public  RelativeLayout right_rl;
        /**
         * Looks up the keyword field and the search tap area once per header view.
         */
        public HeadViewHolder(View view) {
            super(view);
              searchKeyword= (EditText) view.findViewById(R.id.search_keyword);
              right_rl= (RelativeLayout) view.findViewById(R.id.right_rl);
        }
    }

      public class DefauleViewHolder extends RecyclerView.ViewHolder {
          public TextView order_time;
          public TextView order_state;
          public ImageView order_del;
          public ImageView goods_image;
          public TextView goods_title;
          public TextView goods_service;
          public TextView goods_num;
          public TextView total;
          public TextView receive_name;
          public TextView pay_type;
          public TextView delivery_type;
          public TextView orderBtRed;
          public TextView orderBtWhite;
          public GridViewForScrollView image_gridview;
          public RelativeLayout image_title_rl;
          public RelativeLayout good_item_rl;
          /**
           * Wraps image_gridview, so a grid wider than the card can scroll sideways.
           */
          public HorizontalScrollView horizontals_ll;
        /**
         * Looks up every card view once; onBindViewHolder then resets them on each bind.
         */
        public DefauleViewHolder(View view) {
            super(view);
            order_time= (TextView) view.findViewById(R.id.order_time);
            order_state= (TextView) view.findViewById(R.id.order_state);
            order_del= (ImageView) view.findViewById(R.id.order_del);
            goods_image= (ImageView) view.findViewById(R.id.goods_image);
            goods_title= (TextView) view.findViewById(R.id.goods_title);
            goods_service= (TextView) view.findViewById(R.id.goods_service);
            goods_num= (TextView) view.findViewById(R.id.goods_num);
            total= (TextView) view.findViewById(R.id.total);
            receive_name= (TextView) view.findViewById(R.id.receive_name);
            pay_type= (TextView) view.findViewById(R.id.pay_type);
            delivery_type= (TextView) view.findViewById(R.id.delivery_type);
            orderBtRed= (TextView) view.findViewById(R.id.order_bt_red);
            orderBtWhite= (TextView) view.findViewById(R.id.order_bt_white);
            image_gridview= (GridViewForScrollView) view.findViewById(R.id.image_gridview);
            image_title_rl= (RelativeLayout) view.findViewById(R.id.image_title_rl);
            good_item_rl= (RelativeLayout) view.findViewById(R.id.good_item_rl);
            horizontals_ll= (HorizontalScrollView) view.findViewById(R.id.horizontals_ll);
        }
    }
    /**
     * Every tap and search handler calls this interface, so it has to be set before the list
     * becomes interactive.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

}
