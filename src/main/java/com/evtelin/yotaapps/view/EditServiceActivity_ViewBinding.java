/*
 * Wires the service edit form: each input, spinner, image, price field and button id is looked up
 * under the given root and stored in a field of the activity. Views that also take clicks are kept
 * in this binding's own fields so unbind can detach their listeners. The three images call
 * onViewClicked2 with the tapped view, the delete row calls onDelete, and the post button calls
 * onViewClicked. unbind then sets every activity field to null.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CurrencyEditText;
import com.evtelin.yotaapps.utils.component.CustomTextView;

/**
 * Binds the views and clicks that EditServiceActivity declares with @BindView and @OnClick;
 * unbind clears them.
 */
public class EditServiceActivity_ViewBinding implements Unbinder {
  private EditServiceActivity target;

  /**
   * Views with click listeners, kept only so unbind can detach them.
   */
  private View deleteBTView;

  /**
   * postProjectBT is looked up only for its click; the activity has no field for it.
   */
  private View postProjectBTView;

  private View image1View;

  private View image2View;

  private View image3View;

  @UiThread
  public EditServiceActivity_ViewBinding(EditServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditServiceActivity_ViewBinding(final EditServiceActivity target, View source) {
    this.target = target;

    // One temporary variable, reused for each view that gets both a field and a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    // The field name and the layout id differ here, as they do for editBT below, so renaming
    // either one means checking the other.
    target.serviceNameInput = Utils.findRequiredViewAsType(source, R.id.projectNameInput, "field 'serviceNameInput'", TextInputLayout.class);
    target.specificationInput = Utils.findRequiredViewAsType(source, R.id.specification, "field 'specificationInput'", TextInputLayout.class);
    target.descInput = Utils.findRequiredViewAsType(source, R.id.descInput, "field 'descInput'", TextInputLayout.class);
    target.categorySpin = Utils.findRequiredViewAsType(source, R.id.categorySpin, "field 'categorySpin'", Spinner.class);
    // Looking the view up first and casting it second lets the same View fill the field and take
    // the listener; the message names both the field and the method so a failure is clear.
    view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'onViewClicked2'");
    target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
    image1View = view;
    // The debouncing listener keeps fast repeated taps from calling the handler twice, and it
    // passes the tapped view so onViewClicked2 can tell the three images apart.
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
    target.minPriceInput = Utils.findRequiredViewAsType(source, R.id.minPriceInput, "field 'minPriceInput'", CurrencyEditText.class);
    // Bound to R.id.textButton even though the field is named editBT.
    target.editBT = Utils.findRequiredViewAsType(source, R.id.textButton, "field 'editBT'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.deleteBT, "field 'deleteBT' and method 'onDelete'");
    target.deleteBT = Utils.castView(view, R.id.deleteBT, "field 'deleteBT'", LinearLayout.class);
    deleteBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onDelete takes no argument, so the clicked view is not passed on.
        target.onDelete();
      }
    });
    target.maxPriceInput = Utils.findRequiredViewAsType(source, R.id.maxPriceInput, "field 'maxPriceInput'", CurrencyEditText.class);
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
    EditServiceActivity target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.serviceNameInput = null;
    target.specificationInput = null;
    target.descInput = null;
    target.categorySpin = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.minPriceInput = null;
    target.editBT = null;
    target.deleteBT = null;
    target.maxPriceInput = null;

    // Removing the listeners stops these views from calling back into an activity that has
    // released them; each view field is then cleared.
    deleteBTView.setOnClickListener(null);
    deleteBTView = null;
    postProjectBTView.setOnClickListener(null);
    postProjectBTView = null;
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
  }
}
