/*
 * Every lookup fails with an error naming the field or method when the view is missing or is of
 * another type. The row views are kept in this object so unbind can remove their listeners, which
 * capture the activity. unbind also nulls the activity's fields and throws if it runs a second
 * time.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

/**
 * Binds the title and the notification switch and routes the three rows' clicks to onViewClicked.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View accountSettingTV;

  private View editProfileTV;

  private View logoutTV;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Binding from the decor view requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSwitch, "field 'notificationSwitch'", SwitchCompat.class);
    View view;
    view = Utils.findRequiredView(source, R.id.accountSettingTV, "method 'onViewClicked'");
    accountSettingTV = view;
    // A debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap on logout runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editProfileTV, "method 'onViewClicked'");
    editProfileTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutTV, "method 'onViewClicked'");
    logoutTV = view;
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
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that a repeated call fails at the check above.
    this.target = null;

    target.title = null;
    target.notificationSwitch = null;

    // Each row's listener is removed before the reference to that row is dropped.
    accountSettingTV.setOnClickListener(null);
    accountSettingTV = null;
    editProfileTV.setOnClickListener(null);
    editProfileTV = null;
    logoutTV.setOnClickListener(null);
    logoutTV = null;
  }
}
