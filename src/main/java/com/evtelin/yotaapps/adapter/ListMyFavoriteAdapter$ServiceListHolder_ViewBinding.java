/*
 * Looks up the favourite row's name, avatar and address views by id and assigns them to a
 * ServiceListHolder, failing at construction if any id is missing from the layout. unbind nulls
 * those three fields and throws on a second call, because the target reference is cleared first.
 */
package com.evtelin.yotaapps.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ListMyFavoriteAdapter$ServiceListHolder_ViewBinding implements Unbinder {
  private ListMyFavoriteAdapter.ServiceListHolder target;

  @UiThread
  public ListMyFavoriteAdapter$ServiceListHolder_ViewBinding(ListMyFavoriteAdapter.ServiceListHolder target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", CustomTextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'addressTV'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListMyFavoriteAdapter.ServiceListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userImage = null;
    target.addressTV = null;
  }
}
