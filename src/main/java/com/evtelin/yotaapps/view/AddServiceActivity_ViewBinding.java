/*
 * Connects AddServiceActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each required view by id, assigns it to the activity, and for the three
 * image slots and the post button installs a DebouncingOnClickListener that forwards to
 * onViewClicked2 or onViewClicked. unbind reverses this: it clears the activity's fields and
 * detaches the listeners.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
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

public class AddServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks bindings that have already
   * been released.
   */
  private AddServiceActivity target;

  /**
   * Kept so unbind can remove the click listeners it installed. postProjectView has no matching
   * activity field.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View postProjectView;

  @UiThread
  public AddServiceActivity_ViewBinding(AddServiceActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddServiceActivity_ViewBinding(final AddServiceActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes the lookup throw, naming the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
    target.serviceNameInput = Utils.findRequiredViewAsType(source, R.id.projectNameInput, "field 'serviceNameInput'", TextInputLayout.class);
    target.specificationInput = Utils.findRequiredViewAsType(source, R.id.specification, "field 'specificationInput'", TextInputLayout.class);
    target.descInput = Utils.findRequiredViewAsType(source, R.id.descInput, "field 'descInput'", TextInputLayout.class);
    target.maxPriceInput = Utils.findRequiredViewAsType(source, R.id.maxPriceInput, "field 'maxPriceInput'", CurrencyEditText.class);
    target.minPriceInput = Utils.findRequiredViewAsType(source, R.id.minPriceInput, "field 'minPriceInput'", CurrencyEditText.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.categorySpin, "field 'spinnerCategory'", Spinner.class);
    // The same view is both cast into the field and given the click listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'onViewClicked2'");
    target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The post button is bound only for its click. Its listener calls onViewClicked, which
    // validates and submits.
    view = Utils.findRequiredView(source, R.id.postProjectBT, "method 'onViewClicked'");
    postProjectView = view;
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
    AddServiceActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references the views.
    target.title = null;
    target.text_view = null;
    target.serviceNameInput = null;
    target.specificationInput = null;
    target.descInput = null;
    target.maxPriceInput = null;
    target.minPriceInput = null;
    target.spinnerCategory = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;

    // Detaching the listeners drops their references to target.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    postProjectView.setOnClickListener(null);
    postProjectView = null;
  }
}
