/*
 * Connects BaseWalletActivity's view fields and its two withdraw click handlers to the inflated
 * layout. The constructor finds eight views by id and assigns them to the target, then attaches
 * debouncing listeners that forward clicks to onViewClicked. The clickable views are kept in
 * fields so that unbind can detach their listeners, after which it clears every target field.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class BaseWalletActivity_ViewBinding implements Unbinder {
  private BaseWalletActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View withdrawalRevenueView;

  private View withdrawTopupView;

  @UiThread
  public BaseWalletActivity_ViewBinding(BaseWalletActivity target) {
    // The decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWalletActivity_ViewBinding(final BaseWalletActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.baseLL = Utils.findRequiredViewAsType(source, R.id.baseLL, "field 'baseLL'", LinearLayout.class);
    target.balanceTV = Utils.findRequiredViewAsType(source, R.id.balanceTV, "field 'balanceTV'", CustomTextView.class);
    target.balanceTopupTV = Utils.findRequiredViewAsType(source, R.id.balanceTopupTV, "field 'balanceTopupTV'", CustomTextView.class);
    target.balanceRevenueTV = Utils.findRequiredViewAsType(source, R.id.balanceRevenueTV, "field 'balanceRevenueTV'", CustomTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Throws if withdrawalRevenueTV is absent. The text names the method the view was needed for.
    view = Utils.findRequiredView(source, R.id.withdrawalRevenueTV, "method 'onViewClicked'");
    withdrawalRevenueView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has finished being handled, so a quick double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawTopupTV, "method 'onViewClicked'");
    withdrawTopupView = view;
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
    BaseWalletActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progressBar = null;
    target.baseLL = null;
    target.balanceTV = null;
    target.balanceTopupTV = null;
    target.balanceRevenueTV = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through the listener.
    withdrawalRevenueView.setOnClickListener(null);
    withdrawalRevenueView = null;
    withdrawTopupView.setOnClickListener(null);
    withdrawTopupView = null;
  }
}
