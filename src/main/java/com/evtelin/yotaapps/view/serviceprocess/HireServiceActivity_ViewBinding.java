/*
 * Connects HireServiceActivity's view fields to the views under a root view, and routes clicks on
 * three images and two buttons to the activity's handlers. unbind undoes all of it. Each lookup is
 * required, so a missing id or a view of the wrong type throws while the binding is being built.
 * Handles for the clickable views are kept so unbind can detach their listeners. unbind may run
 * only once: a second call throws.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CurrencyEditText;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class HireServiceActivity_ViewBinding implements Unbinder {
  private HireServiceActivity target;

  /**
   * Kept only so unbind can remove the click listener. Each of these points at the same view as
   * the matching activity field, where one exists.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View getDealBTView;

  private View rejectBTView;

  @UiThread
  public HireServiceActivity_ViewBinding(HireServiceActivity target) {
    // The decor view holds the whole window, so setContentView must already have run or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HireServiceActivity_ViewBinding(final HireServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or the view is not of the given type. The quoted text is used
    // in that exception's message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
    target.rangePriceTV = Utils.findRequiredViewAsType(source, R.id.rangePriceTV, "field 'rangePriceTV'", CustomTextView.class);
    target.paymentMethodTV = Utils.findRequiredViewAsType(source, R.id.paymentMethodTV, "field 'paymentMethodTV'", CustomTextView.class);
    target.dealPriceET = Utils.findRequiredViewAsType(source, R.id.dealPriceET, "field 'dealPriceET'", CurrencyEditText.class);
    target.balanceUserTV = Utils.findRequiredViewAsType(source, R.id.balanceUserTV, "field 'balanceUserTV'", CustomTextView.class);
    target.currentBalanceTV = Utils.findRequiredViewAsType(source, R.id.currentBalanceTV, "field 'currentBalanceTV'", CustomTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balanceLL, "field 'balanceLayout'", LinearLayout.class);
    target.dealPriceUserTV = Utils.findRequiredViewAsType(source, R.id.dealPriceUserTV, "field 'dealPriceUserTV'", CustomTextView.class);
    // All three images go to onViewClicked2 with the clicked view, so the handler must tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'onViewClicked2'");
    target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
    image1View = view;
    // The debouncing listener ignores repeat clicks that arrive too quickly after one it has just
    // handled, so a double tap runs the handler once.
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
    target.descriptionET = Utils.findRequiredViewAsType(source, R.id.descriptionET, "field 'descriptionET'", EditText.class);
    // The view with id getDealBT is stored in the field dealBT. Both buttons share onViewClicked,
    // which gets the clicked view.
    view = Utils.findRequiredView(source, R.id.getDealBT, "field 'dealBT' and method 'onViewClicked'");
    target.dealBT = Utils.castView(view, R.id.getDealBT, "field 'dealBT'", Button.class);
    getDealBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rejectBT has no field on the activity, so rejectBTView is the only reference used to detach
    // its listener later.
    view = Utils.findRequiredView(source, R.id.rejectBT, "method 'onViewClicked'");
    rejectBTView = view;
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
    // The field is cleared before any work is done, so a repeated call fails at the null check
    // instead of nulling everything twice.
    HireServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null.
    target.title = null;
    target.text_view = null;
    target.rangePriceTV = null;
    target.paymentMethodTV = null;
    target.dealPriceET = null;
    target.balanceUserTV = null;
    target.currentBalanceTV = null;
    target.progressBar = null;
    target.balanceLayout = null;
    target.dealPriceUserTV = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.descriptionET = null;
    target.dealBT = null;

    // The anonymous listeners capture target, so each view would keep the activity reachable until
    // its listener is removed.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    getDealBTView.setOnClickListener(null);
    getDealBTView = null;
    rejectBTView.setOnClickListener(null);
    rejectBTView = null;
  }
}
