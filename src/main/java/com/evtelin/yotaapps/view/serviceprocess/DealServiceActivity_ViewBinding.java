/*
 * Finds DealServiceActivity's title, price, description and three image views by id and assigns
 * them to its fields. Taps on the images go to onViewClicked2, and taps on getPriceBT and rejectBT
 * go to onViewClicked. Those two buttons have no field in the activity and are only kept here.
 * unbind, allowed once, nulls the fields and removes all five listeners.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class DealServiceActivity_ViewBinding implements Unbinder {
  private DealServiceActivity target;

  private View image1ClickView;
  private View image2ClickView;
  private View image3ClickView;
  private View getPriceClickView;
  private View rejectClickView;

  @UiThread
  public DealServiceActivity_ViewBinding(DealServiceActivity target) {
    // The activity window's decor view is the root under which each id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealServiceActivity_ViewBinding(final DealServiceActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is of another type. The quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.rangePriceTV = Utils.findRequiredViewAsType(source, R.id.rangePriceTV, "field 'rangePriceTV'", CustomTextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.descriptionTV, "field 'descriptionTV'", CustomTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'onViewClicked2'");
    target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
    image1ClickView = view;
    // The debouncing listener drops a tap that comes before the previous one is handled, so one
    // image does not open twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'imageView2' and method 'onViewClicked2'");
    target.imageView2 = Utils.castView(view, R.id.image2, "field 'imageView2'", ImageView.class);
    image2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'imageView3' and method 'onViewClicked2'");
    target.imageView3 = Utils.castView(view, R.id.image3, "field 'imageView3'", ImageView.class);
    image3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The buttons only need a click handler, so the view is stored here and not on the activity.
    view = Utils.findRequiredView(source, R.id.getPriceBT, "method 'onViewClicked'");
    getPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rejectBT, "method 'onViewClicked'");
    rejectClickView = view;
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
    DealServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above instead of nulling again.
    this.target = null;

    target.title = null;
    target.rangePriceTV = null;
    target.descriptionTV = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;

    // Removing the listeners drops the views' references back to the activity.
    image1ClickView.setOnClickListener(null);
    image1ClickView = null;
    image2ClickView.setOnClickListener(null);
    image2ClickView = null;
    image3ClickView.setOnClickListener(null);
    image3ClickView = null;
    getPriceClickView.setOnClickListener(null);
    getPriceClickView = null;
    rejectClickView.setOnClickListener(null);
    rejectClickView = null;
  }
}
