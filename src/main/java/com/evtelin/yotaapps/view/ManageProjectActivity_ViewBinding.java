/*
 * Connects ManageProjectActivity's annotated fields to views found under a root view, and routes
 * taps on the sort and filter buttons to its onViewClicked; unbind undoes both. The one-argument
 * constructor uses the window's decor view as the root, so the activity's layout must already be
 * set. Each lookup is required, so a missing or mistyped view fails at bind time rather than
 * later.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ManageProjectActivity_ViewBinding implements Unbinder {
    private ManageProjectActivity target;

    /**
     * Kept so unbind can remove the click listeners again.
     */
    private View sortButtonView;
    private View filterButtonView;

    @UiThread
    public ManageProjectActivity_ViewBinding(ManageProjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageProjectActivity_ViewBinding(final ManageProjectActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.sortButton, "method 'onViewClicked'");
        sortButtonView = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterButton, "method 'onViewClicked'");
        filterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageProjectActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.title = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners drops their captured reference to target, so the buttons no
        // longer hold the activity.
        sortButtonView.setOnClickListener(null);
        sortButtonView = null;
        filterButtonView.setOnClickListener(null);
        filterButtonView = null;
    }
}
