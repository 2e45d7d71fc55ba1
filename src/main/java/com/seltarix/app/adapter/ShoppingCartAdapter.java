/*
 * Renders shopping cart entries with a check box, image, title, price, an editable quantity and an
 * optional value-added service line. Each bind first detaches the TextWatcher left on the quantity
 * field by the previous bind, which is kept in the field's tag. It then attaches a new watcher
 * tied to the current ShoppingCartModel, so typed counts are written to the right entry. Count
 * changes reported by PlusReduceMedicinesView go to ModifyCountInterface with the bound position,
 * and check box taps go to CheckInterface. Both listeners are called without null checks, so they
 * must be set before the user interacts.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.activity.ProductDetailsActivity;
import com.seltarix.app.model.ShoppingCartModel;
import com.seltarix.app.utils.ImageLoderUtils;
import com.seltarix.app.view.PlusReduceMedicinesView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolder>{
    private List<ShoppingCartModel> dataList = new ArrayList<>();
    private Context mContext;
    public ShoppingCartAdapter(Context context){
        mContext = context;
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void updateList(List<ShoppingCartModel> shoppingCartLists){
        dataList = shoppingCartLists;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox item_cb;
        public ImageView goods_image;
        public TextView item_title;
        public TextView item_price;
        public PlusReduceMedicinesView tv_num;
        public TextView product_service;
        public RelativeLayout item_rl;
        public ViewHolder(View v) {
            super(v);
            item_cb = (CheckBox)v.findViewById(R.id.item_cb);
            goods_image = (ImageView) v.findViewById(R.id.goods_image);
            item_title = (TextView) v.findViewById(R.id.item_title);
            item_price = (TextView) v.findViewById(R.id.item_price);
            tv_num = (PlusReduceMedicinesView) v.findViewById(R.id.tv_num);
            product_service = (TextView) v.findViewById(R.id.product_service);
            item_rl = (RelativeLayout) v.findViewById(R.id.item_rl);
        }

    }

    @Override
    public ShoppingCartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shoppingcart_item_layout, parent, false);
        ShoppingCartAdapter.ViewHolder vh = new ShoppingCartAdapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The tag holds the watcher added by this holder's last bind. If it were not removed, a
        // recycled holder would keep writing typed counts into the model of the row it showed
        // before, and watchers would pile up on the field.
        if(holder.tv_num.getCountEv().getTag() instanceof TextWatcher){
            holder.tv_num.getCountEv().removeTextChangedListener((TextWatcher) holder.tv_num.getCountEv().getTag());
        }
        final ShoppingCartModel myCareModel = dataList.get(position);
        ImageLoderUtils.setListImage(mContext, myCareModel.getPicture(), R.drawable.ic_default_img,holder.goods_image);
        holder.item_cb.setChecked(myCareModel.isChoosed());
        holder.item_title.setText(myCareModel.getProductname());
        // getCount must be a plain integer string. Values such as "" or "2.5" make parseInt throw
        // NumberFormatException.
        holder.tv_num.setCount(Integer.parseInt(myCareModel.getCount()));
        // The text is set before the new watcher is attached, so filling the field does not fire
        // onTextChanged for this model.
        holder.tv_num.getCountEv().setText(myCareModel.getCount());
        MyTextWatcher textWatcher = new MyTextWatcher(myCareModel,holder.tv_num);
        holder.tv_num.getCountEv().addTextChangedListener(textWatcher);
        holder.tv_num.getCountEv().setTag(textWatcher);
        // MyChange keeps the position from this bind and reports it when the count view signals a
        // change.
        holder.tv_num.setChangeMedicinesCountLintener(new MyChange(position));
        holder.item_price.setText("￥"+myCareModel.getProductprice());
        // For a service name "Setup" and a service price "20", the line reads "增值服务: Setup20元",
        // with no separator between name and price.
        if(!TextUtils.isEmpty(myCareModel.getServicename())){
            holder.product_service.setVisibility(View.VISIBLE);
            holder.product_service.setText("增值服务: "+myCareModel.getServicename()+myCareModel.getServiceprice()+"元");
        }else{
            // Hiding the line here matters because a recycled holder may still show the service
            // line of an earlier row.
            holder.product_service.setVisibility(View.GONE);
        }
        holder.item_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model's chosen flag is updated before the listener is called, so the
                // listener sees the new state.
                myCareModel.setChoosed(((CheckBox)view).isChecked());
                holder.item_cb.setChecked(((CheckBox)view).isChecked());
                checkInterface.checkChild(position, ((CheckBox)view).isChecked());//暴露接口
            }
        });
        holder.goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only entries whose category equals "普通产品" open the detail page. Taps on other
                // entries do nothing.
                if (TextUtils.equals("普通产品",myCareModel.getProductcategory())) {
                    Intent intent=new Intent(mContext,ProductDetailsActivity.class);
                    // The product id is passed under the key "VProductID". The title click below
                    // does the same.
                    intent.putExtra("VProductID",myCareModel.getProductid());
                    mContext.startActivity(intent);
                }
            }
        });
        holder.item_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals("普通产品",myCareModel.getProductcategory())) {
                    Intent intent=new Intent(mContext,ProductDetailsActivity.class);
                    intent.putExtra("VProductID",myCareModel.getProductid());
                    mContext.startActivity(intent);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }


    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    public interface CheckInterface {
        void checkChild(int groupPosition, boolean isChecked);//check事件
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public interface ModifyCountInterface {
        void change(int position, int Count);//num事件
    }

    /**
     * Mirrors typed quantity text into one model and its PlusReduceMedicinesView. Only
     * onTextChanged has a body.
     */
    class MyTextWatcher  implements TextWatcher {
        private ShoppingCartModel myCareModel;
        private PlusReduceMedicinesView tv_num;
        public MyTextWatcher(ShoppingCartModel listModels,PlusReduceMedicinesView tvNumber){
            myCareModel = listModels;
            tv_num = tvNumber;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // An empty field sets the count to "1" in the model and to 1 in the view, but leaves
            // the field itself empty.
            if(TextUtils.isEmpty(charSequence.toString())){
                myCareModel.setCount("1");
                tv_num.setCurrentCount(1);
            }else if (charSequence.toString().startsWith("0")&&charSequence.toString().trim().length()>1){
                tv_num.getCountEv().setText(charSequence.subSequence(1, charSequence.length()));
                tv_num.getCountEv().setSelection(1);
                return;
            }else if (TextUtils.equals("0",charSequence.toString())){
                // a lone "0" leaves the count unchanged
            }else {
                // Text that is not digits, or a number beyond int range, makes Integer.valueOf
                // throw NumberFormatException.
                myCareModel.setCount(charSequence.toString());
                tv_num.setCurrentCount(Integer.valueOf(charSequence.toString()));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }


    /**
     * Links a count change from PlusReduceMedicinesView to the cart position captured at bind
     * time.
     */
    class MyChange implements PlusReduceMedicinesView.ChangeMedicinesCountLintener{
        private int position;
        public MyChange(int pos){
            position = pos;
        }
        @Override
        public void changeCountSuccess(int currentCount) {
            // modifyCountInterface must already be set, because it is called without a null check.
            modifyCountInterface.change(position,currentCount);
        }
    }


}
