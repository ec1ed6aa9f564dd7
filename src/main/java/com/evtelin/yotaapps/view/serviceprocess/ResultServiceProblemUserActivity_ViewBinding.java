/*
 * Connects ResultServiceProblemUserActivity's list, title, refresh layout and winner label to the
 * views under a root view, and clears them on unbind. Every lookup is required, so a missing id or
 * a view of the wrong type throws while the binding is being built.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ResultServiceProblemUserActivity_ViewBinding implements Unbinder {
  private ResultServiceProblemUserActivity target;

  @UiThread
  public ResultServiceProblemUserActivity_ViewBinding(ResultServiceProblemUserActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultServiceProblemUserActivity_ViewBinding(ResultServiceProblemUserActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.winnerTV = Utils.findRequiredViewAsType(source, R.id.winnerTV, "field 'winnerTV'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultServiceProblemUserActivity target = this.target;
    // The target is cleared first, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields are null and must not be used.
    target.recyclerView = null;
    target.title = null;
    target.swipeRefreshLayout = null;
    target.winnerTV = null;
  }
}
