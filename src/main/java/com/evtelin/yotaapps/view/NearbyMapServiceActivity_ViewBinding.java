/*
 * Assigns NearbyMapServiceActivity's tab layout, pager and title fields from views found under a
 * root view, and unbind sets them back to null. With the one-argument constructor the root is the
 * window's decor view, so the content view must already be set. Each lookup is required and fails
 * at bind time on a missing or mistyped view.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class NearbyMapServiceActivity_ViewBinding implements Unbinder {
    private NearbyMapServiceActivity target;

    @UiThread
    public NearbyMapServiceActivity_ViewBinding(NearbyMapServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearbyMapServiceActivity_ViewBinding(NearbyMapServiceActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyMapServiceActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.title = null;
    }
}
