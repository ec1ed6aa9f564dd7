/*
 * Base for every screen. onCreate calls the subclass hooks in a fixed order, and this class
 * supplies the IBaseView helpers for a progress dialog, toasts and closing. A single
 * ProgressDialog is created on first use and then reused, so all show and hide calls act on the
 * same dialog.
 */
package com.evtelin.yotaapps.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

/**
 * Every screen sets its layout in initContentView; the views are bound before initPresenter and
 * initView run.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        // ButterKnife looks up views in the layout just set, so binding before initContentView
        // would not find them.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
    }

    public abstract void initContentView();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public FragmentManager getBaseFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * A new transaction on each call; the caller commits it.
     */
    public FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        // commit schedules the transaction, so the fragment is added on a later pass of the main
        // thread, not before this method returns.
        getFragmentTransaction().add(containerId, fragment, tag).commit();
    }

    public void hideFragment(Fragment fragment) {
        getFragmentTransaction().hide(fragment).commit();
    }

    @Override
    public void showProgressDialog(boolean cancelable, String message) {
        // While the activity is finishing, no dialog is created or shown.
        if (isFinishing()) return;
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        // A dialog already on screen only gets its message and cancelable flag updated, so
        // repeated calls do not stack dialogs.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void showProgressDialog(String message) {
        showProgressDialog(true, message);
    }

    @Override
    public void showProgressDialog() {
        // Ends, through showProgressDialog(boolean), at the two-argument form with cancelable true
        // and an empty message.
        showProgressDialog(true);
    }

    @Override
    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(cancelable, "");
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing when no dialog was ever made or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showToast(int messageResource) {
        Toast.makeText(this, messageResource, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }
}
