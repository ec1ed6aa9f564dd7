/*
 * Connects a NearbyMapServiceFragment to its layout. The seek bar and range text are found by id
 * and stored in the fragment, and taps on the setLocationBT button go through a debounced listener
 * to onClick. unbind clears all of this once and throws if it is called again.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class NearbyMapServiceFragment_ViewBinding implements Unbinder {
    private NearbyMapServiceFragment target;

    private View view2131296944;

    /**
     * A missing id or a view of the wrong type makes Utils throw during binding.
     */
    @UiThread
    public NearbyMapServiceFragment_ViewBinding(final NearbyMapServiceFragment target, View source) {
        this.target = target;

        View view;
        target.radiusBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'radiusBar'", SeekBar.class);
        target.rangeTV = Utils.findRequiredViewAsType(source, R.id.rangeTV, "field 'rangeTV'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.setLocationBT, "method 'onClick'");
        view2131296944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyMapServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radiusBar = null;
        target.rangeTV = null;

        // Removing the listener drops the button's reference to the fragment.
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
    }
}
