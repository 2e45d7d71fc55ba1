/*
 * Fills a grid with inquiry attachments, drawing each item either as a photo or as a fixed voice
 * icon. getView reuses rows through the ViewHolder stored as the view's tag and chooses how to
 * draw each item by its runtime type. In type 1 it also shows a delete icon that reports the
 * tapped position to the InquiryImgListener set with setInquiryImgListener. InquiryAdapter uses
 * type 2 to show attachments read-only.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.seltarix.app.R;
import com.seltarix.app.model.VoiceItemModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价的图片的适配器
 */
public class InquiryImgItemAdapter extends MyBaseAdapter {

    private Context context;
    /**
     * The same list handed to MyBaseAdapter; getView reads items from this field.
     */
    private List list = new ArrayList();
    private int type = 0;
    /**
     * Used only in type 1, where a tap on the delete icon calls it.
     */
    private InquiryImgListener listener;

    /**
     * @param list 数组数据
     * @param type 是否是可删除的item类型，1，可删除，其他，只展示
     */
    public InquiryImgItemAdapter(List list, Context context, int type) {
        super(list);
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when there is no view to recycle; otherwise the holder
        // saved in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_inquiry_img_layout, null);
            holder = new ViewHolder();
            holder.inquiry_del = (ImageView) convertView.findViewById(R.id.inquiry_del);
            holder.inquiry_img = (ImageView) convertView.findViewById(R.id.inquiry_img);
            holder.inquiry_img_rl = (RelativeLayout) convertView.findViewById(R.id
                    .inquiry_img_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object data = list.get(position);
        if (data instanceof PhotoInfo) {
            PhotoInfo mphotoInfo = (PhotoInfo) data;
            // A path starting with "http" is loaded as a remote image with the default
            // placeholder; any other path is loaded as a local file.
            if (mphotoInfo.getPhotoPath().startsWith("http")) {
                ImageLoderUtils.setListImage(context, mphotoInfo.getPhotoPath(), R.drawable
                        .ic_default_img, holder.inquiry_img);
            } else {
                ImageLoderUtils.setLocalImage(context, mphotoInfo.getPhotoPath(), holder
                        .inquiry_img);
            }
        } else {
            // A VoiceItemModel has no picture, so the row shows the ic_voice drawable inset by 8dp
            // on every side, converted to pixels for the screen's density.
            if (data instanceof VoiceItemModel) {
                holder.inquiry_img.setPadding(DensityUtils.dip2px(context, 8), DensityUtils.dip2px
                        (context, 8), DensityUtils.dip2px(context, 8), DensityUtils.dip2px
                        (context, 8));
                Glide.with(context).load(R.drawable.ic_voice).placeholder(R.drawable.ic_voice)
                        .error(R.drawable.ic_voice).fitCenter().crossFade().dontAnimate().into
                        (holder.inquiry_img);
            }
        }
        // The position is captured on each bind, so the listener receives the index of the item
        // this row currently shows.
        if (type == 1) {//可删除的
            holder.inquiry_del.setVisibility(View.VISIBLE);
            holder.inquiry_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getInquiryImg(position);
                }
            });
        } else {
            holder.inquiry_del.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        ImageView inquiry_del;
        ImageView inquiry_img;
        RelativeLayout inquiry_img_rl;
    }


    public interface InquiryImgListener {
        void getInquiryImg(int id);
    }

    public void setInquiryImgListener(InquiryImgListener l) {
        listener = l;
    }

}
