/*
 * Binds AddDiscussActivity's title, service name views and review input from the given root, and
 * routes clicks on the send row through a debouncing listener to the no-argument onViewClicked.
 * unbind, allowed once, nulls the fields and removes that listener.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class AddDiscussActivity_ViewBinding implements Unbinder {
  private AddDiscussActivity target;

  private View sendRLView;

  @UiThread
  public AddDiscussActivity_ViewBinding(AddDiscussActivity target) {
    // Uses the window decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiscussActivity_ViewBinding(final AddDiscussActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.serviceNameTV = Utils.findRequiredViewAsType(source, R.id.serviceNameTV, "field 'serviceNameTV'", CustomTextView.class);
    target.serviceNameTitleTV = Utils.findRequiredViewAsType(source, R.id.serviceNameTitleTV, "field 'serviceNameTitleTV'", CustomTextView.class);
    // Throws IllegalStateException if the view is absent or is not a TextInputLayout.
    target.reviewTextInput = Utils.findRequiredViewAsType(source, R.id.reviewTextInput, "field 'reviewTextInput'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.sendRL, "method 'onViewClicked'");
    sendRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the target handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiscussActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.serviceNameTV = null;
    target.serviceNameTitleTV = null;
    target.reviewTextInput = null;

    // Removing the listener drops its captured reference to the activity.
    sendRLView.setOnClickListener(null);
    sendRLView = null;
  }
}
