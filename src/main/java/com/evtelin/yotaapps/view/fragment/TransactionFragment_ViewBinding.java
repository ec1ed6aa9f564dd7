/*
 * Stores the recycler view and swipe-refresh layout from the fragment's layout into its fields
 * when built, and unbind sets them to null along with the held target. A binding supports exactly
 * one unbind; the second call throws.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;

/**
 * Binds the views that TransactionFragment declares with @BindView;
 * unbind clears them.
 */
public class TransactionFragment_ViewBinding implements Unbinder {
  private TransactionFragment target;

  /**
   * Must be called on the UI thread, with the root of the fragment's inflated layout as source.
   */
  @UiThread
  public TransactionFragment_ViewBinding(TransactionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
