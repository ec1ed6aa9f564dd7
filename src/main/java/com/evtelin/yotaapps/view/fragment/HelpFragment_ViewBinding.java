/*
 * Finds six rows in the fragment's view and gives each a debouncing click listener that passes the
 * clicked view to HelpFragment.onViewClicked. Each row is kept in a field so that unbind can
 * detach its listener. The constructor must run before unbind, and unbind may run only once.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * These references exist only so unbind can reach the views again to remove their listeners.
   */
  private View aboutYotaLLView;
  private View aboutYotaServiceLLView;
  private View requestLLView;
  private View accountLLView;
  private View reedemCodeLLView;
  private View validatorLLView;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names the method that needed it.
    view = Utils.findRequiredView(source, R.id.aboutYotaLL, "method 'onViewClicked'");
    aboutYotaLLView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive too soon after an
    // accepted one. The original view is forwarded so the switch on its id picks the right screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutYotaServiceLL, "method 'onViewClicked'");
    aboutYotaServiceLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.requestLL, "method 'onViewClicked'");
    requestLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountLL, "method 'onViewClicked'");
    accountLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reedemCodeLL, "method 'onViewClicked'");
    reedemCodeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validatorLL, "method 'onViewClicked'");
    validatorLLView = view;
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
    // Calling this a second time throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener object, which holds a reference to the
    // fragment.
    aboutYotaLLView.setOnClickListener(null);
    aboutYotaLLView = null;
    aboutYotaServiceLLView.setOnClickListener(null);
    aboutYotaServiceLLView = null;
    requestLLView.setOnClickListener(null);
    requestLLView = null;
    accountLLView.setOnClickListener(null);
    accountLLView = null;
    reedemCodeLLView.setOnClickListener(null);
    reedemCodeLLView = null;
    validatorLLView.setOnClickListener(null);
    validatorLLView = null;
  }
}
