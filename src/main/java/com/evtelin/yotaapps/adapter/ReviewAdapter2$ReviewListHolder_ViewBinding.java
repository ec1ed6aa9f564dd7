/*
 * Connects a review row holder's five view fields to the views in its row layout and later
 * releases them. The constructor looks up each view by id inside the given source view and casts
 * it to the field's type. unbind clears the stored holder first and then nulls every field, so a
 * second unbind call throws instead of running twice.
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

public class ReviewAdapter2$ReviewListHolder_ViewBinding implements Unbinder {
  private ReviewAdapter2.ReviewListHolder target;

  @UiThread
  public ReviewAdapter2$ReviewListHolder_ViewBinding(ReviewAdapter2.ReviewListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the layout lacks that id or holds a view of
    // another type.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.userNameTV, "field 'userNameTV'", CustomTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.messageTV, "field 'messageTV'", CustomTextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAdapter2.ReviewListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userNameTV = null;
    target.ratingBar = null;
    target.messageTV = null;
    target.timeTV = null;
  }
}
