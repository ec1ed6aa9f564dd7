/*
 * Stores ServicesByCategoryActivity's list, refresh layout and title views in its fields. It wires
 * the sort and filter buttons to a single onViewClicked(View), which receives the clicked view and
 * so must tell the two buttons apart by it. The button views are kept in this object's own fields
 * so unbind can take their listeners off. unbind also nulls the activity's fields and throws on a
 * second call.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

/**
 * Binds the views and clicks that ServicesByCategoryActivity declares with @BindView and @OnClick;
 * unbind clears them.
 */
public class ServicesByCategoryActivity_ViewBinding implements Unbinder {
  private ServicesByCategoryActivity target;

  /**
   * Held only so that unbind can remove the listener set in the constructor.
   */
  private View sortButtonView;

  private View filterButtonView;

  @UiThread
  public ServicesByCategoryActivity_ViewBinding(ServicesByCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesByCategoryActivity_ViewBinding(final ServicesByCategoryActivity target, View source) {
    this.target = target;

    // One local is reused for both buttons; each button is saved to its field before the local is
    // overwritten.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.sortButton, "method 'onViewClicked'");
    sortButtonView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterButton, "method 'onViewClicked'");
    filterButtonView = view;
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
    ServicesByCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.title = null;

    // The anonymous listeners capture target, so removing them stops the buttons from holding on
    // to the activity.
    sortButtonView.setOnClickListener(null);
    sortButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
  }
}
