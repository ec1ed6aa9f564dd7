/*
 * Binds SummaryFragment's progressBar and balanceTV to views in the inflated layout and sends
 * debounced clicks on depositLL to onClick. Each lookup is required, so a missing id fails while
 * binding. unbind nulls the fields, removes the listener and throws if called twice.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class SummaryFragment_ViewBinding implements Unbinder {
    private SummaryFragment target;

    private View depositLLView;

    @UiThread
    public SummaryFragment_ViewBinding(final SummaryFragment target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.balanceTV = Utils.findRequiredViewAsType(source, R.id.balanceTV, "field 'balanceTV'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.depositLL, "method 'onClick'");
        depositLLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SummaryFragment target = this.target;
        // target is nulled on the first unbind, so calling it again is reported as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.balanceTV = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        depositLLView.setOnClickListener(null);
        depositLLView = null;
    }
}
