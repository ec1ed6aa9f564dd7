/*
 * Looks up SubmitServiceActivity's title, list and refresh layout in its inflated view tree and
 * stores them in its fields; unbind nulls the same three. A lookup fails with an error naming the
 * field when a view is missing or is of another type.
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
import com.evtelin.yotaapps.utils.component.CustomTextView;

/**
 * Binds the list screen's title, list and pull-to-refresh.
 */
public class SubmitServiceActivity_ViewBinding implements Unbinder {
  private SubmitServiceActivity target;

  @UiThread
  public SubmitServiceActivity_ViewBinding(SubmitServiceActivity target) {
    // The decor view spans the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitServiceActivity_ViewBinding(SubmitServiceActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The swipeRefresh view fills the swipeRefreshLayout field, even though the two names differ.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
