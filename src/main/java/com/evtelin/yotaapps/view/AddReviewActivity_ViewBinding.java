/*
 * Binds the title, review input and rating bar of an AddReviewActivity layout into its fields, and
 * routes clicks on reviewBT to onViewClicked. unbind clears those fields and removes the listener,
 * and it may be called only once.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class AddReviewActivity_ViewBinding implements Unbinder {
  private AddReviewActivity target;

  /**
   * Holds reviewBT, which has no field on the activity, so unbind can remove its listener.
   */
  private View reviewBTView;

  @UiThread
  public AddReviewActivity_ViewBinding(AddReviewActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReviewActivity_ViewBinding(final AddReviewActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.reviewTextInput = Utils.findRequiredViewAsType(source, R.id.reviewTextInput, "field 'reviewTextInput'", TextInputLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    // Butter Knife throws here if the layout has no reviewBT.
    view = Utils.findRequiredView(source, R.id.reviewBT, "method 'onViewClicked'");
    reviewBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReviewActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.reviewTextInput = null;
    target.ratingBar = null;

    reviewBTView.setOnClickListener(null);
    reviewBTView = null;
  }
}
