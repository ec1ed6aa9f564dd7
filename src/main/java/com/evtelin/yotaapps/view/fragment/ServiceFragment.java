/*
 * Hosts a tab bar over a ViewPager with two pages, the seller chat list first and
 * ServiceChatAsBuyerFragment second. The pages are built in onActivityCreated, once the bound
 * views exist, and handed to MainAdapter on the child fragment manager. MainAdapter takes the tab
 * titles from a string array, by page position.
 */
package com.evtelin.yotaapps.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<BaseFragment> fragments;

    public ServiceFragment() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_project;
    }

    @Override
    public void initView() {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager and tab layout are used here, so this must run after the views are bound;
        // initView stays empty.
        init();
    }

    @Override
    protected void managerArguments() {

    }

    private void init() {
        fragments = new ArrayList<>();
        fragments.add(ServiceChatAsSellerFragment.newInstance());
        fragments.add(ServiceChatAsBuyerFragment.newInstance());

        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle.
        mViewPager.setAdapter(new MainAdapter(getChildFragmentManager(), fragments));
        // A limit equal to the page count (2) keeps both pages created while either one is shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);

        // The tabs take their titles from the adapter's getPageTitle, so the adapter must be set
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.backgroundTop));
    }

    class MainAdapter extends FragmentStatePagerAdapter {

        /**
         * Read when the adapter is built, which needs this fragment to be attached. The array
         * needs at least as many entries as there are pages, or getPageTitle throws.
         */
        private final String[] titles = getResources().getStringArray(R.array.main_tab_services);

        private List<BaseFragment> mFragments;

        public MainAdapter(FragmentManager fm, List<BaseFragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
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
            return titles[position];
        }
    }
}
