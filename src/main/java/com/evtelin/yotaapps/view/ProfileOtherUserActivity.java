/*
 * Shows another member's profile: name, counts, rating, avatar, cover image, and tabs for that
 * member's services, favourites and projects. initContentView reads the member ID from the
 * "memberId" extra. initView hides the editing controls, and onRefresh asks homeImplement for the
 * profile. The reply arrives in showData, which fills the header, stores the ID through
 * PreferenceUtils, builds the pager through init, and loads the images with Picasso. showProgress
 * and hideProgress toggle the overlay while the request runs.
 */
package com.evtelin.yotaapps.view;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.DensityUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.fragment.FavoriteProfileFragment;
import com.evtelin.yotaapps.view.fragment.MyProjectsProfileFragment;
import com.evtelin.yotaapps.view.fragment.MyServicesProfileFragment;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ProfileOtherUserActivity extends BaseActivity implements CallBackView {
    private List<BaseFragment> fragments;
    MyServicesProfileFragment myServicesProfileFragment;
    MyProjectsProfileFragment myProjectsProfileFragment;
    FavoriteProfileFragment favoriteProfileFragment;

    HomeImplement homeImplement;
    @BindView(R.id.favoriteTV)
    CustomTextView favoriteTV;
    @BindView(R.id.ratingTV)
    CustomTextView ratingTV;
    @BindView(R.id.projectTV)
    CustomTextView projectTV;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.manage)
    LinearLayout manage;
    @BindView(R.id.editImage)
    ImageView editImage;
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.wallpaperImage)
    ImageView wallpaperImage;
    @BindView(R.id.userNameTV)
    CustomTextView userNameTV;
    @BindView(R.id.progressBar)
    RelativeLayout progressBar;

    Context context;
    int flag;

    String member;
    UserModel model;

    public void onRefresh() {
        try {
            // If this request throws any exception, a second attempt is made using model's member
            // ID instead of member.
            homeImplement.getProfile(PreferenceUtils.getInstance(ProfileOtherUserActivity.this).getActiveToken(""), member);
        } catch (Exception e) {
            homeImplement.getProfile(PreferenceUtils.getInstance(ProfileOtherUserActivity.this).getActiveToken(""), model.getMemberID());
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.fragment_profile2);
        try {
            // Errors are swallowed here, so a missing extras bundle leaves member null, and the
            // profile request is then made with a null member.
            member = getIntent().getExtras().getString("memberId");
        } catch (Exception e) {
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        editImage.setVisibility(View.GONE);
        manage.setVisibility(View.GONE);

        // homeImplement is created here rather than in initPresenter, and it must exist before
        // onRefresh runs on the next line.
        homeImplement = new HomeImplement(this);
        onRefresh();

    }

    private void init(String memberID) {
        // Each factory receives 20 as its first argument. The favourites fragment gets no member
        // ID here; it receives one later through setMemberID in showData.
        myServicesProfileFragment = MyServicesProfileFragment.newInstance(20, memberID);
        myProjectsProfileFragment = MyProjectsProfileFragment.newInstance(20, memberID);
        favoriteProfileFragment = FavoriteProfileFragment.newInstance(20);
        fragments = new ArrayList<>();
        // The list order is the tab order: services at 0, favourites at 1, projects at 2. Titles
        // are matched to these by index.
        fragments.add(myServicesProfileFragment);
        fragments.add(favoriteProfileFragment);
        fragments.add(myProjectsProfileFragment);

        context = this;
        mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 pages on each side of the current one keeps all three fragments alive, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.backgroundTop));

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showMessage(BaseResponse message) {
    }

    @Override
    public void refreshData(Object data) {
    }


    class MainAdapter extends FragmentStatePagerAdapter {
        /**
         * The titles are read when the adapter is built. The string array needs at least as many
         * entries as there are fragments, because getPageTitle indexes it by page position.
         */
        private final String[] titles = getResources().getStringArray(R.array.main_tab_type2);
        private List<BaseFragment> mFragments;

        public MainAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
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
            return titles[position];
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showData(Object data) {
        UserModel userModel = (UserModel) data;
        userNameTV.setText(userModel.getName());
        favoriteTV.setText(userModel.getCountFavorite());
        ratingTV.setText(Double.toString(userModel.getCountRate()));
        PreferenceUtils.getInstance(this).setOthersID(userModel.getMemberID());
        projectTV.setText(userModel.getCountService());
        // init must run before the code below. It sets context, which the window manager lookup
        // and the px2dp calls use, and it creates the three fragments whose setMemberID is called
        // at the end. Every response rebuilds the fragments and the adapter.
        init(userModel.getMemberID());
        // The avatar is scaled to 100 by 100 pixels and cropped to a circle. The default avatar
        // shows while the image loads and if loading fails.
        Picasso.get()
                .load(userModel.getAvatar())
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default)
                .resize(100, 100)
                .transform(new CropCircleTransformation())
                .into(userImage);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int widthPixel = metrics.widthPixels;
        // The cover's width is the screen width converted with px2dp, and its height is half the
        // screen width converted the same way. Halving uses integer division, so a 1081 px screen
        // gives 540 before conversion. centerCrop fills this box and trims the overflow.
        Picasso.get()
                .load(userModel.getCoverUrl())
                .placeholder(R.drawable.banner_holder_gray_square)
                .error(R.drawable.banner_holder_gray_square)
                .resize((int) DensityUtils.px2dp(context, widthPixel), (int) DensityUtils.px2dp(context, widthPixel / 2))
                .centerCrop()
                .into(wallpaperImage);


        myServicesProfileFragment.setMemberID(userModel.getMemberID());
        myProjectsProfileFragment.setMemberID(userModel.getMemberID());
        favoriteProfileFragment.setMemberID(userModel.getMemberID());
    }
}
