/*
 * Binds ImageViewFragment's single pinchImageView field from the inflated view and clears it on
 * unbind; the lookup throws if pinchImage is missing or is not a PinchImageView.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.PinchImageView;

public class ImageViewFragment_ViewBinding implements Unbinder {
    private ImageViewFragment target;

    @UiThread
    public ImageViewFragment_ViewBinding(ImageViewFragment target, View source) {
        this.target = target;

        target.pinchImageView = Utils.findRequiredViewAsType(source, R.id.pinchImage, "field 'pinchImageView'", PinchImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ImageViewFragment target = this.target;
        // A second unbind call throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinchImageView = null;
    }
}
