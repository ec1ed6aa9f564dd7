/*
 * Finds the title, escrow and cash views under a root view and stores them in
 * ChoosePaymentMethodActivity's fields, failing fast if any id is missing from the layout. No
 * click handlers are attached here, since the activity sets its own listeners in initView. unbind
 * nulls the three fields and throws if it is called a second time.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ChoosePaymentMethodActivity_ViewBinding implements Unbinder {
    private ChoosePaymentMethodActivity target;

    @UiThread
    public ChoosePaymentMethodActivity_ViewBinding(ChoosePaymentMethodActivity target) {
        // Searches from the decor view, so setContentView must already have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoosePaymentMethodActivity_ViewBinding(ChoosePaymentMethodActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
        target.escrowLL = Utils.findRequiredViewAsType(source, R.id.escrowLL, "field 'escrowLL'", LinearLayout.class);
        target.cashLL = Utils.findRequiredViewAsType(source, R.id.cashLL, "field 'cashLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosePaymentMethodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.escrowLL = null;
        target.cashLL = null;
    }
}
