/*
 * Connects ServiceChatAsBuyerFragment to its inflated views. The constructor assigns recyclerView,
 * swipeRefreshLayout and filterText from the source view and routes debounced clicks on filterLL
 * to onFilter. The fragment's initView relies on these fields being set. unbind nulls the three
 * fields, detaches the click listener and forgets the fragment, so a second call is rejected.
 */
package com.evtelin.yotaapps.view.fragment;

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

public class ServiceChatAsBuyerFragment_ViewBinding implements Unbinder {
  private ServiceChatAsBuyerFragment target;

  private View filterLLView;

  @UiThread
  public ServiceChatAsBuyerFragment_ViewBinding(final ServiceChatAsBuyerFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has a different type. The quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterText'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.filterLL, "method 'onFilter'");
    // The view is kept only so that unbind can remove its listener.
    filterLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceChatAsBuyerFragment target = this.target;
    // target is nulled right after this check, so this throws on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.filterText = null;

    // Removing the listener stops a late click from calling onFilter on the unbound fragment.
    filterLLView.setOnClickListener(null);
    filterLLView = null;
  }
}
