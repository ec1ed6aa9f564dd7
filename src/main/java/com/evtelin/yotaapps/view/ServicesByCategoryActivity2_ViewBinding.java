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
 * Connects ServicesByCategoryActivity2's bound fields and its sort and filter buttons to views
 * found by id, and undoes this in unbind. The one-argument constructor searches the activity's
 * decor view, so setContentView must have run first, as initContentView does before
 * ButterKnife.bind. Both buttons route to the same onViewClicked, and unbind clears the fields and
 * listeners so the views no longer hold the activity.
 */
public class ServicesByCategoryActivity2_ViewBinding implements Unbinder {
  private ServicesByCategoryActivity2 target;

  private View sortButtonView;

  private View filterButtonView;

  @UiThread
  public ServicesByCategoryActivity2_ViewBinding(ServicesByCategoryActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesByCategoryActivity2_ViewBinding(final ServicesByCategoryActivity2 target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sortButton, "method 'onViewClicked'");
    sortButtonView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap reaches onViewClicked once.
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
    ServicesByCategoryActivity2 target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops their references to target.
    sortButtonView.setOnClickListener(null);
    sortButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
  }
}
