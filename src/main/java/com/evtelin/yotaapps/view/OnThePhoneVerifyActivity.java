package com.evtelin.yotaapps.view;

import android.content.Intent;

import com.evtelin.yotaapps.utils.PreferenceUtils;

/**
 * Verifies the code sent after registering ("type" "1") or logging in by phone ("type" "3"), as
 * OnThePhoneChangeDataActivity does; a verified member is logged in and goes to MainActivity.
 */
public class OnThePhoneVerifyActivity extends OnThePhoneChangeDataActivity {

    @Override
    protected void onVerified() {
        PreferenceUtils.getInstance(this).setLogin("1");
        startActivity(new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
