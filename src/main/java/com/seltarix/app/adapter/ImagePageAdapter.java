/*
 * Pager adapter for photo previews that creates a fresh FIT_CENTER ImageView per page in
 * instantiateItem. It loads the photo path through ImageLoderUtils, adds the view to the container
 * and returns it as the page key. isViewFromObject compares that key by identity, and destroyItem
 * removes it. Views are not recycled. The listener is optional and can be set after pages exist,
 * since each tap reads the field at click time.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.seltarix.app.R;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.List;

/**
 * Full-screen preview pages of the picked photos. A tap on a page calls Listener.click.
 */
public class ImagePageAdapter extends PagerAdapter {
    private List<PhotoInfo> list;
    private Context context;
    private Listener listener;

    public ImagePageAdapter(List<PhotoInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list is read on each call, so one changed in place shows after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = list.get(position).getPhotoPath();
        // Remote paths load with the default image, anything else as a local file.
        if (path.startsWith("http")) {
            ImageLoderUtils.setListImage(context, path, R.drawable.ic_default_img, imageView);
        } else {
            ImageLoderUtils.setLocalImage(context, path, imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click();
                }
            }
        });
        // Page views fill the pager, and without addView the page would have no view to show.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface Listener {
        void click();
    }
}
