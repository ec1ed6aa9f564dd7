/*
 * Connects SubmittedServiceDetailActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each view by id under the source view, casts it to the field's type and
 * assigns it to the activity. The three thumbnails route to onViewClicked2, and the message,
 * favourite and discuss views route to onClicked, all through debounced listeners. Each clickable
 * view is also kept in a private field so unbind can detach its listener later. unbind works once:
 * it drops the activity reference, nulls every bound field and clears the listeners, and a second
 * call throws.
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

public class SubmittedServiceDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SubmittedServiceDetailActivity target;

    /**
     * Clickable views are kept only so that unbind can remove their listeners.
     */
    private View image1Click;

    private View image2Click;

    private View image3Click;

    private View directMessageClick;

    private View setFavoritClick;

    private View discussClick;

    @UiThread
    public SubmittedServiceDetailActivity_ViewBinding(SubmittedServiceDetailActivity target) {
        // With only the activity given, its window's decor view is the root that is searched, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmittedServiceDetailActivity_ViewBinding(final SubmittedServiceDetailActivity target, View source) {
        this.target = target;

        // Each required lookup fails if the layout has no view with that id, and the cast fails if
        // the view has a different type.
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
        View view;
        // Lookup and cast are split here because the same view also gets a click listener; the
        // description names both the field and the handler so errors point at either.
        view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked2'");
        target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
        image1Click = view;
        // The debouncing listener ignores further clicks that arrive before the current one has
        // been handled, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked2'");
        target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
        image2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked2'");
        target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
        image3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        // directMessageRL binds to the field named directMessage. setFavorit and discussRL follow
        // the same pattern and share onClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.directMessageRL, "field 'directMessage' and method 'onClicked'");
        target.directMessage = Utils.castView(view, R.id.directMessageRL, "field 'directMessage'", RelativeLayout.class);
        directMessageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setFavorit, "field 'setFavorit' and method 'onClicked'");
        target.setFavorit = Utils.castView(view, R.id.setFavorit, "field 'setFavorit'", RelativeLayout.class);
        setFavoritClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.heartIV = Utils.findRequiredViewAsType(source, R.id.heartIV, "field 'heartIV'", ImageView.class);
        target.noPortfolio = Utils.findRequiredViewAsType(source, R.id.noPortfolio, "field 'noPortfolio'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.discussRL, "field 'discussRL' and method 'onClicked'");
        target.discussRL = Utils.castView(view, R.id.discussRL, "field 'discussRL'", RelativeLayout.class);
        discussClick = view;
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
        SubmittedServiceDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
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

        // Listeners are removed through the kept views, because the activity's own fields have
        // already been nulled.
        image1Click.setOnClickListener(null);
        image1Click = null;
        image2Click.setOnClickListener(null);
        image2Click = null;
        image3Click.setOnClickListener(null);
        image3Click = null;
        directMessageClick.setOnClickListener(null);
        directMessageClick = null;
        setFavoritClick.setOnClickListener(null);
        setFavoritClick = null;
        discussClick.setOnClickListener(null);
        discussClick = null;
    }
}
