/*
 * Binds the views of the edit-project screen to fields of EditProjectActivity and wires its click
 * handlers. The constructor finds each view in the given root, casts it and assigns it to the
 * target. Clickable views are also kept in this object so unbind can later remove their listeners.
 * unbind clears the target's fields and those listeners and may run only once, because it sets
 * target to null and a second call throws.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CurrencyEditText;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class EditProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private EditProjectActivity target;

  /**
   * Held only so unbind can detach the click listener; the other View fields below serve the same
   * purpose.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View endDateETView;

  private View postProjectBTView;

  @UiThread
  public EditProjectActivity_ViewBinding(EditProjectActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProjectActivity_ViewBinding(final EditProjectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another class throws, with the quoted
    // field name in the message, instead of leaving a null field.
    target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", CustomTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
    target.projectNameInput = Utils.findRequiredViewAsType(source, R.id.projectNameInput, "field 'projectNameInput'", TextInputLayout.class);
    target.descInput = Utils.findRequiredViewAsType(source, R.id.descInput, "field 'descInput'", TextInputLayout.class);
    target.minPriceInput = Utils.findRequiredViewAsType(source, R.id.minPriceInput, "field 'minPriceInput'", CurrencyEditText.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.categorySpin, "field 'spinnerCategory'", Spinner.class);
    // Views that have both a field and a click handler are found once, cast for the field, stored
    // for unbind, and then given a debouncing listener.
    view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'onViewClicked2'");
    target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three image views share onViewClicked2, which tells them apart by the id of the
        // clicked view passed in p0.
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'imageView2' and method 'onViewClicked2'");
    target.imageView2 = Utils.castView(view, R.id.image2, "field 'imageView2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'imageView3' and method 'onViewClicked2'");
    target.imageView3 = Utils.castView(view, R.id.image3, "field 'imageView3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endDateET, "field 'endDateET' and method 'onViewClicked3'");
    target.endDateET = Utils.castView(view, R.id.endDateET, "field 'endDateET'", EditText.class);
    endDateETView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked3();
      }
    });
    // The post button has a click handler but no field, so it is never cast or assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.postProjectBT, "method 'onViewClicked'");
    postProjectBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProjectActivity target = this.target;
    // The target is copied into a local before the field is cleared, so the rest of the method can
    // still reach it; the check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationName = null;
    target.title = null;
    target.text_view = null;
    target.projectNameInput = null;
    target.descInput = null;
    target.minPriceInput = null;
    target.spinnerCategory = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.endDateET = null;

    // Removing the listeners drops the anonymous classes that hold a reference to target.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    endDateETView.setOnClickListener(null);
    endDateETView = null;
    postProjectBTView.setOnClickListener(null);
    postProjectBTView = null;
  }
}
