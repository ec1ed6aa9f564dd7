/*
 * Connects LoginActivity to its layout. The constructor stores the email and password input
 * layouts and the register button in the activity's fields. It sends clicks on the login,
 * register, SMS login and forgot buttons to onViewClicked through debouncing listeners that ignore
 * rapid repeat taps. unbind clears those fields and all four listeners, and it may run only once
 * per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBTView;

  private View smsLoginBTView;

  private View forgotBTView;

  private View registerBTView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field or method if the layout lacks the id or
    // holds a different view type.
    target.emailTextInput = Utils.findRequiredViewAsType(source, R.id.emailTextInput, "field 'emailTextInput'", TextInputLayout.class);
    target.passwordTextInput = Utils.findRequiredViewAsType(source, R.id.passwordTextInput, "field 'passwordTextInput'", TextInputLayout.class);
    // The register button is looked up once and used twice: as the field, after a type check
    // against CustomTextView, and as a click source.
    view = Utils.findRequiredView(source, R.id.registerBT, "field 'registerBT' and method 'onViewClicked'");
    target.registerBT = Utils.castView(view, R.id.registerBT, "field 'registerBT'", CustomTextView.class);
    registerBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBT, "method 'onViewClicked'");
    loginBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smsLoginBT, "method 'onViewClicked'");
    smsLoginBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotBT, "method 'onViewClicked'");
    forgotBTView = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTextInput = null;
    target.passwordTextInput = null;
    target.registerBT = null;

    registerBTView.setOnClickListener(null);
    registerBTView = null;
    loginBTView.setOnClickListener(null);
    loginBTView = null;
    smsLoginBTView.setOnClickListener(null);
    smsLoginBTView = null;
    forgotBTView.setOnClickListener(null);
    forgotBTView = null;
  }
}
