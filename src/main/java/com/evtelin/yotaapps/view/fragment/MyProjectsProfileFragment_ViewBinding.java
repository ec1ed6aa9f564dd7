/*
 * Binds the fragment's single recycler view from the inflated layout at construction and clears it
 * on unbind, so the fragment holds the view only between those two calls.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;

/**
 * Binds the views that MyProjectsProfileFragment declares with @BindView;
 * unbind clears them.
 */
public class MyProjectsProfileFragment_ViewBinding implements Unbinder {
  private MyProjectsProfileFragment target;

  @UiThread
  public MyProjectsProfileFragment_ViewBinding(MyProjectsProfileFragment target, View source) {
    this.target = target;

    // Throws if R.id.recyclerView is missing from source or is not a RecyclerView, and names the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectsProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
