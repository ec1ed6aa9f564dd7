/*
 * Wires LoginByPhoneActivity's annotated fields and click handler to views found by ID in a source
 * view, and undoes that wiring in unbind. The constructor looks up each required view and casts it
 * to its field's type. For phoneCode, loginBT and pickCountryLL it also attaches a debouncing
 * listener that calls onViewClicked. unbind nulls the activity's fields and detaches the three
 * listeners, and may be called only once.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already spent.
   */
  private LoginByPhoneActivity target;

  /**
   * Kept only so unbind can detach the listener; pickCountryClickView below has no matching
   * activity field.
   */
  private View phoneCodeClickView;

  private View loginBTClickView;

  private View pickCountryClickView;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target) {
    // Searches the window's decor view, so setContentView must have run first or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing, and the description names the field and
    // method in the error text.
    view = Utils.findRequiredView(source, R.id.phoneCode, "field 'phoneCode' and method 'onViewClicked'");
    target.phoneCode = Utils.castView(view, R.id.phoneCode, "field 'phoneCode'", TextInputLayout.class);
    phoneCodeClickView = view;
    // Each listener forwards the clicked view, letting onViewClicked switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click handler is bound to this field, nor to cpp or countryTV below.
    target.phoneTextInput = Utils.findRequiredViewAsType(source, R.id.phoneTextInput, "field 'phoneTextInput'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.loginBT, "field 'loginBT' and method 'onViewClicked'");
    target.loginBT = Utils.castView(view, R.id.loginBT, "field 'loginBT'", CustomTextView.class);
    loginBTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cpp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'cpp'", CountryCodePicker.class);
    target.countryTV = Utils.findRequiredViewAsType(source, R.id.countryTV, "field 'countryTV'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.pickCountryLL, "method 'onViewClicked'");
    pickCountryClickView = view;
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
    LoginByPhoneActivity target = this.target;
    // A second unbind throws instead of touching listener views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneCode = null;
    target.phoneTextInput = null;
    target.loginBT = null;
    target.cpp = null;
    target.countryTV = null;

    // Removing the listeners drops their references to the activity captured as target.
    phoneCodeClickView.setOnClickListener(null);
    phoneCodeClickView = null;
    loginBTClickView.setOnClickListener(null);
    loginBTClickView = null;
    pickCountryClickView.setOnClickListener(null);
    pickCountryClickView = null;
  }
}
