/*
 * Shows two tabs, a nearby-map fragment and a pin-location fragment, in a ViewPager that is linked
 * to a TabLayout. initView runs init, which builds the fragment list once and hands it to
 * MainAdapter. The tab labels come from a string array and are read by position.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.fragment.NearbyMapServiceFragment;
import com.evtelin.yotaapps.view.fragment.PinLocationServiceFragment;

import java.util.ArrayList;
import java.util.List;

public class NearbyMapServiceActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.title)
    CustomTextView title;

    ViewFlipper viewFlipper;
    private List<BaseFragment> fragments;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_nearby);
    }

    private void init() {
        title.setText(R.string.toolbar_nearby_service);
        fragments = new ArrayList<>();
        fragments.add(NearbyMapServiceFragment.newInstance("1"));
        fragments.add(PinLocationServiceFragment.newInstance("2"));

        mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the fragment count, 2, so both pages stay alive while the user switches
        // tabs instead of being destroyed and rebuilt.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);

        // setupWithViewPager builds the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.backgroundTop));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Serves the given fragments by position. titles is read through the enclosing activity's
     * resources when the adapter is created.
     */
    class MainAdapter extends FragmentStatePagerAdapter {

        private final String[] titles = getResources().getStringArray(R.array.main_tab_nearby);
        private List<BaseFragment> mFragments;

        public MainAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            mFragments = fragments;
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
            // The string array needs an entry for every fragment; a position past its end throws
            // ArrayIndexOutOfBoundsException.
            return titles[position];
        }

    }

}
