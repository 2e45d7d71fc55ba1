package com.seltarix.app.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * Shows the picker's pictures through Glide.
 */
public class GalleryImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        DrawableRequestBuilder<String> request = Glide.with(activity).load(path)
                .placeholder(defaultDrawable).error(defaultDrawable).centerCrop();
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
