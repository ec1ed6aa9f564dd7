/*
 * Connects PinLocationServiceFragment to its inflated views. The constructor looks up locationTV
 * and findBT in the source view and routes debounced clicks on findBT to findService. unbind
 * clears the fragment's field, detaches the click listener and drops both references. It can run
 * only once per binding instance, because the cleared target marks it as used.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class PinLocationServiceFragment_ViewBinding implements Unbinder {
  private PinLocationServiceFragment target;

  private View findBTView;

  @UiThread
  public PinLocationServiceFragment_ViewBinding(final PinLocationServiceFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails if the view is missing or has a different type. The string is the description used in
    // that error.
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.locationTV, "field 'locationTV'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.findBT, "method 'findService'");
    // Kept so that unbind can remove the click listener later.
    findBTView = view;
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
    PinLocationServiceFragment target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTV = null;

    findBTView.setOnClickListener(null);
    findBTView = null;
  }
}
