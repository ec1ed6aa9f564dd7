/*
 * Stores the title and the e-mail input in the activity's fields and makes a tap on the send
 * button call onForgotPassword; unbind undoes both.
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

/**
 * Binds the title and the e-mail field and routes the send button's click to onForgotPassword().
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * The send button has no field in the activity; this field keeps it so unbind can remove its
   * listener.
   */
  private View sendBT;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.emailTextInput = Utils.findRequiredViewAsType(source, R.id.emailTextInput, "field 'emailTextInput'", TextInputLayout.class);
    View view;
    // Throws at once if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.sendBT, "method 'onForgotPassword'");
    sendBT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Guards against a second unbind, which would find target already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.emailTextInput = null;

    // Detaching the listener stops a late tap from reaching the unbound activity.
    sendBT.setOnClickListener(null);
    sendBT = null;
  }
}
