/*
 * Static helpers that start Glide loads into an ImageView. Each server helper first maps the
 * picture through url, then uses the default resource as both placeholder and error image. They
 * differ only in the final shape: center crop with a fade, a circle, or corners rounded by 5 dp.
 * Local paths go to Glide unchanged and get no placeholder.
 */
package com.seltarix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.seltarix.app.http.UrlConfig;

/**
 * Loads images with Glide. A server picture is a file name under UrlConfig.resourceUrl unless it
 * is a full http address already.
 */
public class ImageLoderUtils {

    /**
     * Null passes through unchanged. A value starting with http, which includes https, is kept as
     * it is. Anything else is appended to resourceUrl with no separator added, so "a.jpg" becomes
     * resourceUrl followed by "a.jpg".
     */
    private static String url(String picture) {
        if (picture == null || picture.startsWith("http")) {
            return picture;
        }
        return UrlConfig.resourceUrl + picture;
    }

    public static void setListImage(Context context, String picture, int defaultRes, ImageView imageView) {
        Glide.with(context).load(url(picture)).centerCrop().crossFade()
                .placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void setCircleImage(Context context, String picture, int defaultRes, ImageView imageView) {
        // CenterCrop runs first and scales the image to fill the view's size; the circle is then
        // cut from that cropped bitmap.
        Glide.with(context).load(url(picture)).placeholder(defaultRes).error(defaultRes)
                .transform(new CenterCrop(context), new GlideCircleTransform(context)).into(imageView);
    }

    /**
     * Center-cropped with corners rounded by 5 dp.
     */
    public static void setRoundImage(final Context context, String picture, int defaultRes, ImageView imageView) {
        // asBitmap makes Glide deliver a Bitmap, which the custom target needs to wrap in a
        // RoundedBitmapDrawable.
        Glide.with(context).load(url(picture)).asBitmap().centerCrop().placeholder(defaultRes).error(defaultRes)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The 5 dp radius is converted to pixels for the density of the current
                        // screen.
                        drawable.setCornerRadius(DensityUtils.dip2px(context, 5));
                        getView().setImageDrawable(drawable);
                    }
                });
    }

    /**
     * A picture on this device, by its file path.
     */
    public static void setLocalImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().crossFade().into(imageView);
    }
}
