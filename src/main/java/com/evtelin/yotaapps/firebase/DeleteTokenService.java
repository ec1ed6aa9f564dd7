package com.evtelin.yotaapps.firebase;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

/**
 * Started after a forced logout: deletes this device's push token (and its instance id) on the
 * service's worker thread, since deleteInstanceId may not run on the main thread.
 */
public class DeleteTokenService extends IntentService {
    private static final String TAG = "DeleteTokenService";

    public DeleteTokenService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            Log.e(TAG, "deleteInstanceId: " + e.getMessage());
        }
    }
}
