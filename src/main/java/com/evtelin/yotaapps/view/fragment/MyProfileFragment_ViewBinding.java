/*
 * Connects a MyProfileFragment to its inflated layout. The constructor finds each required child
 * view by id, casts it and stores it in the fragment's fields. It then attaches debounced click
 * listeners that forward taps on the editImage and manage views to onChangeImage and onManage.
 * unbind undoes all of this, clearing the fragment's fields and the listeners, and it may succeed
 * only once per binding.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class MyProfileFragment_ViewBinding implements Unbinder {
    private MyProfileFragment target;

    /**
     * Kept so unbind can remove the click listener from the editImage view; view2131296742 does
     * the same for the manage view.
     */
    private View view2131296582;

    private View view2131296742;

    /**
     * Every lookup is required: a missing id, or a view of another type, makes Utils throw, and
     * the quoted string names the field or method in that error.
     */
    @UiThread
    public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
        this.target = target;

        View view;
        target.favoriteTV = Utils.findRequiredViewAsType(source, R.id.favoriteTV, "field 'favoriteTV'", CustomTextView.class);
        target.ratingTV = Utils.findRequiredViewAsType(source, R.id.ratingTV, "field 'ratingTV'", CustomTextView.class);
        target.projectTV = Utils.findRequiredViewAsType(source, R.id.projectTV, "field 'projectTV'", CustomTextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
        target.wallpaperImage = Utils.findRequiredViewAsType(source, R.id.wallpaperImage, "field 'wallpaperImage'", ImageView.class);
        target.userNameTV = Utils.findRequiredViewAsType(source, R.id.userNameTV, "field 'userNameTV'", CustomTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.editImage, "method 'onChangeImage'");
        view2131296582 = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has run again, so one double tap does not call onChangeImage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeImage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manage, "method 'onManage'");
        view2131296742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManage(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProfileFragment target = this.target;
        // target is nulled before anything else, so a second unbind call fails with this exception
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.favoriteTV = null;
        target.ratingTV = null;
        target.projectTV = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.userImage = null;
        target.wallpaperImage = null;
        target.userNameTV = null;
        target.progressBar = null;

        // Removing the listeners drops the views' references to the fragment, which the anonymous
        // listeners captured.
        view2131296582.setOnClickListener(null);
        view2131296582 = null;
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
    }
}
