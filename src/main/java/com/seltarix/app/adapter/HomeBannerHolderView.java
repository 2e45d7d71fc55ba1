/*
 * Supplies the page view for a ConvenientBanner carousel of DocNodeModel items. createView
 * inflates one page and keeps its ImageView in a field. UpdateUI then loads the item's picture
 * into that same ImageView, so createView must run on an instance before its UpdateUI.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.seltarix.app.R;
import com.seltarix.app.http.UrlConfig;
import com.seltarix.app.model.DocNodeModel;

public class HomeBannerHolderView implements Holder<DocNodeModel> {
    /**
     * Set by createView and reused by UpdateUI for every item shown on this page.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the banner attaches the page itself when it adds it.
        View view = inflater.inflate(R.layout.fragment_goods_info_banner, null);
        imageView = (ImageView) view.findViewById(R.id.sdv_item_head_img);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, DocNodeModel data) {
        // The image URL is the upload path (UrlConfig) followed by getPicture2(). The same default image
        // covers both loading and failure.
        Glide.with(context).load(UrlConfig.resourceUrl + data.getPicture2()).centerCrop()
                .placeholder(R.drawable.ic_default_img).error(R.drawable.ic_default_img)
                .crossFade().dontAnimate().into(imageView);
    }
}
