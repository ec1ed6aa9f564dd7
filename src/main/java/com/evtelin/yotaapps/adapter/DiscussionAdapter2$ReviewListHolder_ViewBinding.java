/*
 * Binds the five views of a DiscussionAdapter2.ReviewListHolder by id from the row view: image,
 * name, rating bar, message and time. Each lookup fails with an exception when the id is missing
 * or the view is of another type, and unbind clears them.
 */
package com.evtelin.yotaapps.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class DiscussionAdapter2$ReviewListHolder_ViewBinding implements Unbinder {
  private DiscussionAdapter2.ReviewListHolder target;

  @UiThread
  public DiscussionAdapter2$ReviewListHolder_ViewBinding(DiscussionAdapter2.ReviewListHolder target,
      View source) {
    this.target = target;

    // The quoted field names are used only in the failure message of the lookup.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.userNameTV, "field 'userNameTV'", CustomTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.messageTV, "field 'messageTV'", CustomTextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", CustomTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DiscussionAdapter2.ReviewListHolder target = this.target;
    // Unbind works once: the target is cleared before its fields, so calling it again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userNameTV = null;
    target.ratingBar = null;
    target.messageTV = null;
    target.timeTV = null;
  }
}
