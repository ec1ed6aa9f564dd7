/*
 * Looks up the help screen's title and content views in the inflated view tree and stores them in
 * the activity's fields. Each lookup fails with an error naming the field when the view is missing
 * or is of another type.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

/**
 * Binds the help page's title and text.
 */
public class HelpAndDeskActivity_ViewBinding implements Unbinder {
  private HelpAndDeskActivity target;

  @UiThread
  public HelpAndDeskActivity_ViewBinding(HelpAndDeskActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAndDeskActivity_ViewBinding(HelpAndDeskActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAndDeskActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.contentTV = null;
  }
}
