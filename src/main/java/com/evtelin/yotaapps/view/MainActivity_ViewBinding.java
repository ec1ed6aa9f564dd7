/*
 * Binds MainActivity's four tab fields to their views by ID and routes each tab's click to onClick
 * through a debouncing listener, keeping the views so unbind can detach them. unbind clears the
 * tab fields and all four listeners, and throws if called a second time.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.TabBar_Mains;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null state guards against a repeated unbind.
   */
  private MainActivity target;

  private View homeTabClickView;

  private View serviceTabClickView;

  private View profileTabClickView;

  private View helpTabClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up views in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each block finds the view or throws with the description, casts it to TabBar_Mains, stores
    // it in the activity and keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.homeTab, "field 'homeTab' and method 'onClick'");
    target.homeTab = Utils.castView(view, R.id.homeTab, "field 'homeTab'", TabBar_Mains.class);
    homeTabClickView = view;
    // onClick switches on the clicked view's ID, so all four listeners share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceTab, "field 'serviceTab' and method 'onClick'");
    target.serviceTab = Utils.castView(view, R.id.serviceTab, "field 'serviceTab'", TabBar_Mains.class);
    serviceTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileTab, "field 'profileTab' and method 'onClick'");
    target.profileTab = Utils.castView(view, R.id.profileTab, "field 'profileTab'", TabBar_Mains.class);
    profileTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpTab, "field 'helpTab' and method 'onClick'");
    target.helpTab = Utils.castView(view, R.id.helpTab, "field 'helpTab'", TabBar_Mains.class);
    helpTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call instead of dereferencing click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTab = null;
    target.serviceTab = null;
    target.profileTab = null;
    target.helpTab = null;

    // Detaching each listener releases the activity reference it captured.
    homeTabClickView.setOnClickListener(null);
    homeTabClickView = null;
    serviceTabClickView.setOnClickListener(null);
    serviceTabClickView = null;
    profileTabClickView.setOnClickListener(null);
    profileTabClickView = null;
    helpTabClickView.setOnClickListener(null);
    helpTabClickView = null;
  }
}
