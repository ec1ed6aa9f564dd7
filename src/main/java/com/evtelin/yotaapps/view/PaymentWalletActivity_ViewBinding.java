/*
 * Connects the wallet screen's layout to its fields and click handler. It fills nine fields and
 * attaches click listeners to seven views, and every listener calls onViewClicked(View) with the
 * tapped view. Four XPC text views are both fields and click targets; the top-up, withdrawal and
 * activity buttons are click targets only. The listener-bearing views are kept in private fields
 * so that unbind() can detach them after clearing the activity's references.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class PaymentWalletActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; the guard at the start of unbind() relies on this.
   */
  private PaymentWalletActivity target;

  /**
   * These seven references exist only so that unbind() can remove the listeners; the activity does
   * not keep the three button views.
   */
  private View xpcActivityView;
  private View xpcWithdrawView;
  private View xpcReceiveView;
  private View xpcBalanceView;
  private View topUpBTView;
  private View withdrawalBTView;
  private View activityBTView;

  @UiThread
  public PaymentWalletActivity_ViewBinding(PaymentWalletActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentWalletActivity_ViewBinding(final PaymentWalletActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.balanceTV = Utils.findRequiredViewAsType(source, R.id.balanceTV, "field 'balanceTV'", CustomTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    View view;
    // A single lookup serves both the field and the listener, and castView then checks that the
    // found view really is a TextView.
    view = Utils.findRequiredView(source, R.id.xpcActivity, "field 'xpcActivity' and method 'onViewClicked'");
    target.xpcActivity = Utils.castView(view, R.id.xpcActivity, "field 'xpcActivity'", TextView.class);
    xpcActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through because onViewClicked picks its action by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xpcWithdraw, "field 'xpcWithdraw' and method 'onViewClicked'");
    target.xpcWithdraw = Utils.castView(view, R.id.xpcWithdraw, "field 'xpcWithdraw'", TextView.class);
    xpcWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xpcReceive, "field 'xpcReceive' and method 'onViewClicked'");
    target.xpcReceive = Utils.castView(view, R.id.xpcReceive, "field 'xpcReceive'", TextView.class);
    xpcReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xpcBalance, "field 'xpcBalance' and method 'onViewClicked'");
    target.xpcBalance = Utils.castView(view, R.id.xpcBalance, "field 'xpcBalance'", TextView.class);
    xpcBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound as fields only, with no click listener attached here.
    target.XPCWalletRL = Utils.findRequiredViewAsType(source, R.id.XPCWalletRL, "field 'XPCWalletRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    // The layout id is topupBT, with a lower-case u, while the holder field is named topUpBTView.
    view = Utils.findRequiredView(source, R.id.topupBT, "method 'onViewClicked'");
    topUpBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same forwarding as the other listeners; the activity tells the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawalBT, "method 'onViewClicked'");
    withdrawalBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityBT, "method 'onViewClicked'");
    activityBTView = view;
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
    PaymentWalletActivity target = this.target;
    // Calling unbind() twice throws instead of clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.balanceTV = null;
    target.title = null;
    target.xpcActivity = null;
    target.xpcWithdraw = null;
    target.xpcReceive = null;
    target.xpcBalance = null;
    target.XPCWalletRL = null;
    target.nextIV = null;

    // Removing the listeners drops the anonymous objects that capture the activity, then each
    // holder is nulled so this binding keeps no views.
    xpcActivityView.setOnClickListener(null);
    xpcActivityView = null;
    xpcWithdrawView.setOnClickListener(null);
    xpcWithdrawView = null;
    xpcReceiveView.setOnClickListener(null);
    xpcReceiveView = null;
    xpcBalanceView.setOnClickListener(null);
    xpcBalanceView = null;
    topUpBTView.setOnClickListener(null);
    topUpBTView = null;
    withdrawalBTView.setOnClickListener(null);
    withdrawalBTView = null;
    activityBTView.setOnClickListener(null);
    activityBTView = null;
  }
}
