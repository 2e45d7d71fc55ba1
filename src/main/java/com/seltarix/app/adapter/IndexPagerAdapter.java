/*
 * Feeds a FragmentPagerAdapter from a caller's list: position n returns the n-th fragment, and the
 * page count follows the list's size, so the list must not be null.
 */
package com.seltarix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of MainActivity's bottom tabs, one fragment per tab in list order.
 */
public class IndexPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied.
     */
    private List<Fragment> fragments;

    public IndexPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
