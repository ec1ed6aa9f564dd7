/*
 * Connects ServiceDetailActivity's annotated fields to views found under a source view and routes
 * clicks on six of them to its two handlers. The three portfolio images call onViewClicked2, and
 * the message, favorite and discuss areas call onClicked. The constructor keeps each clickable
 * view in a field; unbind clears every bound field on the activity, detaches those listeners and
 * can run only once.
 */
package com.evtelin.yotaapps.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ServiceDetailActivity target;

  /**
   * Clickable views are kept here because unbind needs them to remove the listeners after the
   * activity's fields are cleared.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View directMessageView;

  private View setFavoritView;

  private View discussRLView;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.ownerNameTV = Utils.findRequiredViewAsType(source, R.id.ownerNameTV, "field 'ownerNameTV'", CustomTextView.class);
    target.serviceNameTV = Utils.findRequiredViewAsType(source, R.id.serviceNameTV, "field 'serviceNameTV'", CustomTextView.class);
    target.specificationTV = Utils.findRequiredViewAsType(source, R.id.specificationTV, "field 'specificationTV'", CustomTextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.descriptionTV, "field 'descriptionTV'", CustomTextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", CustomTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    // Clickable views are looked up once, cast for the field and given a listener that calls the
    // activity's handler.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked2'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts to the main thread
    // runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked2'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked2'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.directMessageRL, "field 'directMessage' and method 'onClicked'");
    target.directMessage = Utils.castView(view, R.id.directMessageRL, "field 'directMessage'", RelativeLayout.class);
    directMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setFavorit, "field 'setFavorit' and method 'onClicked'");
    target.setFavorit = Utils.castView(view, R.id.setFavorit, "field 'setFavorit'", RelativeLayout.class);
    setFavoritView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // heartIV and noPortfolio are bound without a listener, so unbind only clears their fields.
    target.heartIV = Utils.findRequiredViewAsType(source, R.id.heartIV, "field 'heartIV'", ImageView.class);
    target.noPortfolio = Utils.findRequiredViewAsType(source, R.id.noPortfolio, "field 'noPortfolio'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.discussRL, "field 'discussRL' and method 'onClicked'");
    target.discussRL = Utils.castView(view, R.id.discussRL, "field 'discussRL'", RelativeLayout.class);
    discussRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // A second unbind throws here instead of reaching the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first so the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.ratingBar = null;
    target.ownerNameTV = null;
    target.serviceNameTV = null;
    target.specificationTV = null;
    target.descriptionTV = null;
    target.priceTV = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.title = null;
    target.userImage = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.directMessage = null;
    target.setFavorit = null;
    target.heartIV = null;
    target.noPortfolio = null;
    target.discussRL = null;

    // Removing each listener drops the reference from the view back to this binding and the
    // activity.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    directMessageView.setOnClickListener(null);
    directMessageView = null;
    setFavoritView.setOnClickListener(null);
    setFavoritView = null;
    discussRLView.setOnClickListener(null);
    discussRLView = null;
  }
}
