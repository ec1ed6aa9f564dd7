/*
 * Lets the user change their profile name and address, and sends them to the server through
 * HomeImplement.editProfile. initView sets the title and fills the name field from the name stored
 * in PreferenceUtils, while the address starts empty. Saving first runs validation, which requires
 * both fields to be non-empty. Only then is the request sent with the active token, the two values
 * and two empty strings. When the callback's showData fires, the new name is written back to
 * preferences and the screen closes.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class EditProfileActivity extends BaseActivity {

    @BindView(R.id.nameInput)
    TextInputLayout nameInput;
    @BindView(R.id.addressInput)
    TextInputLayout addressInput;
    @BindView(R.id.title)
    CustomTextView title;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_manage_profile);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        title.setText(R.string.toolbar_edit_profile);
        nameInput.getEditText().setText(PreferenceUtils.getInstance(this).getName(""));
    }

    @OnClick(R.id.saveProfileBT)
    public void onViewClicked() {
        // Nothing is sent when validation fails, and the inline errors set there show which field
        // is empty.
        if (validation(nameInput, addressInput)) {
            new HomeImplement(new CallBackView() {
                @Override
                public void showProgress() {
                    showProgressDialog();
                }

                @Override
                public void hideProgress() {
                    hideProgressDialog();
                }

                @Override
                public void showData(Object object) {
                    ToastUtils.showShort("Success");
                    // The name is read from the field again when the reply arrives, so the stored
                    // value is whatever the field holds at that moment.
                    PreferenceUtils.getInstance(getApplicationContext()).setName(nameInput.getEditText().getText().toString());
                    finish();
                }

                @Override
                public void refreshData(Object object) {

                }

                @Override
                public void showMessage(BaseResponse baseResponse) {

                }
            }).editProfile(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), nameInput.getEditText().getText().toString(), addressInput.getEditText().getText().toString(), "", "");
        }
    }

    /**
     * Checks both fields instead of stopping at the first empty one, so each empty field gets its
     * error at once and a filled field has its old error cleared. A value of only spaces counts as
     * filled, because the text is compared with the empty string without trimming. For example, an
     * empty name and an address of "Main St" show one error on the name and return false.
     */
    public boolean validation(TextInputLayout nameInput, TextInputLayout addressInput) {
        boolean name = true, address = true;
        EditText addressEditText = addressInput.getEditText();
        if (nameInput.getEditText().getText().toString().equalsIgnoreCase("")) {
            nameInput.setErrorEnabled(true);
            nameInput.setError(getString(R.string.fieldRequired));
            name = false;
        } else {
            nameInput.setErrorEnabled(false);
        }
        if (addressEditText.getText().toString().equalsIgnoreCase("")) {
            addressInput.setErrorEnabled(true);
            addressInput.setError(getString(R.string.fieldRequired));
            address = false;
        } else {
            addressInput.setErrorEnabled(false);
        }
        if (!name || !address) {
            return false;
        } else {
            return true;
        }
    }
}
