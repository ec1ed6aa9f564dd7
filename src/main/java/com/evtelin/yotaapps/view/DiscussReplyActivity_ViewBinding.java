/*
 * Finds the recycler view, swipe-refresh layout and title under a root view and assigns them to
 * DiscussReplyActivity's fields, failing if any id is missing from the layout. No click handlers
 * are attached. unbind sets the three fields back to null and throws if called twice, since target
 * is cleared on the first call.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class DiscussReplyActivity_ViewBinding implements Unbinder {
    private DiscussReplyActivity target;

    @UiThread
    public DiscussReplyActivity_ViewBinding(DiscussReplyActivity target) {
        // Searches from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscussReplyActivity_ViewBinding(DiscussReplyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.title = null;
    }
}
