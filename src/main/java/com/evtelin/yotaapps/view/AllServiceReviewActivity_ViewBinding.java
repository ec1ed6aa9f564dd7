/*
 * Looks up the swipe-refresh layout and the RecyclerView by id, stores them in the activity's
 * fields, and sets both back to null on unbind.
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
 * Binds the views that AllServiceReviewActivity declares with @BindView;
 * unbind clears them.
 */
public class AllServiceReviewActivity_ViewBinding implements Unbinder {
  private AllServiceReviewActivity target;

  @UiThread
  public AllServiceReviewActivity_ViewBinding(AllServiceReviewActivity target) {
    // Uses the window's decor view as the search root, which covers everything setContentView
    // added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllServiceReviewActivity_ViewBinding(AllServiceReviewActivity target, View source) {
    this.target = target;

    // Each lookup fails straight away if no view has the id or the view is not of the expected
    // class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServiceReviewActivity target = this.target;
    // target is set to null on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
