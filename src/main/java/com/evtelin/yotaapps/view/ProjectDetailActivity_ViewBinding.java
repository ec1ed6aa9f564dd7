/*
 * Connects ProjectDetailActivity to its layout. The constructor looks up each annotated view by id
 * and stores it in the activity's field, then routes clicks on the three images to onViewClicked2
 * and clicks on the action area to onClicked. The views that carry listeners are also kept here so
 * unbind can detach them. unbind nulls every field on both sides and may run only once.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProjectDetailActivity target;

  /**
   * These click views are kept only so unbind can remove their listeners.
   */
  private View image1ClickView;

  private View image2ClickView;

  private View image3ClickView;

  private View directMessageClickView;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Searches the whole window's decor view, so the content view must already be set, as
    // initContentView does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // holds the wrong view type, so a mismatched layout fails here during binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ownerNameTV = Utils.findRequiredViewAsType(source, R.id.ownerNameTV, "field 'ownerNameTV'", CustomTextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.descriptionTV, "field 'descriptionTV'", CustomTextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", CustomTextView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", CustomTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked2'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1ClickView = view;
    // Debouncing suppresses rapid repeat clicks, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked2'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked2'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The directMessage field binds to id directMessageRL, and its clicks go to onClicked, which
    // switches on that same id.
    view = Utils.findRequiredView(source, R.id.directMessageRL, "field 'directMessage' and method 'onClicked'");
    target.directMessage = Utils.castView(view, R.id.directMessageRL, "field 'directMessage'", RelativeLayout.class);
    directMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.noPortfolio = Utils.findRequiredViewAsType(source, R.id.noPortfolio, "field 'noPortfolio'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ownerNameTV = null;
    target.descriptionTV = null;
    target.priceTV = null;
    target.actionTitle = null;
    target.title = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.directMessage = null;
    target.noPortfolio = null;

    // Removing the listeners lets the views drop the anonymous listeners that hold the activity.
    image1ClickView.setOnClickListener(null);
    image1ClickView = null;
    image2ClickView.setOnClickListener(null);
    image2ClickView = null;
    image3ClickView.setOnClickListener(null);
    image3ClickView = null;
    directMessageClickView.setOnClickListener(null);
    directMessageClickView = null;
  }
}
