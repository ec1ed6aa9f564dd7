/*
 * Wires the three views of a CategoryHomeAdapter.ViewHolder from its row view by id and clears
 * them again on unbind. Each lookup fails with an exception if the id is missing or the view is of
 * another type, and the quoted field name appears only in that failure message.
 */
package com.evtelin.yotaapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class CategoryHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryHomeAdapter.ViewHolder target;

  @UiThread
  public CategoryHomeAdapter$ViewHolder_ViewBinding(CategoryHomeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.categoryImage, "field 'categoryImage'", ImageView.class);
    target.titleCategory = Utils.findRequiredViewAsType(source, R.id.titleCategory, "field 'titleCategory'", CustomTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CategoryHomeAdapter.ViewHolder target = this.target;
    // Unbinding works once: the target reference is dropped before its fields are cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImage = null;
    target.titleCategory = null;
    target.cardView = null;
  }
}
