/*
 * Connects BecomeValidatorActivity to its layout by finding the five annotated views and storing
 * them in the activity's fields. It also gives the two upload buttons and the submit button a
 * debouncing click listener that forwards to onViewClicked. The three button views are kept in
 * fields so unbind can detach their listeners and then drop every reference.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class BecomeValidatorActivity_ViewBinding implements Unbinder {
  private BecomeValidatorActivity target;

  private View uploadIDcardView;

  private View uploadIDcardWithPhotoView;

  private View becomeBTView;

  @UiThread
  public BecomeValidatorActivity_ViewBinding(BecomeValidatorActivity target) {
    // With no root given, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeValidatorActivity_ViewBinding(final BecomeValidatorActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing view, or one of another type, makes the helper throw
    // with the quoted field name in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameInput'", TextInputLayout.class);
    target.cardNumberInput = Utils.findRequiredViewAsType(source, R.id.cardNumberInput, "field 'cardNumberInput'", TextInputLayout.class);
    target.idCardNameIV = Utils.findRequiredViewAsType(source, R.id.idCardNameIV, "field 'idCardNameIV'", ImageView.class);
    target.idCardWithPhotoIV = Utils.findRequiredViewAsType(source, R.id.idCardWithPhotoIV, "field 'idCardWithPhotoIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.uploadIDcard, "method 'onViewClicked'");
    uploadIDcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadIDcardWithPhoto, "method 'onViewClicked'");
    uploadIDcardWithPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.becomeBT, "method 'onViewClicked'");
    becomeBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeValidatorActivity target = this.target;
    // Unbinding twice is an error, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.nameInput = null;
    target.cardNumberInput = null;
    target.idCardNameIV = null;
    target.idCardWithPhotoIV = null;

    // Listeners are removed before the references are cleared, so these views no longer call back
    // into the activity.
    uploadIDcardView.setOnClickListener(null);
    uploadIDcardView = null;
    uploadIDcardWithPhotoView.setOnClickListener(null);
    uploadIDcardWithPhotoView = null;
    becomeBTView.setOnClickListener(null);
    becomeBTView = null;
  }
}
