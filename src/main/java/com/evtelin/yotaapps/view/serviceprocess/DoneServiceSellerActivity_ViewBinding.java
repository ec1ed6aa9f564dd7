/*
 * Binds eleven views of DoneServiceSellerActivity, text views and three image views, by id into
 * its fields, and nulls them on unbind. Every lookup is required, so the layout must be in place
 * when the constructor runs. unbind is allowed once, since the target reference is cleared before
 * the fields.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class DoneServiceSellerActivity_ViewBinding implements Unbinder {
    private DoneServiceSellerActivity target;

    @UiThread
    public DoneServiceSellerActivity_ViewBinding(DoneServiceSellerActivity target) {
        // With no explicit root, the search starts at the window's decor view, covering the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoneServiceSellerActivity_ViewBinding(DoneServiceSellerActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view is not
        // of the requested class. A layout change that drops or retypes one of these views
        // therefore makes binding fail.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
        target.serviceNameTV = Utils.findRequiredViewAsType(source, R.id.serviceNameTV, "field 'serviceNameTV'", CustomTextView.class);
        target.dateFinishTV = Utils.findRequiredViewAsType(source, R.id.dateFinishTV, "field 'dateFinishTV'", CustomTextView.class);
        target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.descriptionTV, "field 'descriptionTV'", CustomTextView.class);
        target.buyerNameTV = Utils.findRequiredViewAsType(source, R.id.buyerNameTV, "field 'buyerNameTV'", CustomTextView.class);
        target.noPortfolio = Utils.findRequiredViewAsType(source, R.id.noPortfolio, "field 'noPortfolio'", CustomTextView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        target.reviewTV = Utils.findRequiredViewAsType(source, R.id.reviewTV, "field 'reviewTV'", CustomTextView.class);
        target.amountTV = Utils.findRequiredViewAsType(source, R.id.amountTV, "field 'amountTV'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoneServiceSellerActivity target = this.target;
        // Guards against a second call: the first call leaves this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.serviceNameTV = null;
        target.dateFinishTV = null;
        target.descriptionTV = null;
        target.buyerNameTV = null;
        target.noPortfolio = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.reviewTV = null;
        target.amountTV = null;
    }
}
