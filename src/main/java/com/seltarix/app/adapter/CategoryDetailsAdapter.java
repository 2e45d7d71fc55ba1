/*
 * Binds ProductListModel items into cards with a square picture sized from the screen width, the
 * product name, a price, a like icon and a cart button. Callers push a new list and session key
 * together through updateData, or only the key through updateSessionKey, and both redraw every
 * row. The price is shown only while the session key is non-empty. Taps on the cart button, the
 * card and the like area go to the ClickListener from the constructor as the row's position.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.ProductListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品
 */
public class CategoryDetailsAdapter extends RecyclerView.Adapter<CategoryDetailsAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before the first updateData; updateData later stores
     * the caller's list reference itself.
     */
    private List<ProductListModel> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Decides only whether prices are visible: null or empty hides them on every row.
     */
    private String updateSessionKey;
    private ClickListener mListener;

    public CategoryDetailsAdapter(Context mContext, ClickListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    /**
     * Replaces list and key in one step and refreshes all rows, so prices and items never redraw
     * with a key from a different load.
     */
    public void updateData(List<ProductListModel> list, String updateSessionKey) {
        this.dataList = list;
        this.updateSessionKey = updateSessionKey;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows so existing items show or hide their price when the key changes, without
     * reloading the list.
     */
    public void updateSessionKey(String updateSessionKey) {
        this.updateSessionKey = updateSessionKey;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_category_details_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductListModel model = dataList.get(position);
        // If dip2px returns 120 for 40dp on a 1080-pixel-wide screen, img_px is (1080 - 120) / 2 =
        // 480, so two 480-pixel squares fit across with 120 pixels to spare.
        final int screenWidth = DensityUtils.getDisplay(mContext).widthPixels;
        int px = DensityUtils.dip2px(mContext, 40);
        int img_px = (screenWidth - px) / 2;
        // Fresh params on every bind, so a recycled holder never keeps a size from another screen
        // width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(img_px, img_px);
        holder.details_goods_img.setLayoutParams(params);

        ImageLoderUtils.setListImage(mContext,model.getPicture(),R.drawable.ic_default_img,holder.details_goods_img);
        holder.details_title.setText(model.getProductName());
        if (!TextUtils.isEmpty(updateSessionKey)) {
            holder.details_goods_price.setVisibility(View.VISIBLE);
            holder.details_goods_price.setText("￥" + DensityUtils.priceFormat(model.getMarketPrice()));
        } else {
            holder.details_goods_price.setVisibility(View.GONE);
        }

        // A non-empty favorites ID marks the product as already liked; both branches set the icon
        // so a recycled row never keeps the previous item's state.
        if (!TextUtils.isEmpty(model.getFavoritesID())) {
            holder.details_like_im.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_liked));
        } else {
            holder.details_like_im.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_like));
        }

        // A market price of exactly 0 switches the button to "询价" (ask for a price) instead of
        // "加入购物车" (add to cart); the same callback fires either way.
        if(model.getMarketPrice()!=0){
            holder.details_shoppingcart.setText("加入购物车");
        }else{
            holder.details_shoppingcart.setText("询价");
        }

        // Each bind replaces the listeners on the reused views, and each one reports the position
        // captured at this bind.
        holder.details_shoppingcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.addCart(position);
            }
        });

        holder.details_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.click(position);
            }
        });

        holder.details_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.addCare(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks the row's views up once when the holder is created, so binding only sets their
     * contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView details_goods_img;
        public ImageView details_like_im;
        public TextView details_goods_price;
        public TextView details_shoppingcart;
        public TextView details_title;
        public RelativeLayout details_rl;
        public LinearLayout details_like_ll ;

        public ViewHolder(View view) {
            super(view);
            details_goods_img = (ImageView) view.findViewById(R.id.details_goods_img);
            details_like_im = (ImageView) view.findViewById(R.id.details_like_im);
            details_goods_price = (TextView) view.findViewById(R.id.details_goods_price);
            details_title = (TextView) view.findViewById(R.id.details_title);
            details_shoppingcart = (TextView)view.findViewById(R.id.details_shoppingcart);
            details_like_ll = (LinearLayout) view.findViewById(R.id.details_like_ll);
            details_rl = (RelativeLayout) view.findViewById(R.id.details_rl);
        }
    }

    /**
     * Every pos is an index into the list that was current when the row was bound.
     */
    public interface ClickListener {
        //关注
        void addCare(int pos);

        //加入购物车
        void addCart(int pos);

        //跳转
        void click(int pos);
    }
}
