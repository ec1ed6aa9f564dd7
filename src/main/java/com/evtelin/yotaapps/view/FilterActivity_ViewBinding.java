/*
 * Stores the title, the category row, the three text inputs and the gender group in the activity's
 * fields. Clicks on the category row and on the apply button both go to onViewClicked, which tells
 * them apart by the view's id. unbind sets the fields to null and detaches both listeners.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

/**
 * Binds the filter's fields and routes the category row's and the apply button's clicks to
 * onViewClicked.
 */
public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * These two share names with the activity's views but only hold the click targets, so unbind can
   * detach their listeners.
   */
  private View categoryTV;

  private View applyFilterBT;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    // The category row is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.categoryTV, "field 'categoryTV' and method 'onViewClicked'");
    target.categoryTV = Utils.castView(view, R.id.categoryTV, "field 'categoryTV'", CustomTextView.class);
    categoryTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onViewClicked can tell the row from the button by
        // its id.
        target.onViewClicked(p0);
      }
    });
    target.radiusInput = Utils.findRequiredViewAsType(source, R.id.radiusInput, "field 'radiusInput'", TextInputLayout.class);
    target.minPriceInput = Utils.findRequiredViewAsType(source, R.id.minPriceInput, "field 'minPriceInput'", TextInputLayout.class);
    target.maxPriceInput = Utils.findRequiredViewAsType(source, R.id.maxPriceInput, "field 'maxPriceInput'", TextInputLayout.class);
    target.genderRG = Utils.findRequiredViewAsType(source, R.id.genderRG, "field 'genderRG'", RadioGroup.class);
    // The apply button has no field in the activity and is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.applyFilterBT, "method 'onViewClicked'");
    applyFilterBT = view;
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
    FilterActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.categoryTV = null;
    target.radiusInput = null;
    target.minPriceInput = null;
    target.maxPriceInput = null;
    target.genderRG = null;

    categoryTV.setOnClickListener(null);
    categoryTV = null;
    applyFilterBT.setOnClickListener(null);
    applyFilterBT = null;
  }
}
