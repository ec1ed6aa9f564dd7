/*
 * Wires AccountActivity's views and clicks for Butter Knife. The constructor looks up the three
 * text views and the three clickable rows in the given root and assigns the views to the
 * activity's fields. Each row gets a debouncing listener that forwards the clicked view to
 * onViewClicked, which switches on its id. unbind clears the fields and listeners and may run only
 * once per binding.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View emailLLView;

  private View passwordLLView;

  private View phoneNumberLLView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // With no explicit root, views are looked up under the activity's window decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // has the wrong type; the string names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.emailTV = Utils.findRequiredViewAsType(source, R.id.emailTV, "field 'emailTV'", CustomTextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.emailLL, "method 'onViewClicked'");
    emailLLView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordLL, "method 'onViewClicked'");
    passwordLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumberLL, "method 'onViewClicked'");
    phoneNumberLLView = view;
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
    AccountActivity target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.emailTV = null;
    target.phoneTV = null;

    emailLLView.setOnClickListener(null);
    emailLLView = null;
    passwordLLView.setOnClickListener(null);
    passwordLLView = null;
    phoneNumberLLView.setOnClickListener(null);
    phoneNumberLLView = null;
  }
}
