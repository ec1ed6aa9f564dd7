/*
 * A BaseFragment page whose layout is intro_1; it reads no arguments and does no extra view setup
 * of its own.
 */
package com.evtelin.yotaapps.view.intro;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseFragment;

public class FirstIntro extends BaseFragment {
    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.intro_1;
    }

    @Override
    public void initView() {

    }

}
