/*
 * Shows a short or long toast using the application context from BaseApplication, so callers need
 * no Context of their own.
 */
package com.evtelin.yotaapps.utils.common;

import android.widget.Toast;

import com.evtelin.yotaapps.BaseApplication;

public class ToastUtils {

    public static void showShort(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_LONG).show();
    }
}
