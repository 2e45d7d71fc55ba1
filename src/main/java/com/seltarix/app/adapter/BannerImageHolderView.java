/*
 * Supplies each banner page's view for ConvenientBanner. createView inflates the banner layout and
 * keeps its image view in a field. UpdateUI then loads the ProductImgModel's picture path into
 * that image view, with ic_default_img as the default, so UpdateUI must follow createView on the
 * same holder.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.seltarix.app.R;
import com.seltarix.app.model.ProductImgModel;
import com.seltarix.app.utils.ImageLoderUtils;

public class BannerImageHolderView implements Holder<ProductImgModel> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            LayoutInflater factory=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = factory.inflate(R.layout.fragment_goods_info_banner, null);
            imageView = (ImageView) view.findViewById(R.id.sdv_item_head_img);

            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, ProductImgModel data) {
            ImageLoderUtils.setListImage(context, data.getPicturePath(), R.drawable.ic_default_img, imageView);
        }
    }
