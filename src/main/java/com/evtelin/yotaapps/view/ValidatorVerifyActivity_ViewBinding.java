/*
 * Binds ValidatorVerifyActivity's title and status text views from the layout, and unbind clears
 * them again. Both lookups are required, so a layout missing either id fails at bind time. unbind
 * works once, because after it nulls the target a second call throws.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ValidatorVerifyActivity_ViewBinding implements Unbinder {
    private ValidatorVerifyActivity target;

    @UiThread
    public ValidatorVerifyActivity_ViewBinding(ValidatorVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ValidatorVerifyActivity_ViewBinding(ValidatorVerifyActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
        target.statusApprove = Utils.findRequiredViewAsType(source, R.id.statusApprove, "field 'statusApprove'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ValidatorVerifyActivity target = this.target;
        // target is null only after an earlier unbind has already cleared the bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.statusApprove = null;
    }
}
