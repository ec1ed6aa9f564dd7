/*
 * Looks up the activity's title text view by id and stores it in the activity's title field, then
 * clears that field when unbind is called.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class WaitingForReviewActivity_ViewBinding implements Unbinder {
  private WaitingForReviewActivity target;

  @UiThread
  public WaitingForReviewActivity_ViewBinding(WaitingForReviewActivity target) {
    // Uses the window's decor view as the search root, so the id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingForReviewActivity_ViewBinding(WaitingForReviewActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a CustomTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingForReviewActivity target = this.target;
    // A second unbind call throws, because the target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
