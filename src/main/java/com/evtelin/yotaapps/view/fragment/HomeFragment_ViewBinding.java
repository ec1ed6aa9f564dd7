/*
 * Wires HomeFragment's view fields and click handlers to the views of an inflated layout, and
 * later undoes that wiring. The constructor looks up each view by id in source, casts it to the
 * field's type and stores it on the target fragment. Views that also need a click handler are kept
 * in this object's own fields and given a debounced listener that forwards to the fragment. unbind
 * must be called once, after the constructor, and undoes both halves so the fragment and the views
 * stop referencing each other.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled in; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private HomeFragment target;

    /**
     * Each of these view fields holds one clickable view so unbind can remove its listener later;
     * they are the only view references this object keeps for itself.
     */
    private View view7f0900b4;
    private View view7f090246;
    private View view7f0901e7;
    private View view7f09028a;
    private View view7f090248;
    private View view7f09015e;
    private View view7f0900b9;
    private View view7f09029e;
    private View view7f090289;
    private View view7f090219;
    private View view7f090313;

    /**
     * Must run on the UI thread because it sets listeners on views. Each required lookup throws
     * IllegalStateException naming the quoted field or method when the id is missing from source,
     * and castView throws when the view is not of the requested class. A layout change that drops
     * or retypes one of these views therefore fails here, when binding, rather than on first use.
     * target is final because the anonymous listeners below capture it.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable lookup; each found view is cast into the
        // fragment field and also saved in the matching local field.
        View view;
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bannerRL, "field 'bannerRL' and method 'onViewClicked'");
        target.bannerRL = Utils.castView(view, R.id.bannerRL, "field 'bannerRL'", RelativeLayout.class);
        view7f0900b4 = view;
        // DebouncingOnClickListener ignores further clicks on any of these views until the main
        // thread gets past the current click, so a quick double tap does not run the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view except searchIV goes to this same onViewClicked, and the
                // passed view v is the only thing that tells the sources apart.
                target.onViewClicked(v);
            }
        });
        target.dividerProject = Utils.findRequiredViewAsType(source, R.id.dividerProject, "field 'dividerProject'", LinearLayout.class);
        target.dividerProject2 = Utils.findRequiredViewAsType(source, R.id.dividerProject2, "field 'dividerProject2'", LinearLayout.class);
        target.dividerProject3 = Utils.findRequiredViewAsType(source, R.id.dividerProject3, "field 'dividerProject3'", LinearLayout.class);
        target.dividerProject4 = Utils.findRequiredViewAsType(source, R.id.dividerProject4, "field 'dividerProject4'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.postProject, "field 'postProject' and method 'onViewClicked'");
        target.postProject = Utils.castView(view, R.id.postProject, "field 'postProject'", RelativeLayout.class);
        view7f090246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.manageProject, "field 'manageProject' and method 'onViewClicked'");
        target.manageProject = Utils.castView(view, R.id.manageProject, "field 'manageProject'", RelativeLayout.class);
        view7f0901e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchProject, "field 'searchProject' and method 'onViewClicked'");
        target.searchProject = Utils.castView(view, R.id.searchProject, "field 'searchProject'", RelativeLayout.class);
        view7f09028a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleProject = Utils.findRequiredViewAsType(source, R.id.titleProject, "field 'titleProject'", CustomTextView.class);
        target.titleService = Utils.findRequiredViewAsType(source, R.id.titleService, "field 'titleService'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.postService, "field 'postService' and method 'onViewClicked'");
        target.postService = Utils.castView(view, R.id.postService, "field 'postService'", RelativeLayout.class);
        view7f090248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exploreServices, "field 'exploreServices' and method 'onViewClicked'");
        target.exploreServices = Utils.castView(view, R.id.exploreServices, "field 'exploreServices'", RelativeLayout.class);
        view7f09015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.becomeValidator, "field 'becomeValidator' and method 'onViewClicked'");
        target.becomeValidator = Utils.castView(view, R.id.becomeValidator, "field 'becomeValidator'", RelativeLayout.class);
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.becomeValidatorTV = Utils.findRequiredViewAsType(source, R.id.becomeValidatorTV, "field 'becomeValidatorTV'", CustomTextView.class);
        target.descBecomeTV = Utils.findRequiredViewAsType(source, R.id.descBecomeTV, "field 'descBecomeTV'", CustomTextView.class);
        // The id seeAllCategory is bound to a field named seeAll, so searching by field name will
        // not find this id.
        view = Utils.findRequiredView(source, R.id.seeAllCategory, "field 'seeAll' and method 'onViewClicked'");
        target.seeAll = Utils.castView(view, R.id.seeAllCategory, "field 'seeAll'", LinearLayout.class);
        view7f09029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.seeAllTV = Utils.findRequiredViewAsType(source, R.id.seeAllTV, "field 'seeAllTV'", CustomTextView.class);
        // The id bitconiLayout feeds the field bitcoinLayout; the id spelling has to match the
        // layout exactly as it stands.
        target.bitcoinLayout = Utils.findRequiredViewAsType(source, R.id.bitconiLayout, "field 'bitcoinLayout'", LinearLayout.class);
        target.userLocation = Utils.findRequiredViewAsType(source, R.id.userLocationTV, "field 'userLocation'", CustomTextView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.searchIV, "field 'searchIV' and method 'onSearch'");
        target.searchIV = Utils.castView(view, R.id.searchIV, "field 'searchIV'", ImageView.class);
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // searchIV is the one view routed to onSearch, which takes no view argument.
                target.onSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.notificationIV, "field 'notificationIV' and method 'onViewClicked'");
        target.notificationIV = Utils.castView(view, R.id.notificationIV, "field 'notificationIV'", ImageView.class);
        view7f090219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dotNotif = Utils.findRequiredViewAsType(source, R.id.dotNotif, "field 'dotNotif'", ImageView.class);
        target.balanceTV = Utils.findRequiredViewAsType(source, R.id.balanceTV, "field 'balanceTV'", TextView.class);
        target.pointTV = Utils.findRequiredViewAsType(source, R.id.pointTV, "field 'pointTV'", TextView.class);
        // The id swipeRefresh maps to the field swipeRefreshLayout.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // topUpBT gets a listener but no fragment field, so view7f090313 is the only reference to
        // it and is what lets unbind clear its listener.
        view = Utils.findRequiredView(source, R.id.topUpBT, "method 'onViewClicked'");
        view7f090313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call fails at the check above.
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be collected while the
        // fragment object lives on. Any use after unbind then fails with NullPointerException
        // instead of touching stale views.
        target.slider = null;
        target.recyclerView = null;
        target.bannerRL = null;
        target.dividerProject = null;
        target.dividerProject2 = null;
        target.dividerProject3 = null;
        target.dividerProject4 = null;
        target.postProject = null;
        target.manageProject = null;
        target.searchProject = null;
        target.titleProject = null;
        target.titleService = null;
        target.postService = null;
        target.exploreServices = null;
        target.becomeValidator = null;
        target.becomeValidatorTV = null;
        target.descBecomeTV = null;
        target.seeAll = null;
        target.seeAllTV = null;
        target.bitcoinLayout = null;
        target.userLocation = null;
        target.nameTV = null;
        target.searchIV = null;
        target.notificationIV = null;
        target.dotNotif = null;
        target.balanceTV = null;
        target.pointTV = null;
        target.swipeRefreshLayout = null;

        // Each listener captured target, so leaving it in place would keep the fragment reachable
        // from the views and let a late click call into an unbound fragment.
        view7f0900b4.setOnClickListener(null);
        view7f0900b4 = null;
        view7f090246.setOnClickListener(null);
        view7f090246 = null;
        view7f0901e7.setOnClickListener(null);
        view7f0901e7 = null;
        view7f09028a.setOnClickListener(null);
        view7f09028a = null;
        view7f090248.setOnClickListener(null);
        view7f090248 = null;
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f09029e.setOnClickListener(null);
        view7f09029e = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090219.setOnClickListener(null);
        view7f090219 = null;
        view7f090313.setOnClickListener(null);
        view7f090313 = null;
    }
}
