/*
 * A BaseFragment page whose layout is intro_3; it reads no arguments and does no extra view setup
 * of its own.
 */
package com.evtelin.yotaapps.view.intro;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseFragment;

public class ThirdIntro extends BaseFragment {
    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.intro_3;
    }

    @Override
    public void initView() {

    }

}
