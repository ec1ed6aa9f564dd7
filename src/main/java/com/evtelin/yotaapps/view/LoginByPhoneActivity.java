/*
 * Collects a phone number, prefixes the selected dial code, then either logs the user in by phone
 * or changes the account's number, chosen by the integer "code" extra. The dial code comes from
 * the CountryCodePicker at start and on each picker change, or from PickCountryActivity through
 * onActivityResult, and the latest source wins in cCode. Tapping loginBT strips leading zeros,
 * builds the number, checks the field is non-empty and calls LoginRegisterImplement. Its callback
 * then either stores the session in PreferenceUtils and opens OnThePhoneVerifyActivity, or returns
 * the typed text to the caller.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CountryModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class LoginByPhoneActivity extends BaseActivity {


    @BindView(R.id.phoneCode)
    TextInputLayout phoneCode;
    @BindView(R.id.phoneTextInput)
    TextInputLayout phoneTextInput;
    @BindView(R.id.loginBT)
    CustomTextView loginBT;
    @BindView(R.id.ccp)
    CountryCodePicker cpp;
    @BindView(R.id.countryTV)
    CustomTextView countryTV;
    /**
     * Dial code with a leading plus, kept in step with the picker and the country list; it is
     * prefixed to the typed number before sending.
     */
    String cCode = null;
    /**
     * Mode from the launching intent: 1 means phone login, and any other value takes the
     * change-number path; Bundle.getInt yields 0 when the key is absent.
     */
    int code;
    /**
     * Session token for the change-number request; read only when code is 0, so it stays null for
     * other values that are not 1.
     */
    String token;
    String type;


    /**
     * Dial code plus the typed number with leading zeros removed; rebuilt on each loginBT tap
     * before the request and read later by the callback when saving it.
     */
    String phoneNumber;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_login_by_phone);
        ButterKnife.bind(this);
        // Needs the intent to carry extras; a null result from getExtras() would throw here.
        code = getIntent().getExtras().getInt("code");
        // Seeds cCode from the picker's default, so a number can be sent without choosing a
        // country.
        cCode = cpp.getSelectedCountryCodeWithPlus();
        phoneCode.getEditText().setText(cpp.getSelectedCountryCodeWithPlus());
        cpp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                cCode = cpp.getSelectedCountryCodeWithPlus();
            }
        });
        // Change-number mode relabels the button and needs the token for its request.
        if (code == 0) {
            token = getIntent().getExtras().getString("token");
            loginBT.setText(R.string.login_phone_change_number);
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * pickCountryLL opens the country list for a result; taps on phoneCode reach this method but
     * fall through the switch and do nothing.
     */
    @OnClick({R.id.loginBT, R.id.phoneCode, R.id.pickCountryLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.loginBT:
                // A fresh implementation and callback are built on every tap; the callback reads
                // code and phoneNumber when the response arrives, not when the tap happens.
                LoginRegisterImplement loginRegisterImplement = new LoginRegisterImplement(new CallBackView() {
                    @Override
                    public void showMessage(BaseResponse baseResponse) {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }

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
                        AuthModel model = (AuthModel) object;
                        // An account that is not activated leaves the screen as it is.
                        if (model.isActivated() == true) {
                            if (code == 1) {
                                // Login branch: persists the session fields from the response
                                // before the next screen opens, so they are in place when it
                                // starts.
                                PreferenceUtils.getInstance(getApplicationContext()).setActiveToken(model.getToken());
                                PreferenceUtils.getInstance(getApplicationContext()).setUserID(model.getId());
                                PreferenceUtils.getInstance(getApplicationContext()).setName(model.getName());
                                PreferenceUtils.getInstance(getApplicationContext()).setReferalcode(model.getReferral_code());
                                PreferenceUtils.getInstance(getApplicationContext()).setValidator(model.isValidator());
                                PreferenceUtils.getInstance(getApplicationContext()).setPhone(phoneNumber);
                                // Balance is written only when non-empty, so any earlier stored
                                // balance is kept otherwise.
                                if (!model.getUsd_balance().isEmpty()) {
                                    PreferenceUtils.getInstance(getApplicationContext()).setBalance(model.getUsd_balance());
                                }
                                // finish() removes this screen, so back does not return to the
                                // login form.
                                Intent login = new Intent(getApplicationContext(), OnThePhoneVerifyActivity.class);
                                login.putExtra("type", "3");
                                startActivity(login);
                                finish();
                            } else {
                                // Stores the full number with the dial code, as sent, like the
                                // login branch.
                                PreferenceUtils.getInstance(getApplicationContext()).setPhone(phoneNumber);
                                Intent data = new Intent();
                                // Hands control back to the caller, which started this screen for
                                // a result, with the same raw text under "phone".
                                data.putExtra("phone", phoneTextInput.getEditText().getText().toString());
                                setResult(Activity.RESULT_OK, data);
                                finish();
                            }

                        }
                    }

                    @Override
                    public void refreshData(Object object) {

                    }
                });
                if (code == 1) {

                    phoneNumber = phoneTextInput.getEditText().getText().toString();
                    // Strips every leading zero. With cCode "+1" and typed "00555", the loop
                    // leaves "555" and the result is "+1555"; an empty or all-zero field ends as
                    // an empty string, giving just the dial code.
                    while (!phoneNumber.isEmpty() && phoneNumber.charAt(0) == '0') {
                        phoneNumber = phoneNumber.substring(1);
                    }
                    phoneNumber = cCode+phoneNumber;
                    // Validation reads the field text itself, so an empty field shows the
                    // required-field error and sends nothing.
                    if (validation(phoneTextInput)) {
                        loginRegisterImplement.onLogin(this, "", "", phoneNumber);
                    }
                } else {
                    // Same number building as the login path; only the request that follows
                    // differs.
                    phoneNumber = phoneTextInput.getEditText().getText().toString();
                    while (!phoneNumber.isEmpty() && phoneNumber.charAt(0) == '0') {
                        phoneNumber = phoneNumber.substring(1);
                    }
                    phoneNumber = cCode+phoneNumber;
                    if (validation(phoneTextInput)) {
                        // Sends the stored token with the new number; the callback's non-login
                        // branch handles the reply.
                        loginRegisterImplement.onChangeNumberPhone(token, phoneNumber);
                    }

                }

                break;
            case R.id.pickCountryLL:
                // Request code 1; the result is handled in onActivityResult below.
                startActivityForResult(new Intent(this, PickCountryActivity.class), 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a country pick, and the intent must carry a CountryModel
        // under "country". The label, the code field and cCode are updated together, so the sent
        // number matches what is shown.
        if (resultCode == Activity.RESULT_OK) {
            CountryModel country = (CountryModel) data.getSerializableExtra("country");
            countryTV.setText(country.getName());
            phoneCode.getEditText().setText(country.getCode());
            cCode = country.getCode();
        }
    }


    /**
     * Returns false and shows fieldRequired when the layout's text is exactly empty; otherwise
     * clears the error state and returns true. Text made only of whitespace passes.
     */
    public boolean validation(TextInputLayout textInputLayout) {

        if (textInputLayout.getEditText().getText().toString().equalsIgnoreCase("")) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(getString(R.string.fieldRequired));
            return false;
        } else {
            textInputLayout.setErrorEnabled(false);
        }
        return true;

    }
}
