/*
 * Serves a given list of fragments to a ViewPager, returning them by position and reporting the
 * list size as the page count.
 */
package com.syretix.zkjk.ui.main.info;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class InfoPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public InfoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the fragment's hashCode as the id gives a new fragment at the same position a new
        // id, so FragmentPagerAdapter does not find and reuse the old fragment through its tag.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
