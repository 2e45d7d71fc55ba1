/*
 * Pages DocCategoryModel items in a ViewPager, one inflated view per category showing its picture
 * and name. instantiateItem inflates a fresh view, adds it to the container and returns that same
 * view as the page key. isViewFromObject matches keys by identity and destroyItem removes the
 * view, so the three methods must keep agreeing on the view being the key. Taps on a page report
 * its position to the CheckInterface from setCheckInterface.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.DocCategoryModel;
import com.seltarix.app.utils.ImageLoderUtils;

import java.util.List;

/**
 * 下载中心/分类
 */
public class DataPagerAdapter extends PagerAdapter {

    /**
     * Fixed at construction; getCount reads its size, so it must be non-null.
     */
    private List<DocCategoryModel> models;
    private CheckInterface checkInterface;
    private Context mContext;

    public DataPagerAdapter(Context context, List<DocCategoryModel> models) {
        this.mContext = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works only because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view added in instantiateItem, so no page view outlives its page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final DocCategoryModel model = models.get(position);
        // Inflated with no parent and added below, so each page gets its own new view and none is
        // reused.
        View view = View.inflate(mContext, R.layout.fragment_home_data_item, null);
        RelativeLayout data_item_rl = (RelativeLayout) view.findViewById(R.id.data_item_rl);
        ImageView data_item_iv = (ImageView) view.findViewById(R.id.data_item_iv);
        ImageLoderUtils.setListImage(mContext, model.getNodePicture(), R.drawable.ic_default_img, data_item_iv);
        TextView data_item_tv = (TextView) view.findViewById(R.id.data_item_tv);
        data_item_tv.setText(model.getNodeIndexName());
        data_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this page was built; the listener must
                // already be set by then.
                checkInterface.checkChild(position);
            }
        });
        container.addView(view);
        return view;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public interface CheckInterface {
        void checkChild(int pos);
    }
}
