package com.evtelin.yotaapps;

import android.app.Application;

/**
 * The application: gives the app-wide context to classes that have none, and remembers whether a
 * chat screen is open, so that a push for it is not shown as a notification.
 */
public class BaseApplication extends Application {

    private static BaseApplication application;
    private static boolean chatActivityOpen;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public static String getAppCacheDir() {
        return application.getCacheDir().getAbsolutePath();
    }

    public static boolean isChatActivityOpen() {
        return chatActivityOpen;
    }

    public static void setChatActivityOpen(boolean open) {
        chatActivityOpen = open;
    }
}
