/*
 * Returns the fragment at each position from a list, and the title at the same index from an
 * array.
 */
package com.wellelio.gzw_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the rank screen, one fragment per tab; the tab titles are given unchanged.
 */
public class RankTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public RankTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    /**
     * Replaces the whole list and tells the pager to refresh its pages.
     */
    public void setmFragments(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as the fragment list, or this index goes out
        // of bounds.
        return mTitles[position];
    }
}
