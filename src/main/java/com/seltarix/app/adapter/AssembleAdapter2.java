/*
 * A ListView-style version of the accessory list, built on MyBaseAdapter and using the same row
 * layout. getView inflates a row once, caches its child views in a ViewHolder stored as the view's
 * tag, and rebinds the picture, title and summary on each call. In type 0 the row shows a change
 * button whose tap goes straight to the CheckInterface. Other types show a checkbox for membership
 * in delIdList, and a row tap goes through updateView, which calls back only for items not already
 * in that list.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.DiyTypeAccessoriesModel;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

public class AssembleAdapter2 extends MyBaseAdapter {

    private List<DiyTypeAccessoriesModel> dataList = new ArrayList<DiyTypeAccessoriesModel>();
    private Context mContext;
    private int type = 0;
    private List<Integer> delIdList;
    private CheckInterface checkInterface;

    public AssembleAdapter2(Context context, List<DiyTypeAccessoriesModel> list, int type, DiyTypeAccessoriesModel keyid) {
        super(list);
        mContext = context;
        dataList = list;
        this.type = type;
        this.delIdList = new ArrayList<Integer>();
        if (keyid != null) {
            this.delIdList.add(keyid.getItemID());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row is needed. Otherwise the holder saved with setTag is
        // reused, which avoids repeated findViewById lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.fragment_assemble_item_layout, null);
            holder = new ViewHolder();
            holder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);
            holder.goods_image = (ImageView) convertView.findViewById(R.id.goods_image);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.item_content = (TextView) convertView.findViewById(R.id.item_content);
            holder.item_change = (TextView) convertView.findViewById(R.id.item_change);
            holder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DiyTypeAccessoriesModel item = dataList.get(position);
        if (type == 0) {
            holder.item_cb.setVisibility(View.GONE);
            holder.item_change.setVisibility(View.VISIBLE);
            holder.item_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkChild(position);
                }
            });
        } else {
            // Set on every call because convertView rows are reused across positions.
            holder.item_cb.setChecked(delIdList.contains(item.getItemID()));
            holder.item_cb.setVisibility(View.VISIBLE);
            holder.item_change.setVisibility(View.GONE);
            // In this mode only the row container gets a click listener.
            holder.item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateView(position);
                }
            });
        }

        ImageLoderUtils.setListImage(mContext, item.getPicture(), R.drawable.ic_default_img, holder.goods_image);
        holder.item_title.setText(item.getTitle());
        holder.item_content.setText(item.getSummary());

        return convertView;
    }

    /**
     * indexOf returns -1 when the ID is absent. With delIdList holding ID 7, a tap on ID 7 gives
     * no callback while a tap on ID 9 does. The list refreshes in both cases.
     */
    public void updateView(int postion) {
        int keyid = dataList.get(postion).getItemID();
        if(delIdList.indexOf(keyid) == -1) {// 已选中的项不再回调
            checkInterface.checkChild(postion);
        }
        notifyDataSetChanged();
    }

    /**
     * Must be set before the first click, because both click paths call checkInterface directly.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    // 自定义的供Adapter调用的接口
    public interface CheckInterface {
        public void checkChild(int postion);
    }

    class ViewHolder {
        public CheckBox item_cb;
        public ImageView goods_image;
        public TextView item_title;
        public TextView item_content;
        public TextView item_change;
        public RelativeLayout item_rl;
    }

}
