/*
 * Looks up the seven child views of a service row by id and stores them in the ServiceListHolder's
 * fields, then sets those fields back to null on unbind. The constructor does every lookup at
 * once, and unbind may run only once per binding because it clears the stored holder before it
 * clears the fields.
 */
package com.evtelin.yotaapps.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ListMyServicesAdapter$ServiceListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ListMyServicesAdapter.ServiceListHolder target;

  @UiThread
  public ListMyServicesAdapter$ServiceListHolder_ViewBinding(ListMyServicesAdapter.ServiceListHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is absent from the
    // row or its view has another type, so the row layout must hold all seven ids.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", CustomTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", CustomTextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'addressTV'", CustomTextView.class);
    target.editIV = Utils.findRequiredViewAsType(source, R.id.editIV, "field 'editIV'", ImageView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMyServicesAdapter.ServiceListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.ratingBar = null;
    target.priceTV = null;
    target.addressTV = null;
    target.editIV = null;
    target.userImage = null;
    target.frameLayout = null;
  }
}
