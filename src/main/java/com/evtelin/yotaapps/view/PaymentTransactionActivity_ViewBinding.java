/*
 * Looks up the tab strip and the view pager in the inflated layout and stores them in the
 * activity's fields. The lookup fails with an error naming the field if either view is missing or
 * is of another type.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtelin.yotaapps.R;

/**
 * Binds the views that PaymentTransactionActivity declares with @BindView;
 * unbind clears them.
 */
public class PaymentTransactionActivity_ViewBinding implements Unbinder {
  private PaymentTransactionActivity target;

  @UiThread
  public PaymentTransactionActivity_ViewBinding(PaymentTransactionActivity target) {
    // The decor view spans the whole window, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentTransactionActivity_ViewBinding(PaymentTransactionActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentTransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second unbind throw at the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
