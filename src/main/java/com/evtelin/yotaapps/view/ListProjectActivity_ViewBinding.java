/*
 * Connects ListProjectActivity to its layout. The constructor looks up the recycler, spinner,
 * title, sort label and refresh layout by id and stores them in the activity's fields. It then
 * sends clicks on the sort and filter buttons to onViewClicked through debouncing listeners, which
 * ignore rapid repeat taps. unbind undoes this by clearing the fields and both listeners, and it
 * may run only once per binding.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ListProjectActivity_ViewBinding implements Unbinder {
  private ListProjectActivity target;

  private View sortButtonView;

  private View filterButtonView;

  @UiThread
  public ListProjectActivity_ViewBinding(ListProjectActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListProjectActivity_ViewBinding(final ListProjectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id or holds a
    // different view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.categorySpin, "field 'spinnerCategory'", Spinner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.sortText = Utils.findRequiredViewAsType(source, R.id.sortText, "field 'sortText'", CustomTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sortButton, "method 'onViewClicked'");
    sortButtonView = view;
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
    ListProjectActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.spinnerCategory = null;
    target.title = null;
    target.sortText = null;
    target.swipeRefreshLayout = null;

    sortButtonView.setOnClickListener(null);
    sortButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
  }
}
