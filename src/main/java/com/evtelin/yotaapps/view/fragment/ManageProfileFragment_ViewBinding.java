/*
 * Connects ManageProfileFragment's views and click handlers to a given root view and clears them
 * again on unbind. The constructor looks up the switch and three text views by id and assigns them
 * straight into the fragment's package-visible fields. It then attaches click listeners that call
 * topUp and onShareReferral, and unbind reverses every step.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ManageProfileFragment_ViewBinding implements Unbinder {
  private ManageProfileFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View view2131296945;

  private View view2131297046;

  @UiThread
  public ManageProfileFragment_ViewBinding(final ManageProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, so a layout change surfaces at bind time rather than at first use.
    target.serviceStatus = Utils.findRequiredViewAsType(source, R.id.serviceStatus, "field 'serviceStatus'", SwitchCompat.class);
    target.balanceTV = Utils.findRequiredViewAsType(source, R.id.balanceTV, "field 'balanceTV'", CustomTextView.class);
    target.textAvailable = Utils.findRequiredViewAsType(source, R.id.textAvailable, "field 'textAvailable'", CustomTextView.class);
    target.referalCodeTV = Utils.findRequiredViewAsType(source, R.id.referalCodeTV, "field 'referalCodeTV'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.topupTV, "method 'topUp'");
    view2131297046 = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap opens the payment screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topUp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCodeLL, "method 'onShareReferral'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareReferral();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageProfileFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceStatus = null;
    target.balanceTV = null;
    target.textAvailable = null;
    target.referalCodeTV = null;

    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
  }
}
