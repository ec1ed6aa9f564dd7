/*
 * The contract for screens that show or hide a progress dialog, show toasts, expose a Context and
 * close. BaseFragment fulfils it by delegating to its host activity.
 */
package com.evtelin.yotaapps.base;

import android.content.Context;

public interface IBaseView {
    void showProgressDialog(boolean cancelable, String message);

    void showProgressDialog(String message);

    void showProgressDialog();

    void showProgressDialog(boolean cancelable);

    void hideProgressDialog();

    void showToast(final int messageResource);

    void showToast(final String message);

    Context getContext();

    void close();
}
