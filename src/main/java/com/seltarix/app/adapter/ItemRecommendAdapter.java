/*
 * Shows recommended products as list cells with a name, price, picture and cart button. getView
 * reuses cells through the ViewHolder stored as the view's tag and reads each ProductLinkModel
 * from the list inherited from MyBaseAdapter. It hands picture taps to CartInterface.child and
 * cart taps to CartInterface.addCart, passing the item's position. The CartInterface is set
 * through setCartInterface, which must happen before any tap.
 */
package com.seltarix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.ProductLinkModel;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.List;

/**
 * 推荐商品列表适配器
 */
public class ItemRecommendAdapter extends MyBaseAdapter {
    private CartInterface checkInterface;// 点击事件
    private Activity context;
    private String sessionKey;

    public ItemRecommendAdapter(List list, Activity context, String sessionKey) {
        super(list);
        this.context = context;
        this.sessionKey = sessionKey;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every item in the list must be a ProductLinkModel for this cast to succeed.
        ProductLinkModel mCart = (ProductLinkModel) list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_goods_info_recommend, null);
            holder = new ViewHolder();
            holder.recommend_title = (TextView) convertView.findViewById(R.id.recommend_title);
            holder.recommend_price = (TextView) convertView.findViewById(R.id.recommend_price);
            holder.recommend_img = (ImageView) convertView.findViewById(R.id.recommend_img);
            holder.recommend_cart = (ImageView) convertView.findViewById(R.id.recommend_cart);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.recommend_title.setText(mCart.getProductName());
        // The market price follows a "￥" prefix, e.g. 12.5 shows as "￥12.5".
        holder.recommend_price.setText("￥" + mCart.getMarketPrice());

        ImageLoderUtils.setListImage(context, mCart.getPicture(), R.drawable.ic_default_img,
                holder.recommend_img);

        // Both listeners are set again on every bind so that a recycled cell reports the position
        // it now shows.
        holder.recommend_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInterface.child(position);
            }
        });
        holder.recommend_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInterface.addCart(position);
            }
        });
        return convertView;
    }

    public void setCartInterface(CartInterface checkInterface) {
        this.checkInterface = checkInterface;
    }


    /**
     * Callbacks for the two tappable parts of a cell; despite their different parameter names,
     * both receive the same list position.
     */
    public interface CartInterface {
        /**
         * 加入购物车时的接口回调
         *
         * @param groupPosition 商品的位置
         */
        void addCart(final int groupPosition);

        void child(final int childPosition);
    }

    class ViewHolder {
        TextView recommend_title;//商品名
        TextView recommend_price;//价格
        ImageView recommend_img;
        ImageView recommend_cart;


    }
}
