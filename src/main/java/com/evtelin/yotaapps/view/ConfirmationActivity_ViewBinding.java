/*
 * Connects ConfirmationActivity to its layout. It finds the payment amount, status, id and title
 * views under a root view, stores them in the activity's fields, and makes a tap on finishBT call
 * onFinish with the tapped view. Each lookup fails fast when an id is missing. unbind nulls the
 * fields, removes the click listener, and throws if the binding was already cleared.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ConfirmationActivity_ViewBinding implements Unbinder {
    private ConfirmationActivity target;

    /**
     * Kept only so that unbind can detach the listener from the finish button.
     */
    private View finishBTView;

    @UiThread
    public ConfirmationActivity_ViewBinding(ConfirmationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmationActivity_ViewBinding(final ConfirmationActivity target, View source) {
        this.target = target;

        View view;
        target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.paymentAmount, "field 'paymentAmount'", TextView.class);
        target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.paymentStatus, "field 'paymentStatus'", TextView.class);
        target.paymentId = Utils.findRequiredViewAsType(source, R.id.paymentId, "field 'paymentId'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.finishBT, "method 'onFinish'");
        finishBTView = view;
        // Debounced, so a quick double tap calls onFinish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFinish(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any later unbind call hits the check
        // above.
        this.target = null;

        target.paymentAmount = null;
        target.paymentStatus = null;
        target.paymentId = null;
        target.title = null;

        finishBTView.setOnClickListener(null);
        finishBTView = null;
    }
}
