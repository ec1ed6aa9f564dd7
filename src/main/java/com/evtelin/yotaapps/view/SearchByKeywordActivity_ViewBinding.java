/*
 * Binds the views and click handlers declared by annotations on SearchByKeywordActivity, then
 * detaches them again. The constructor looks up three required views into the activity's fields
 * and routes clicks on both the sort and filter buttons to onViewClicked, which tells them apart
 * by view id. unbind reverses this and may run only once per binding.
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

import com.arlib.floatingsearchview.FloatingSearchView;
import com.evtelin.yotaapps.R;

public class SearchByKeywordActivity_ViewBinding implements Unbinder {
    private SearchByKeywordActivity target;

    /**
     * Both button views are kept so unbind can remove their click listeners.
     */
    private View sortButtonView;
    private View filterButtonView;

    @UiThread
    public SearchByKeywordActivity_ViewBinding(SearchByKeywordActivity target) {
        // Uses the window's decor view as the root for all lookups, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchByKeywordActivity_ViewBinding(final SearchByKeywordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.floatingSearchView = Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'floatingSearchView'", FloatingSearchView.class);
        view = Utils.findRequiredView(source, R.id.sortButton, "method 'onViewClicked'");
        sortButtonView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterButton, "method 'onViewClicked'");
        filterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchByKeywordActivity target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners drops the references to the activity's views and to the
        // activity itself.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.floatingSearchView = null;

        sortButtonView.setOnClickListener(null);
        sortButtonView = null;
        filterButtonView.setOnClickListener(null);
        filterButtonView = null;
    }
}
