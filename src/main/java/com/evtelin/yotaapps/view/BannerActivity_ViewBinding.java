/*
 * Binds BannerActivity's annotated view fields to the views in its layout. The constructor looks
 * up each id in the source view and assigns it to the matching field on the target. unbind clears
 * the fields and can run only once.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target) {
    // Uses the window's decor view as the source, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.imageBanner, "field 'imageBanner'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", CustomTextView.class);
    target.subTitleTV = Utils.findRequiredViewAsType(source, R.id.subTitleTV, "field 'subTitleTV'", CustomTextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", CustomTextView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleToolbar'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBanner = null;
    target.titleTV = null;
    target.subTitleTV = null;
    target.contentTV = null;
    target.titleToolbar = null;
  }
}
