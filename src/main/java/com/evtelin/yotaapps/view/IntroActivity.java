/*
 * Decides at launch between the main screen and the intro pages. The stored login value "1", which
 * OnThePhoneVerifyActivity writes after a verified code, skips straight to MainActivity. Otherwise
 * a three-page pager is filled, and each press of the next button advances it until the last page,
 * where the press opens LoginActivity.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.MyViewPagerAdapter;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.view.intro.FirstIntro;
import com.evtelin.yotaapps.view.intro.SecondIntro;
import com.evtelin.yotaapps.view.intro.ThirdIntro;

/**
 * The launcher: a logged-in member goes straight to MainActivity, anyone else pages through the
 * three intro pages and then logs in.
 */
public class IntroActivity extends BaseActivity {

    @BindView(R.id.introPager)
    ViewPager introPager;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_intro);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any other stored value shows the intro, including the empty default and the empty string
        // that logout writes.
        if (PreferenceUtils.getInstance(this).getLogin("").equals("1")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragment(new Fragment[]{new FirstIntro(), new SecondIntro(), new ThirdIntro()});
        introPager.setAdapter(adapter);
    }

    @OnClick(R.id.nextIntroBT)
    public void onViewClicked() {
        // 2 is the last index of the three pages above, so adding a page means raising it; for
        // example, a press on index 1 moves to 2, and a press on index 2 opens the login screen
        // instead.
        if (introPager.getCurrentItem() < 2) {
            introPager.setCurrentItem(introPager.getCurrentItem() + 1);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
