/*
 * Binds ProductListModel items into list rows showing picture, name, subtitle, a price and a like
 * icon, plus a cart button. updateData sets list and session key together, updateSessionKey
 * changes only the key, and both refresh every row. Prices are visible only while the session key
 * is non-empty. The cart button, like area and row body each report their row position to the
 * ClickListener given at construction.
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
 * 分类商品列表
 */
public class CategoryDetailsListAdapter extends RecyclerView.Adapter<CategoryDetailsListAdapter.ViewHolder> {

    /**
     * Empty until updateData runs, so the list starts with no rows; afterwards it holds the
     * caller's list reference.
     */
    private List<ProductListModel> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Null or empty hides the price on all rows; any other value shows it.
     */
    private String sessionKey;
    private ClickListener mListener;

    public CategoryDetailsListAdapter(Context mContext, ClickListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    /**
     * Setting both together lets rows and price visibility refresh in one redraw.
     */
    public void updateData(List<ProductListModel> list, String sessionKey) {
        this.dataList = list;
        this.sessionKey = sessionKey;
        notifyDataSetChanged();
    }

    /**
     * Lets price visibility change, for example after a sign-in, without supplying a new list.
     */
    public void updateSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_category_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductListModel model = dataList.get(position);
        ImageLoderUtils.setListImage(mContext,model.getPicture(),R.drawable.ic_default_img,holder.goods_image);
        holder.item_title.setText(model.getProductName());

        // The empty case writes "" explicitly so a recycled row does not keep the previous
        // product's subtitle.
        if (TextUtils.isEmpty(model.getProductSubName())) {
            holder.item_content.setText("");
        } else {
            holder.item_content.setText(model.getProductSubName());
        }

        // Both branches set visibility because holders are reused between rows.
        if (!TextUtils.isEmpty(sessionKey)) {
            holder.item_price.setVisibility(View.VISIBLE);
            holder.item_price.setText("￥" + DensityUtils.priceFormat(model.getMarketPrice()));
        } else {
            holder.item_price.setVisibility(View.GONE);
        }

        // A market price of 0 labels the button "询价" (ask for a price); any other value labels it
        // "加入购物车" (add to cart).
        if(model.getMarketPrice()!=0){
            holder.details_shoppingcart.setText("加入购物车");
        }else{
            holder.details_shoppingcart.setText("询价");
        }

        // A non-empty favorites ID selects the liked icon, otherwise the plain one.
        if (!TextUtils.isEmpty(model.getFavoritesID())) {
            holder.details_like_im.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_liked));
        } else {
            holder.details_like_im.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_like));
        }

        // Listeners are replaced on each bind and report the position fixed at that bind.
        holder.details_shoppingcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.addCart(position);
            }
        });

        holder.details_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.addCare(position);
            }
        });

        holder.item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.click(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds view lookups made once per inflated row, so binding only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView goods_image;
        public RelativeLayout item_rl;
        public LinearLayout details_like_ll;
        public ImageView details_like_im;
        public TextView item_title;
        public TextView item_content;
        public TextView item_price;
        public TextView details_shoppingcart;

        public ViewHolder(View view) {
            super(view);
            goods_image = (ImageView) view.findViewById(R.id.goods_image);
            details_like_im = (ImageView) view.findViewById(R.id.details_like_im);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_price = (TextView) view.findViewById(R.id.item_price);
            item_content = (TextView) view.findViewById(R.id.item_content);
            details_shoppingcart = (TextView) view.findViewById(R.id.details_shoppingcart);
            item_rl = (RelativeLayout) view.findViewById(R.id.item_rl);
            details_like_ll = (LinearLayout) view.findViewById(R.id.details_like_ll);
        }
    }

    /**
     * pos is the bound index into the current data list.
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
