/*
 * Binds CategoryFilterActivity's list, title and swipe-refresh views from a root view, and routes
 * clicks on the okBT button to the activity's onClick method. The one-argument constructor
 * searches from the window's decor view, so the activity's content view must already be set.
 * unbind clears every field it set and detaches the listener. It can run only once: a second call
 * throws because target is already null.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class CategoryFilterActivity_ViewBinding implements Unbinder {
    private CategoryFilterActivity target;

    /**
     * Kept so unbind can remove the click listener it attached, since the activity holds no field
     * for this button.
     */
    private View okBTView;

    @UiThread
    public CategoryFilterActivity_ViewBinding(CategoryFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryFilterActivity_ViewBinding(final CategoryFilterActivity target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The lookup fails at bind time when no view with this id exists in the layout.
        view = Utils.findRequiredView(source, R.id.okBT, "method 'onClick'");
        okBTView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFilterActivity target = this.target;
        // Guards against a second unbind, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.title = null;
        target.swipeRefreshLayout = null;

        okBTView.setOnClickListener(null);
        okBTView = null;
    }
}
