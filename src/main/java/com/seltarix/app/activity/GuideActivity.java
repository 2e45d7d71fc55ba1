/*
 * Runs a five-page onboarding pager of full-page images with a circle page indicator. initData
 * builds the page views into imagelists, hands that same list to the adapter, and sizes the
 * indicator from it. On each page change the listener moves the indicator, recolours its fill from
 * `color`, and swaps the indicator for the start button on the last page. The button opens
 * MainActivity and finishes this screen.
 */
package com.seltarix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltarix.app.R;
import com.seltarix.app.base.BaseGuideActivity;
import com.seltarix.app.view.Xcircleindicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseGuideActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    Xcircleindicator indicator;
    @BindView(R.id.guide_bt)
    Button guideBt;
    /**
     * Shared page list: the adapter keeps this same list reference, and the page listener reads
     * its size to detect the last page.
     */
    List<View> imagelists = new ArrayList<>();
    /**
     * Fill colours indexed by the selected page number, so this array needs at least as many
     * entries as imagelists has pages (five and five here).
     */
    private int[] color = {R.color.guide01, R.color.guide02, R.color.guide03, R.color.guide04, R.color.guide05};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);
        // Binding must happen before initData, which uses viewPager, indicator and guideBt.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        ImageView imageView01 = new ImageView(this);
        imageView01.setBackgroundResource(R.drawable.ic_guide01);
        ImageView imageView02 = new ImageView(this);
        imageView02.setBackgroundResource(R.drawable.ic_guide02);
        ImageView imageView03 = new ImageView(this);
        imageView03.setBackgroundResource(R.drawable.ic_guide03);
        ImageView imageView04 = new ImageView(this);
        imageView04.setBackgroundResource(R.drawable.ic_guide04);
        ImageView imageView05 = new ImageView(this);
        imageView05.setBackgroundResource(R.drawable.ic_guide05);
        imagelists.add(imageView01);
        imagelists.add(imageView02);
        imagelists.add(imageView03);
        imagelists.add(imageView04);
        imagelists.add(imageView05);

        ViewPagerAdapter mAdapter = new ViewPagerAdapter(imagelists);
        viewPager.setAdapter(mAdapter);
        // The indicator gets one dot per page (5), and page 0 is marked current here at start.
        indicator.initData(imagelists.size(), 0);
        indicator.setCurrentPage(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                indicator.setCurrentPage(i);
                // color[i] is resolved through resources; a page index past the array's end would
                // throw ArrayIndexOutOfBoundsException.
                indicator.setFillColor(getResources().getColor(color[i]));
                // With 5 pages the last index is 4: reaching page 4 hides the dots and shows the
                // button, and swiping back to page 3 reverses that.
                if (i == imagelists.size() - 1) {
                    indicator.setVisibility(View.GONE);
                    guideBt.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    guideBt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.guide_bt)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task has the activities
        // above it cleared. finish() then removes this guide so Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Serves pre-built page views: each page view is itself the item key, so the identity check in
     * isViewFromObject matches a key to its page.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public ViewPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Only detaches the view from the pager; it stays in `pages` so the same instance can be
         * added again when the user swipes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            ((ViewPager) container).addView(view);
            // Returns the page view as its own key, which is what isViewFromObject compares
            // against.
            return pages.get(position);
        }
    }
}
