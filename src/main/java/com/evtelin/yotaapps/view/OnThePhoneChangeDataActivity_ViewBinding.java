/*
 * Binds five views of OnThePhoneChangeDataActivity and sends clicks on the two resend links and
 * the phone label to its onViewClicked. The three clickable views are also kept in this object's
 * own fields, so unbind can still detach their listeners after nulling the activity's fields.
 * Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid repeated clicks.
 * The one-argument constructor searches the window's decor view, and every lookup throws if its id
 * is missing or its view has the wrong type.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.utils.pinentry.PinEntryView;

public class OnThePhoneChangeDataActivity_ViewBinding implements Unbinder {
  private OnThePhoneChangeDataActivity target;

  /**
   * These hold the clickable views separately from the activity's fields, which unbind nulls
   * before removing the listeners.
   */
  private View resendCodeTVView;
  private View resendCodeEmailTVView;
  private View phoneNumberTVView;

  @UiThread
  public OnThePhoneChangeDataActivity_ViewBinding(OnThePhoneChangeDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnThePhoneChangeDataActivity_ViewBinding(final OnThePhoneChangeDataActivity target,
      View source) {
    this.target = target;

    View view;
    target.pinEntryBorder = Utils.findRequiredViewAsType(source, R.id.pin_entry_border, "field 'pinEntryBorder'", PinEntryView.class);
    // Lookup and cast are separate steps so that the same View can be assigned to the field and
    // also receive the click listener. The description string names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.resendCodeTV, "field 'resendCodeTV' and method 'onViewClicked'");
    target.resendCodeTV = Utils.castView(view, R.id.resendCodeTV, "field 'resendCodeTV'", CustomTextView.class);
    resendCodeTVView = view;
    // Each listener forwards the clicked view, and onViewClicked chooses the action by that view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.timerTV = Utils.findRequiredViewAsType(source, R.id.timerTV, "field 'timerTV'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.resendCodeEmailTV, "field 'resendCodeEmailTV' and method 'onViewClicked'");
    target.resendCodeEmailTV = Utils.castView(view, R.id.resendCodeEmailTV, "field 'resendCodeEmailTV'", CustomTextView.class);
    resendCodeEmailTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumberTV, "field 'phoneNumberTV' and method 'onViewClicked'");
    target.phoneNumberTV = Utils.castView(view, R.id.phoneNumberTV, "field 'phoneNumberTV'", CustomTextView.class);
    phoneNumberTVView = view;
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
    OnThePhoneChangeDataActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinEntryBorder = null;
    target.resendCodeTV = null;
    target.timerTV = null;
    target.resendCodeEmailTV = null;
    target.phoneNumberTV = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    resendCodeTVView.setOnClickListener(null);
    resendCodeTVView = null;
    resendCodeEmailTVView.setOnClickListener(null);
    resendCodeEmailTVView = null;
    phoneNumberTVView.setOnClickListener(null);
    phoneNumberTVView = null;
  }
}
