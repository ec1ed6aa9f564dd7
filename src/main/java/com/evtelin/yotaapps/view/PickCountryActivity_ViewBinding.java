/*
 * Wires PickCountryActivity's recyclerView, swipeRefreshLayout and title fields to their views by
 * ID, and clears them again on unbind. The one-argument constructor searches the activity's whole
 * decor view. Each lookup throws an exception naming the field if the ID is absent or the view has
 * another type.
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

public class PickCountryActivity_ViewBinding implements Unbinder {
    private PickCountryActivity target;

    @UiThread
    public PickCountryActivity_ViewBinding(PickCountryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickCountryActivity_ViewBinding(PickCountryActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickCountryActivity target = this.target;
        // target also serves as the bound flag. It is nulled on the first call, so a second unbind
        // throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.title = null;
    }
}
