/*
 * Lists followed products with a checkbox on each row. Each row shows the picture, name and
 * formatted market price. The checked state lives in each ResultBean's choosed flag, so it
 * survives view recycling. Every checkbox tap updates that flag and reports the position and new
 * state to the CheckInterface registered through setCheckInterface.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.MyCareModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCareAdapter extends RecyclerView.Adapter<MyCareAdapter.ViewHolder> {

    private List<MyCareModel.ResultBean> dataList = new ArrayList();
    private Context mContext;
    /**
     * Receives checkbox changes; it must be set through setCheckInterface before the user can tap
     * a row.
     */
    private CheckInterface checkInterface;

    public MyCareAdapter(Context context) {
        this.mContext = context;
    }

    public void updateList(List<MyCareModel.ResultBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mycare_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyCareModel.ResultBean myCareModel = dataList.get(position);
        ImageLoderUtils.setListImage(mContext, myCareModel.getPicture(), R.drawable.ic_default_img, holder.goods_image);
        holder.item_title.setText(myCareModel.getProductName());
        // The market price goes through DensityUtils.priceFormat before the ￥ sign is put in
        // front.
        holder.item_price.setText("￥" + DensityUtils.priceFormat(myCareModel.getMarketPrice()));

        // Restores the checkbox from the model on every bind, since a recycled holder still shows
        // the previous row's state.
        holder.item_cb.setChecked(myCareModel.isChoosed());
        holder.item_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled itself when onClick runs, so its isChecked
                // value is the new state. Writing it into the model keeps later rebinds consistent
                // with what the user sees.
                myCareModel.setChoosed(((CheckBox) view).isChecked());
                holder.item_cb.setChecked(((CheckBox) view).isChecked());
                // Reports the position captured at bind time together with the new checked state.
                checkInterface.checkChild(position, ((CheckBox) view).isChecked());
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox item_cb;
        public TextView item_title, item_price;
        public ImageView goods_image;

        public ViewHolder(View itemView) {
            super(itemView);
            item_cb = (CheckBox) itemView.findViewById(R.id.item_cb);
            goods_image = (ImageView) itemView.findViewById(R.id.goods_image);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            item_price = (TextView) itemView.findViewById(R.id.item_price);
        }

    }

    /**
     * 复选框接口
     */
    public interface CheckInterface {
        /**
         * 子选框状态改变触发的事件
         *
         * @param position  元素位置
         * @param isChecked 元素选中与否
         */
        void checkChild(int position, boolean isChecked);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

}
