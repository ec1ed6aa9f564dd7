/*
 * Shows the recycler_view_no_toolbar layout and does nothing else: initView and managerArguments
 * are empty.
 */
package com.evtelin.yotaapps.view.fragment;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseFragment;

public class TransactionFragment extends BaseFragment {

    public TransactionFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_view_no_toolbar;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void managerArguments() {

    }
}
