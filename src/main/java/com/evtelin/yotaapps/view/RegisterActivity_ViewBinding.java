/*
 * Connects RegisterActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. Each required view is looked up by id under the source view, and a
 * missing or wrongly typed view makes the lookup throw with the field name in its message. The
 * terms text and the register button get debounced click listeners that call onTermConditions and
 * onViewClicked; the button has no field, only the listener.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View termConditionsTVView;

  private View registerBTView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.fullNameTextInput = Utils.findRequiredViewAsType(source, R.id.fullNameTextInput, "field 'fullNameTextInput'", TextInputLayout.class);
    target.emailTextInput = Utils.findRequiredViewAsType(source, R.id.emailTextInput, "field 'emailTextInput'", TextInputLayout.class);
    target.passwordTextInput = Utils.findRequiredViewAsType(source, R.id.passwordTextInput, "field 'passwordTextInput'", TextInputLayout.class);
    target.confirmPassTextInput = Utils.findRequiredViewAsType(source, R.id.confirmPassTextInput, "field 'confirmPassTextInput'", TextInputLayout.class);
    target.codePhone = Utils.findRequiredViewAsType(source, R.id.codePhone, "field 'codePhone'", TextInputLayout.class);
    target.referralTextInput = Utils.findRequiredViewAsType(source, R.id.referralTextInput, "field 'referralTextInput'", TextInputLayout.class);
    target.phoneTextInput = Utils.findRequiredViewAsType(source, R.id.phoneTextInput, "field 'phoneTextInput'", TextInputLayout.class);
    target.agreementCB = Utils.findRequiredViewAsType(source, R.id.agreementCB, "field 'agreementCB'", AppCompatCheckBox.class);
    target.countryTV = Utils.findRequiredViewAsType(source, R.id.countryTV, "field 'countryTV'", CountryCodePicker.class);
    target.genderSpin = Utils.findRequiredViewAsType(source, R.id.genderSpin, "field 'genderSpin'", Spinner.class);
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.termConditionsTV, "field 'termConditionsTV' and method 'onTermConditions'");
    target.termConditionsTV = Utils.castView(view, R.id.termConditionsTV, "field 'termConditionsTV'", CustomTextView.class);
    termConditionsTVView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // cleared on the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermConditions();
      }
    });
    // The view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.registerBT, "method 'onViewClicked'");
    registerBTView = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; the activity must not use
    // them after unbind.
    target.fullNameTextInput = null;
    target.emailTextInput = null;
    target.passwordTextInput = null;
    target.confirmPassTextInput = null;
    target.codePhone = null;
    target.referralTextInput = null;
    target.phoneTextInput = null;
    target.agreementCB = null;
    target.countryTV = null;
    target.genderSpin = null;
    target.termConditionsTV = null;

    // Removing the listeners stops clicks from reaching a target that is being torn down.
    termConditionsTVView.setOnClickListener(null);
    termConditionsTVView = null;
    registerBTView.setOnClickListener(null);
    registerBTView = null;
  }
}
