/*
 * Feeds a ViewPager from a fragment array given after construction, with tab titles from a string
 * array loaded once when the adapter is built. Until setFragment is called, the pager has no
 * pages.
 */
package com.evtelin.yotaapps.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.R;

/**
 * Pages the given fragments in order; the tab titles come from R.array.main_tab_payment by
 * position.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is read while the adapter is constructed, so BaseApplication.onCreate must already have
     * run.
     */
    private final String[] titles = BaseApplication.getApplication().getResources().getStringArray(R.array.main_tab_payment);
    private Fragment[] fragments = new Fragment[0];

    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragment(Fragment[] fragments) {
        this.fragments = fragments;
        // Without this call, the pager would keep the old page count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles gets no title instead of an exception. For
        // example, with three titles and four fragments, the fourth tab is left untitled.
        return position < titles.length ? titles[position] : null;
    }
}
