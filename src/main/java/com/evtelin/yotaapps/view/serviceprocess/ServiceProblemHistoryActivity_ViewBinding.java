/*
 * Connects ServiceProblemHistoryActivity's list, title and swipe-refresh fields to views found by
 * id in its layout. unbind clears these fields and may run only once.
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

public class ServiceProblemHistoryActivity_ViewBinding implements Unbinder {
  private ServiceProblemHistoryActivity target;

  @UiThread
  public ServiceProblemHistoryActivity_ViewBinding(ServiceProblemHistoryActivity target) {
    // Uses the decor view as the root, so the lookup spans the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProblemHistoryActivity_ViewBinding(ServiceProblemHistoryActivity target,
      View source) {
    this.target = target;

    // Throws if a view is absent or of the wrong type; the quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProblemHistoryActivity target = this.target;
    // A second call throws, because target is nulled before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.swipeRefreshLayout = null;
  }
}
