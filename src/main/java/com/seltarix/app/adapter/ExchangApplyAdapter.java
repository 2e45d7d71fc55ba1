/*
 * Feeds a grid of PhotoInfo entries for attaching pictures, where an entry with an empty photo
 * path is drawn as an "add" tile instead of a photo. Photo tiles show a local image with a border
 * and a delete button; the add tile shows an add icon and starts adding on tap. Both actions go to
 * the ApplyImgListener set through setApplyImgListener, and the caller edits the list and hands it
 * back through upList.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.seltarix.app.R;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangApplyAdapter extends MyBaseAdapter {

    /**
     * Holds the caller's list reference; getView reads entries from it by position.
     */
    private List<PhotoInfo> list = new ArrayList<>();
    private Context context;
    private ApplyImgListener listener;

    public ExchangApplyAdapter(List<PhotoInfo> data, Context context) {
        super(data);
        this.context = context;
        this.list = data;
    }

    public void upList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PhotoInfo info = list.get(position);
        ViewHolder holder;
        // Standard view reuse: inflate and cache the child lookups in a tag the first time, then
        // read them back from convertView.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_inquiry_img_layout, null);
            holder = new ViewHolder();
            holder.inquiry_del = (ImageView) convertView.findViewById(R.id.inquiry_del);
            holder.inquiry_img = (ImageView) convertView.findViewById(R.id.inquiry_img);
            holder.inquiry_img_rl = (RelativeLayout) convertView.findViewById(R.id.inquiry_img_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A non-empty path means a real photo; an empty or null path marks the add tile.
        if (!TextUtils.isEmpty(info.getPhotoPath())) {
            holder.inquiry_del.setVisibility(View.VISIBLE);
            holder.inquiry_img.setBackgroundResource(R.drawable.image_border);
            ImageLoderUtils.setLocalImage(context,info.getPhotoPath(),holder.inquiry_img);
            // A recycled view may still carry the add tile's click listener, so it is cleared here
            // to stop a photo from starting an add.
            holder.inquiry_img.setOnClickListener(null);
            holder.inquiry_img.setClickable(false);

            holder.inquiry_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position of the photo to delete; the caller removes it and calls
                    // upList.
                    listener.getdelImg(position);
                }
            });
        } else {
            // The delete button is hidden on the add tile, so only photos can be removed.
            holder.inquiry_del.setVisibility(View.GONE);
            holder.inquiry_img.setImageResource(R.drawable.ic_image_add);
            // Resource 0 removes the border a recycled photo tile may have set.
            holder.inquiry_img.setBackgroundResource(0);
            holder.inquiry_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        listener.addImg();
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the three child lookups so reused rows skip findViewById.
     */
    class ViewHolder {
        ImageView inquiry_del, inquiry_img;
        RelativeLayout inquiry_img_rl;
    }

    public void setApplyImgListener(ApplyImgListener applyImgListener) {
        this.listener = applyImgListener;
    }

    public interface ApplyImgListener {
        void addImg();

        void getdelImg(int pos);
    }
}
