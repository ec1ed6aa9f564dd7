/*
 * Looks up six text views by id within a root view and stores them in the matching fields of a
 * DoneServiceBuyerActivity, then clears those fields on unbind. Every lookup is required, so the
 * activity's layout must already be set when the constructor runs. unbind may run only once,
 * because it nulls its own target reference and a second call throws.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class DoneServiceBuyerActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private DoneServiceBuyerActivity target;

  @UiThread
  public DoneServiceBuyerActivity_ViewBinding(DoneServiceBuyerActivity target) {
    // The window's decor view is the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoneServiceBuyerActivity_ViewBinding(DoneServiceBuyerActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.serviceNameTV = Utils.findRequiredViewAsType(source, R.id.serviceNameTV, "field 'serviceNameTV'", CustomTextView.class);
    target.dateFinishTV = Utils.findRequiredViewAsType(source, R.id.dateFinishTV, "field 'dateFinishTV'", CustomTextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.descriptionTV, "field 'descriptionTV'", CustomTextView.class);
    target.sellerNameTV = Utils.findRequiredViewAsType(source, R.id.sellerNameTV, "field 'sellerNameTV'", CustomTextView.class);
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.amountTV, "field 'amountTV'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoneServiceBuyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.serviceNameTV = null;
    target.dateFinishTV = null;
    target.descriptionTV = null;
    target.sellerNameTV = null;
    target.amountTV = null;
  }
}
