/*
 * Help menu with six rows, each opening another screen. Five of them open HelpAndDeskActivity with
 * an int "code" extra, and the account row opens SettingsActivity instead. The click wiring itself
 * lives in HelpFragment_ViewBinding.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.view.HelpAndDeskActivity;
import com.evtelin.yotaapps.view.SettingsActivity;

public class HelpFragment extends BaseFragment{


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_help;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void managerArguments() {

    }

    /**
     * All six ids share this handler, and the view's id picks the branch.
     */
    @OnClick({R.id.aboutYotaLL, R.id.aboutYotaServiceLL, R.id.accountLL, R.id.requestLL, R.id.reedemCodeLL, R.id.validatorLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aboutYotaLL:
                // The codes sent from this screen are 1, 2, 4, 5 and 6; no row sends 3.
                startActivity(new Intent(getActivity(), HelpAndDeskActivity.class).putExtra("code", 1));
                break;
            case R.id.aboutYotaServiceLL:
                startActivity(new Intent(getActivity(), HelpAndDeskActivity.class).putExtra("code", 2));
                break;
            case R.id.accountLL:
                // Carries no code extra, unlike the other rows.
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.requestLL:
                startActivity(new Intent(getActivity(), HelpAndDeskActivity.class).putExtra("code", 4));
                break;
            case R.id.reedemCodeLL:
                startActivity(new Intent(getActivity(), HelpAndDeskActivity.class).putExtra("code", 5));
                break;
            case R.id.validatorLL:
                startActivity(new Intent(getActivity(), HelpAndDeskActivity.class).putExtra("code", 6));
                break;
        }
    }
}
