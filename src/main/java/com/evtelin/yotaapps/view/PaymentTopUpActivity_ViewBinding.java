/*
 * Looks up the top-up screen's title, the Google Pay button and the three input layouts in an
 * inflated view tree and stores them in the activity's fields. It also sends clicks on the top-up
 * button to the activity's onViewClicked(). unbind() undoes both steps. Construction must happen
 * on the UI thread after the layout exists, and unbind() may run only once per instance.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class PaymentTopUpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind(); it is null afterwards, and the guard in
   * unbind() checks that.
   */
  private PaymentTopUpActivity target;

  /**
   * Kept only so that unbind() can detach the listener, because the activity has no field for this
   * button.
   */
  private View topUpBT;

  @UiThread
  public PaymentTopUpActivity_ViewBinding(PaymentTopUpActivity target) {
    // Searches from the window's decor view, so setContentView must already have run. If a
    // required id is missing, Butter Knife's findRequired* calls throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentTopUpActivity_ViewBinding(final PaymentTopUpActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.topUpGPAYBT = Utils.findRequiredViewAsType(source, R.id.topUpGPAYBT, "field 'topUpGPAYBT'", Button.class);
    target.accountNameInput = Utils.findRequiredViewAsType(source, R.id.accountNameInput, "field 'accountNameInput'", TextInputLayout.class);
    target.accountNumberInput = Utils.findRequiredViewAsType(source, R.id.accountNumberInput, "field 'accountNumberInput'", TextInputLayout.class);
    target.totalAmountInput = Utils.findRequiredViewAsType(source, R.id.totalAmountInput, "field 'totalAmountInput'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topUpBT, "method 'onViewClicked'");
    topUpBT = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // delivered, so a double tap calls onViewClicked() only once.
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
    PaymentTopUpActivity target = this.target;
    // A second unbind() call fails loudly here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call hits the guard even
    // if something below throws.
    this.target = null;

    target.title = null;
    target.topUpGPAYBT = null;
    target.accountNameInput = null;
    target.accountNumberInput = null;
    target.totalAmountInput = null;

    topUpBT.setOnClickListener(null);
    topUpBT = null;
  }
}
