/*
 * A base Fragment that inflates its layout once, binds ButterKnife views to it and keeps that View
 * for reuse. It also forwards the IBaseView progress and toast calls to the hosting BaseActivity.
 * Subclasses supply the layout resource, initView and managerArguments. onCreate runs
 * managerArguments only when an arguments Bundle exists, and onCreateView then inflates, binds and
 * calls initView on the first call only. Later calls return the same View. Every forwarded UI call
 * is dropped while the fragment is not added or is being removed.
 */
package com.evtelin.yotaapps.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * Holds the one inflated View for this fragment instance, so bound fields and initView state
     * survive when the view is requested again.
     */
    public View mLayoutView;
    private BaseActivity mActivity;
    /**
     * A plain flag; this class only reads and writes it through the accessors below.
     */
    boolean isHiddenService;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments Bundle, managerArguments is never called, so subclasses must not
        // depend on it for required setup.
        if (getArguments() != null) {
            managerArguments();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the already inflated layout, detaching it from its previous parent
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            // A View can have only one parent, and returning it while still attached to the old
            // container would fail when the fragment adds it again.
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            // Binding happens before initView so that the ButterKnife fields are set when initView
            // runs. Both run once per instance, because later calls take the reuse branch.
            ButterKnife.bind(this, mLayoutView);
            initView();
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the returned View is attached by the fragment machinery,
        // not here.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    protected abstract void managerArguments();

    public abstract int getLayoutRes();

    public abstract void initView();

    private boolean getStatus() {
        // True only while attached and not being removed; the show and hide calls below return
        // early otherwise.
        return isAdded() && !isRemoving();
    }

    public BaseActivity getBaseActivity() {
        // Caches the cast host. This throws ClassCastException if the host is not a BaseActivity.
        // If called before attachment, null is not cached, so a later call tries again.
        if (mActivity == null) mActivity = (BaseActivity) getActivity();
        return mActivity;
    }

    @Override
    public void showProgressDialog(boolean cancelable, String message) {
        if (!getStatus()) return;
        BaseActivity activity = getBaseActivity();
        if (activity != null) activity.showProgressDialog(cancelable, message);
    }

    @Override
    public void showProgressDialog(String message) {
        // Chain of defaults: with only a message, cancelable is true. With no arguments, the call
        // goes through showProgressDialog(true), which ends as (true, "").
        showProgressDialog(true, message);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(true);
    }

    @Override
    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(cancelable, "");
    }

    @Override
    public void hideProgressDialog() {
        if (!getStatus()) return;
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) baseActivity.hideProgressDialog();
    }

    @Override
    public void showToast(int messageResource) {
        if (!getStatus()) return;
        BaseActivity activity = getBaseActivity();
        if (activity != null) activity.showToast(messageResource);
    }

    @Override
    public void showToast(String message) {
        if (!getStatus()) return;
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) baseActivity.showToast(message);
    }

    @Override
    public Context getContext() {
        // Returns the hosting Activity as the Context, so it is null whenever the fragment is
        // detached.
        return getActivity();
    }

    @Override
    public void close() {
    }

    public boolean isHiddenService() {
        return isHiddenService;
    }

    public void setHiddenService(boolean hiddenService) {
        isHiddenService = hiddenService;
    }
}
