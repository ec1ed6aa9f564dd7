/*
 * Assigns the activity's swipe-refresh and list fields from the view tree and sets them back to
 * null in unbind; the one-argument constructor searches the window's decor view.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;

/**
 * Binds the views that AllServiceDiscussActivity declares with @BindView;
 * unbind clears them.
 */
public class AllServiceDiscussActivity_ViewBinding implements Unbinder {
  private AllServiceDiscussActivity target;

  @UiThread
  public AllServiceDiscussActivity_ViewBinding(AllServiceDiscussActivity target) {
    // The decor view holds the whole window, so any id added by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllServiceDiscussActivity_ViewBinding(AllServiceDiscussActivity target, View source) {
    this.target = target;

    // Fails at once when the id is missing or the view has another type, and the error message
    // names the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServiceDiscussActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
