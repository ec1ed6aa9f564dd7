/*
 * Connects ServiceProblemRequestActivity to its layout: it looks up the title and reasonInput
 * views by id and stores them in the activity's fields. It attaches click listeners that forward
 * the send button to onViewClicked and the cancel button to onCancel. unbind reverses all of this
 * once.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ServiceProblemRequestActivity_ViewBinding implements Unbinder {
  private ServiceProblemRequestActivity target;

  private View view7f0902a8;

  private View view7f0900d3;

  @UiThread
  public ServiceProblemRequestActivity_ViewBinding(ServiceProblemRequestActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProblemRequestActivity_ViewBinding(final ServiceProblemRequestActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type; the description string names the field in
    // that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.reasonInput = Utils.findRequiredViewAsType(source, R.id.reasonInput, "field 'reasonInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendBT, "method 'onViewClicked'");
    // Kept so unbind can detach this listener later.
    view7f0902a8 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so one tap cannot
    // open several confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "method 'onCancel'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProblemRequestActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.reasonInput = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
  }
}
