/*
 * Binds ReportProblemActivity's input and title views and routes clicks on both the send and
 * cancel buttons to the single onViewClicked handler, which tells them apart by view id. Required
 * views must exist under the decor view or binding throws. unbind clears the fields and listeners
 * and may run only once.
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

public class ReportProblemActivity_ViewBinding implements Unbinder {
  private ReportProblemActivity target;

  private View sendBTView;

  private View cancelBTView;

  @UiThread
  public ReportProblemActivity_ViewBinding(ReportProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportProblemActivity_ViewBinding(final ReportProblemActivity target, View source) {
    this.target = target;

    View view;
    target.reportTextInput = Utils.findRequiredViewAsType(source, R.id.reportTextInput, "field 'reportTextInput'", TextInputLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.sendBT, "method 'onViewClicked'");
    sendBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the switch on its id can pick the send branch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "method 'onViewClicked'");
    cancelBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportProblemActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportTextInput = null;
    target.title = null;

    sendBTView.setOnClickListener(null);
    sendBTView = null;
    cancelBTView.setOnClickListener(null);
    cancelBTView = null;
  }
}
