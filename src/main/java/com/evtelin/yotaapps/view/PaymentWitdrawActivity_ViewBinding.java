/*
 * Connects the withdraw screen's layout to its seven view fields and sends taps on the withdraw
 * button to onViewClicked(). The button is both a field and a click target, so it is found once
 * and kept in withdrawBTView for unbind(). unbind() clears every field and then detaches the
 * listener. Construction needs the layout already set on the UI thread, and unbind() may run only
 * once.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CurrencyEditText;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.utils.component.EditTextPrefix;

public class PaymentWitdrawActivity_ViewBinding implements Unbinder {
  private PaymentWitdrawActivity target;

  private View withdrawBTView;

  @UiThread
  public PaymentWitdrawActivity_ViewBinding(PaymentWitdrawActivity target) {
    // The decor view is the search root, so required views are found only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentWitdrawActivity_ViewBinding(final PaymentWitdrawActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.withdrawTitleTV = Utils.findRequiredViewAsType(source, R.id.withdrawTitleTV, "field 'withdrawTitleTV'", CustomTextView.class);
    target.accountNameET = Utils.findRequiredViewAsType(source, R.id.accountNameET, "field 'accountNameET'", EditTextPrefix.class);
    target.accountemailET = Utils.findRequiredViewAsType(source, R.id.accountemailET, "field 'accountemailET'", EditTextPrefix.class);
    target.totalAmountET = Utils.findRequiredViewAsType(source, R.id.totalAmountET, "field 'totalAmountET'", CurrencyEditText.class);
    View view;
    // A single lookup gives both the Button field and the listener target, and castView throws if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.withdrawBT, "field 'withdrawBT' and method 'onViewClicked'");
    target.withdrawBT = Utils.castView(view, R.id.withdrawBT, "field 'withdrawBT'", Button.class);
    withdrawBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    // Bound as a field only here; its click listener is attached later by the activity in
    // initView.
    target.explainTV = Utils.findRequiredViewAsType(source, R.id.explainTV, "field 'explainTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentWitdrawActivity target = this.target;
    // A second unbind() throws instead of clearing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.withdrawTitleTV = null;
    target.accountNameET = null;
    target.accountemailET = null;
    target.totalAmountET = null;
    target.withdrawBT = null;
    target.explainTV = null;

    // Detaching the listener drops the captured activity reference before the holder field itself
    // is cleared.
    withdrawBTView.setOnClickListener(null);
    withdrawBTView = null;
  }
}
