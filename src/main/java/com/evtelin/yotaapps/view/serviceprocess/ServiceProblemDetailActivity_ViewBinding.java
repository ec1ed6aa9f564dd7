/*
 * Connects ServiceProblemDetailActivity's annotated fields and click methods to views in its
 * layout. The constructor looks up each required view by id, assigns it to the matching field, and
 * attaches debouncing click listeners that forward to onViewClicked2 for the three images and to
 * onViewClicked for the send button. unbind reverses this by clearing the fields and removing the
 * listeners, and it may run only once.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ServiceProblemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private ServiceProblemDetailActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners again.
   */
  private View imageView1Click, imageView2Click, imageView3Click, sendClick;

  @UiThread
  public ServiceProblemDetailActivity_ViewBinding(ServiceProblemDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProblemDetailActivity_ViewBinding(ServiceProblemDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.buyerNameTV = Utils.findRequiredViewAsType(source, R.id.buyerNameTV, "field 'buyerNameTV'", CustomTextView.class);
    target.buyerDescriptionTV = Utils.findRequiredViewAsType(source, R.id.buyerDescriptionTV, "field 'buyerDescriptionTV'", CustomTextView.class);
    target.buyerReasonTV = Utils.findRequiredViewAsType(source, R.id.buyerReasonTV, "field 'buyerReasonTV'", CustomTextView.class);
    View view;
    // Each image view is looked up once and used twice, cast into its field and given a click
    // listener, so the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onViewClicked2'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    imageView1Click = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then passes the clicked view on;
    // onViewClicked2 switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onViewClicked2'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'onViewClicked2'");
    target.imageView3 = Utils.castView(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
    imageView3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.sellerNameTV = Utils.findRequiredViewAsType(source, R.id.sellerNameTV, "field 'sellerNameTV'", CustomTextView.class);
    target.sellerJobDescTV = Utils.findRequiredViewAsType(source, R.id.sellerJobDescTV, "field 'sellerJobDescTV'", CustomTextView.class);
    target.sellerReasonTV = Utils.findRequiredViewAsType(source, R.id.sellerReasonTV, "field 'sellerReasonTV'", CustomTextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.reasonET = Utils.findRequiredViewAsType(source, R.id.reasonET, "field 'reasonET'", EditText.class);
    target.layoutWinDecision = Utils.findRequiredViewAsType(source, R.id.layoutWinDecision, "field 'layoutWinDecision'", LinearLayout.class);
    target.sellerRadio = Utils.findRequiredViewAsType(source, R.id.sellerWinBT, "field 'sellerRadio'", RadioButton.class);
    target.buyerRadio = Utils.findRequiredViewAsType(source, R.id.buyerWinBT, "field 'buyerRadio'", RadioButton.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ScrollView.class);
    // sendFL is needed only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.sendFL, "method 'onViewClicked'");
    sendClick = view;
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
    ServiceProblemDetailActivity target = this.target;
    // A second call throws, because target is cleared before any fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the activity no longer holds these views.
    target.title = null;
    target.buyerNameTV = null;
    target.buyerDescriptionTV = null;
    target.buyerReasonTV = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.sellerNameTV = null;
    target.sellerJobDescTV = null;
    target.sellerReasonTV = null;
    target.radioGroup = null;
    target.reasonET = null;
    target.layoutWinDecision = null;
    target.sellerRadio = null;
    target.buyerRadio = null;
    target.container = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    imageView1Click.setOnClickListener(null);
    imageView1Click = null;
    imageView2Click.setOnClickListener(null);
    imageView2Click = null;
    imageView3Click.setOnClickListener(null);
    imageView3Click = null;
    sendClick.setOnClickListener(null);
    sendClick = null;
  }
}
