/*
 * Ties EditProfileActivity to its layout. It finds the title, name and address input layouts under
 * a root view, stores them in the activity's fields, and routes taps on saveProfileBT to
 * onViewClicked. A missing id makes the lookup fail at bind time. unbind clears the fields,
 * detaches the button's listener, and throws when the binding has already been cleared.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class EditProfileActivity_ViewBinding implements Unbinder {
    private EditProfileActivity target;

    /**
     * Held so that unbind can remove the listener, since the activity has no field for the save
     * button.
     */
    private View saveProfileBTView;

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
        target.nameInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameInput'", TextInputLayout.class);
        target.addressInput = Utils.findRequiredViewAsType(source, R.id.addressInput, "field 'addressInput'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.saveProfileBT, "method 'onViewClicked'");
        saveProfileBTView = view;
        // Debounced, so a rapid double tap starts one validation and save instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.title = null;
        target.nameInput = null;
        target.addressInput = null;

        saveProfileBTView.setOnClickListener(null);
        saveProfileBTView = null;
    }
}
