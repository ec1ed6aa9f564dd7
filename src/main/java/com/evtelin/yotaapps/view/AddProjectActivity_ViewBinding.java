/*
 * Binds the views of an AddProjectActivity layout into the activity's fields and connects its
 * buttons and images to the activity's click methods, then undoes both in unbind. The constructor
 * looks up each view by id under a root view, casts it to the field's type and assigns it on the
 * target. Each clickable view is also kept in a private field here and given a
 * DebouncingOnClickListener that calls an activity method. unbind must run only once, after
 * binding; it clears the target's fields and removes every listener it set.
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

public class AddProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to detect a second unbind call.
   */
  private AddProjectActivity target;

  /**
   * These fields hold the clickable views so unbind can remove their listeners later;
   * postProjectBT has no field on the activity, so this is the only reference to it.
   */
  private View endDateETView;

  private View image1View;

  private View image2View;

  private View image3View;

  private View changeLocationView;

  private View postProjectBTView;

  @UiThread
  public AddProjectActivity_ViewBinding(AddProjectActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectActivity_ViewBinding(final AddProjectActivity target, View source) {
    // Views are bound in order; Butter Knife's findRequiredView throws if an id is missing from
    // source, which leaves the target only partly bound.
    this.target = target;

    View view;
    target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", CustomTextView.class);
    // The description names both the field and the method, so a missing view's error message says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.changeLocation, "field 'changeLocation' and method 'onViewClicked4'");
    target.changeLocation = Utils.castView(view, R.id.changeLocation, "field 'changeLocation'", CustomTextView.class);
    changeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked4();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.endDateTV = Utils.findRequiredViewAsType(source, R.id.endDateTV, "field 'endDateTV'", CustomTextView.class);
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
    target.projectNameInput = Utils.findRequiredViewAsType(source, R.id.projectNameInput, "field 'projectNameInput'", TextInputLayout.class);
    target.descInput = Utils.findRequiredViewAsType(source, R.id.descInput, "field 'descInput'", TextInputLayout.class);
    target.minPriceInput = Utils.findRequiredViewAsType(source, R.id.minPriceInput, "field 'minPriceInput'", CurrencyEditText.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.categorySpin, "field 'spinnerCategory'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'onViewClicked2'");
    target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
    image1View = view;
    // All three images share onViewClicked2 and pass the clicked view p0, so the activity can tell
    // which image was tapped.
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
    view = Utils.findRequiredView(source, R.id.endDateET, "field 'endDateET' and method 'onViewClicked3'");
    target.endDateET = Utils.castView(view, R.id.endDateET, "field 'endDateET'", EditText.class);
    endDateETView = view;
    // endDateET is bound as a field and also handles clicks through onViewClicked3, which takes no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked3();
      }
    });
    // postProjectBT is bound only for its click; the activity has no field for it.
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
    // Copies the target to a local before this.target is cleared, so its fields can still be
    // nulled below.
    AddProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationName = null;
    target.changeLocation = null;
    target.title = null;
    target.endDateTV = null;
    target.text_view = null;
    target.projectNameInput = null;
    target.descInput = null;
    target.minPriceInput = null;
    target.spinnerCategory = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.endDateET = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    changeLocationView.setOnClickListener(null);
    changeLocationView = null;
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
