/*
 * Binds PinLocationActivity's locationTV field and sends clicks on the findBT view to findService.
 * It keeps a reference to that view so unbind can detach the listener. Both lookups throw if the
 * view is missing or has the wrong type.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class PinLocationActivity_ViewBinding implements Unbinder {
    private PinLocationActivity target;

    private View findBTView;

    @UiThread
    public PinLocationActivity_ViewBinding(PinLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PinLocationActivity_ViewBinding(final PinLocationActivity target, View source) {
        this.target = target;

        View view;
        target.locationTV = Utils.findRequiredViewAsType(source, R.id.locationTV, "field 'locationTV'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.findBT, "method 'findService'");
        findBTView = view;
        // DebouncingOnClickListener ignores taps that arrive before the current click has been
        // handled, so two quick taps do not run findService twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.findService();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PinLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationTV = null;

        // Removing the listener drops its reference to target, so the activity can no longer be
        // reached through the button.
        findBTView.setOnClickListener(null);
        findBTView = null;
    }
}
