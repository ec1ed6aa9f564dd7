/*
 * Shows the settings screen and acts on it. The notification switch writes its state straight to
 * the preferences. The three text rows share one click handler, which opens the account screen,
 * opens the profile screen, or logs out. Logging out blanks the stored session values, starts
 * LoginActivity as a fresh task, starts DeleteTokenService and closes this screen.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.firebase.DeleteTokenService;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

/**
 * Account settings, profile editing, push notifications on or off, and logging out.
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.notificationSwitch)
    SwitchCompat notificationSwitch;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_settings);
        // The checked state is set before the listener is attached, so showing the stored state
        // does not write it back. With nothing stored, the switch starts on.
        notificationSwitch.setChecked(PreferenceUtils.getInstance(this).getNotificationOn(true));
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.getInstance(SettingsActivity.this).setNotificationOn(isChecked);
            }
        });
    }

    @OnClick({R.id.accountSettingTV, R.id.editProfileTV, R.id.logoutTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.accountSettingTV:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.editProfileTV:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;
            case R.id.logoutTV:
                // The same as the forced logout in HomeFragment.
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
                preferenceUtils.setActive("");
                preferenceUtils.setName("");
                // An empty login value makes IntroActivity show the intro on the next launch
                // instead of going straight to MainActivity.
                preferenceUtils.setLogin("");
                preferenceUtils.setReferalcode("");
                preferenceUtils.setFirebaseToken("");
                preferenceUtils.setValidator(false);
                // NEW_TASK together with CLEAR_TASK removes every activity of the task, so Back
                // cannot return to a logged-in screen.
                startActivity(new Intent(this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                startService(new Intent(this, DeleteTokenService.class));
                finish();
                break;
        }
    }
}
