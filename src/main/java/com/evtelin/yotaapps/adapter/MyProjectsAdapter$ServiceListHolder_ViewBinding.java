/*
 * Finds the five child views of a project row by id, stores them in
 * MyProjectsAdapter.ServiceListHolder, and sets them to null again on unbind. All lookups happen
 * in the constructor, and each fails with an exception naming the quoted field if its id is
 * missing or its view has another type.
 */
package com.evtelin.yotaapps.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class MyProjectsAdapter$ServiceListHolder_ViewBinding implements Unbinder {
  private MyProjectsAdapter.ServiceListHolder target;

  @UiThread
  public MyProjectsAdapter$ServiceListHolder_ViewBinding(MyProjectsAdapter.ServiceListHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", CustomTextView.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.locationTV, "field 'locationTV'", CustomTextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.descriptionTV, "field 'descriptionTV'", CustomTextView.class);
    target.bidTV = Utils.findRequiredViewAsType(source, R.id.bidTV, "field 'bidTV'", CustomTextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectsAdapter.ServiceListHolder target = this.target;
    // Clearing target before the fields means a second unbind finds null here and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.locationTV = null;
    target.descriptionTV = null;
    target.bidTV = null;
    target.frameLayout = null;
  }
}
