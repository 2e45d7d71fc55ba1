/*
 * Lists purchased products for the comment screen. Each row shows the name, the formatted add time
 * and the picture, then takes one of two forms. If the item has both a comment ID and a title, the
 * row shows two read-only star bars and the comment text. Otherwise it shows an add-comment
 * button, and a tap on it reports the row position to the AddCommentInterface set through
 * setCheckInterface.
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
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.MyCommentModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.StarBar;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {

    private List<MyCommentModel.ResultBean> dataList = new ArrayList();
    private Context mContext;
    /**
     * Listener for the add-comment button; it must be set before such a button is tapped.
     */
    private AddCommentInterface checkInterface;

    public MyCommentAdapter(Context context) {
        this.mContext = context;
    }

    public void updateList(List<MyCommentModel.ResultBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mycomment_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MyCommentModel.ResultBean data = dataList.get(position);

        holder.goods_title.setText(data.getProductName());
        holder.buy_time.setText(DensityUtils.timeFormat(data.getAddTime(), false));
        ImageLoderUtils.setListImage(mContext, data.getProductPicture(), R.drawable.ic_default_img, holder.goods_image);

        // Both fields must be non-empty for an item to count as commented, so an item with an ID
        // but an empty title falls to the add-comment branch. Each branch sets the visibility of
        // both the star block and the button because holders are recycled.
        if (!TextUtils.isEmpty(data.getCommentID())&&!TextUtils.isEmpty(data.getTitle())) {
            holder.comment_star_ll.setVisibility(View.VISIBLE);
            holder.add_comment.setVisibility(View.GONE);
            // Ratings are stored as strings: advantage feeds the goods bar and weakPoint the
            // service bar. An empty value gives 0 stars and "4.5" gives 4.5. A non-empty value
            // must be numeric, as Float.parseFloat throws NumberFormatException otherwise.
            holder.goods_star.setStar(!TextUtils.isEmpty(data.getAdvantage())?Float.parseFloat(data.getAdvantage()):0);
            holder.service_star.setStar(!TextUtils.isEmpty(data.getWeakPoint())?Float.parseFloat(data.getWeakPoint()):0);
            // Taps are turned off on both bars so they only display the saved rating.
            holder.goods_star.setClickable(false);
            holder.service_star.setClickable(false);
            holder.comment_tv.setText(TextUtils.isEmpty(data.getTitle())?"好评":data.getTitle());
        } else {

            holder.comment_star_ll.setVisibility(View.GONE);
            holder.add_comment.setVisibility(View.VISIBLE);
            holder.add_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes only the bind-time position, so the listener has to look the item up
                    // in its own copy of the data.
                    checkInterface.checkChild(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public StarBar goods_star, service_star;
        public TextView buy_time, goods_title, comment_tv, add_comment;
        public ImageView goods_image;
        public LinearLayout comment_star_ll;
        public ViewHolder(View itemView) {
            super(itemView);

            buy_time = (TextView) itemView.findViewById(R.id.buy_time);
            add_comment = (TextView) itemView.findViewById(R.id.add_comment);
            goods_image = (ImageView) itemView.findViewById(R.id.goods_image);
            goods_title = (TextView) itemView.findViewById(R.id.goods_title);
            comment_tv = (TextView) itemView.findViewById(R.id.comment_tv);
            comment_star_ll = (LinearLayout) itemView.findViewById(R.id.comment_star_ll);
            goods_star = (StarBar) itemView.findViewById(R.id.goods_star);
            service_star = (StarBar) itemView.findViewById(R.id.service_star);
        }

    }

    /**
     * 添加评价接口
     */
    public interface AddCommentInterface {
        /**
         * Called with the adapter position of the item whose add-comment button was tapped.
         */
        void checkChild(int position);
    }

    public void setCheckInterface(AddCommentInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

}
