/*
 * Looks up the eleven views ProfileOtherUserActivity uses and assigns them to its fields: the
 * counter and name labels, the tab layout, the pager, the images and the progress overlay. unbind
 * sets every one back to null. Every lookup is required: a missing ID, or a view of another type,
 * throws an exception naming the field, such as field 'mViewPager'.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ProfileOtherUserActivity_ViewBinding implements Unbinder {
    private ProfileOtherUserActivity target;

    @UiThread
    public ProfileOtherUserActivity_ViewBinding(ProfileOtherUserActivity target) {
        // The activity's decor view is the search root, so the views may sit anywhere in its
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileOtherUserActivity_ViewBinding(ProfileOtherUserActivity target, View source) {
        // The activity is kept so that unbind can later clear the same instance's fields.
        this.target = target;

        target.favoriteTV = Utils.findRequiredViewAsType(source, R.id.favoriteTV, "field 'favoriteTV'", CustomTextView.class);
        target.ratingTV = Utils.findRequiredViewAsType(source, R.id.ratingTV, "field 'ratingTV'", CustomTextView.class);
        target.projectTV = Utils.findRequiredViewAsType(source, R.id.projectTV, "field 'projectTV'", CustomTextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.manage = Utils.findRequiredViewAsType(source, R.id.manage, "field 'manage'", LinearLayout.class);
        target.editImage = Utils.findRequiredViewAsType(source, R.id.editImage, "field 'editImage'", ImageView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
        target.wallpaperImage = Utils.findRequiredViewAsType(source, R.id.wallpaperImage, "field 'wallpaperImage'", ImageView.class);
        target.userNameTV = Utils.findRequiredViewAsType(source, R.id.userNameTV, "field 'userNameTV'", CustomTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileOtherUserActivity target = this.target;
        // target also serves as the bound flag. It is cleared before the fields, so a second
        // unbind throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.favoriteTV = null;
        target.ratingTV = null;
        target.projectTV = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.manage = null;
        target.editImage = null;
        target.userImage = null;
        target.wallpaperImage = null;
        target.userNameTV = null;
        target.progressBar = null;
    }
}
