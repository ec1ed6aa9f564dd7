/*
 * Connects ServiceChatAsSellerFragment's annotated fields to views found in the inflated layout,
 * and sends debounced clicks on filterLL to onFilter. Each lookup is required, so a missing id
 * fails while binding. unbind clears the fields and the listener.
 */
package com.evtelin.yotaapps.view.fragment;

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

public class ServiceChatAsSellerFragment_ViewBinding implements Unbinder {
    private ServiceChatAsSellerFragment target;

    private View filterLLView;

    @UiThread
    public ServiceChatAsSellerFragment_ViewBinding(final ServiceChatAsSellerFragment target, View source) {
        this.target = target;

        View view;
        target.filterText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterText'", CustomTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.filterLL, "method 'onFilter'");
        filterLLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceChatAsSellerFragment target = this.target;
        // A second unbind throws rather than passing silently, because target is set to null on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterText = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Removing the listener drops its reference to the fragment held inside the anonymous
        // class.
        filterLLView.setOnClickListener(null);
        filterLLView = null;
    }
}
