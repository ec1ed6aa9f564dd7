/*
 * Collects a new user's sign-up details, checks them and sends them to the register call of
 * LoginRegisterImplement, then stores the returned session and moves on to phone verification.
 * Setup in initView keeps the country picker, the dialling-code field and the gender spinner in
 * step with the countryID, cCode and genderID fields, which the register request reads later. A
 * register tap runs validation first and then shows a terms dialog whose agree button is the only
 * path into onRegister. The success callback writes the account to PreferenceUtils and replaces
 * the whole task with the verification screen.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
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
import com.evtelin.yotaapps.utils.common.NetworkUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class RegisterActivity extends BaseActivity {
    /**
     * phoneNumber is filled only in onRegister and read again by the success callback; cCode holds
     * the picker's dialling code with a leading plus and is refreshed on every country change.
     */
    String phoneNumber, cCode;
    @BindView(R.id.fullNameTextInput)
    TextInputLayout fullNameTextInput;
    @BindView(R.id.emailTextInput)
    TextInputLayout emailTextInput;
    @BindView(R.id.passwordTextInput)
    TextInputLayout passwordTextInput;
    @BindView(R.id.confirmPassTextInput)
    TextInputLayout confirmPassTextInput;

    @BindView(R.id.codePhone)
    TextInputLayout codePhone;
    @BindView(R.id.referralTextInput)
    TextInputLayout referralTextInput;
    @BindView(R.id.phoneTextInput)
    TextInputLayout phoneTextInput;
    /**
     * Country name code sent with the request; the "ID" start value is overwritten in initView by
     * the picker's current selection.
     */
    String countryID = "ID";

    Context context;
    @BindView(R.id.agreementCB)
    AppCompatCheckBox agreementCB;
    String TAG = "MainActivity";
    @BindView(R.id.countryTV)
    CountryCodePicker countryTV;
    @BindView(R.id.genderSpin)
    Spinner genderSpin;
    @BindView(R.id.termConditionsTV)
    CustomTextView termConditionsTV;
    PreferenceUtils preferenceUtils;
    /**
     * Spinner entries; position 0 is the placeholder, so a real choice is always position 1 or 2.
     */
    String[] gender = new String[]{"Select","Male", "Female"};
    /**
     * Spinner position as text, with "0" meaning nothing chosen yet; validation rejects that
     * value.
     */
    String genderID="0";


    /**
     * Opens the help screen with code 3; what that code selects is decided by HelpAndDeskActivity.
     */
    @OnClick(R.id.termConditionsTV)
    public void onTermConditions() {
        startActivity(new Intent(this, HelpAndDeskActivity.class).putExtra("code", 3));
    }

    @OnClick(R.id.registerBT)
    public void onViewClicked() {

        // Without a connection the tap does nothing, not even a message.
        if (NetworkUtils.isConnected(this)) {
            if(validation(fullNameTextInput,emailTextInput,phoneTextInput,passwordTextInput,confirmPassTextInput)){
                if (genderID.equals("0")){
                    ToastUtils.showShort(getString(R.string.toast_select_gender));
                    return;
                }
                // Agreement is asked for on every tap, after all field checks pass, so a failed
                // request can be retried only by tapping register again.
                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_term_condition, null);
                builder.setView(dialogView);

                WebView contentWV = dialogView.findViewById(R.id.contentWV);
                // Looked up in the dialog's own layout, so this box is separate from the
                // activity's bound agreementCB field.
                CheckBox agreementCB = dialogView.findViewById(R.id.agreementCB);
                contentWV.getSettings().setJavaScriptEnabled(true);
                final WebSettings webSettings = contentWV.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setLoadWithOverviewMode(true);
                contentWV.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                contentWV.setScrollbarFadingEnabled(false);
                // The terms text comes from a page bundled in the app's assets.
                contentWV.loadUrl("file:///android_asset/general.html");
                builder.setTitle(R.string.caption_term);

                builder
                        .setPositiveButton(R.string.caption_agree, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Agree proceeds only when the dialog's box is ticked; otherwise a
                                // toast is shown and, as with any AlertDialog button, the dialog
                                // closes, so the user must tap register again.
                                if (agreementCB.isChecked()) {
                                    onRegister();
                                } else {
                                    Toast.makeText(getContext(), R.string.caption_check_term, Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setNegativeButton(R.string.caption_disagree, new DialogInterface.OnClickListener() {
                            // Disagree only closes the dialog; no state changes.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_register);
        // PreferenceUtils must be ready before any register request can finish, since the success
        // callback writes to it.
        preferenceUtils = PreferenceUtils.getInstance(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a country pick and must carry a CountryModel under
        // "country".
        if (resultCode == Activity.RESULT_OK) {
            CountryModel model = (CountryModel) data.getSerializableExtra("country");
            codePhone.getEditText().setText(model.getCode());
            countryID = model.getCode();

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The picker reports only changes, so the same three assignments are repeated below to
        // seed the fields from its initial selection.
        countryTV.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                codePhone.getEditText().setText(countryTV.getSelectedCountryCodeWithPlus());
                countryID = countryTV.getSelectedCountryNameCode();
                cCode = countryTV.getSelectedCountryCodeWithPlus();
            }
        });
        context=this;
        cCode = countryTV.getSelectedCountryCodeWithPlus();
        codePhone.getEditText().setText(countryTV.getSelectedCountryCodeWithPlus());
        countryID = countryTV.getSelectedCountryNameCode();
        termConditionsTV.setText(Html.fromHtml(getString(R.string.register_terms_conditions)));
        termConditionsTV.setTextColor(Color.BLUE);
        // Raw ArrayAdapter over the gender array; the chosen position, not the label, becomes
        // genderID.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, gender);
        genderSpin.setAdapter(adapter);
        genderSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 2 becomes "2", for example; the label itself is never sent.
                genderID = "" + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Forces the placeholder so genderID starts at "0" until the user picks.
        genderSpin.setSelection(0);

    }

    //register user
    public void onRegister() {
        // The callback methods run when the request reports back; showData is the only place this
        // screen is left on success.
        LoginRegisterImplement mLogin = new LoginRegisterImplement(new CallBackView() {
            @Override
            public void showMessage(BaseResponse data) {
                ToastUtils.showLong(data.getMsg());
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
            public void showData(Object data) {
                // The cast assumes the register call hands back an AuthModel; its name, referral
                // code, token and id become the stored session, and "1" marks it active.
                AuthModel authModel = (AuthModel) data;
                preferenceUtils.setName(authModel.getName());
                preferenceUtils.setReferalcode(authModel.getReferral_code());
                preferenceUtils.setActiveToken(authModel.getToken());
                preferenceUtils.setUserID(authModel.getId());
                preferenceUtils.setActive("1");
                // Stores the number built in onRegister, dialling code included.
                preferenceUtils.setPhone(phoneNumber);
                ToastUtils.showLong(getString(R.string.toast_register_user_success));
                // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so back
                // cannot return to registration; the verify screen receives type "1".
                startActivity(new Intent(getApplicationContext(), OnThePhoneVerifyActivity.class)
                        .putExtra("type", "1").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();

            }

            @Override
            public void refreshData(Object data) {

            }
        });
        // One leading zero is dropped before the dialling code is prefixed, e.g. cCode "+44" and
        // input "07700900123" give "+447700900123"; input without a leading zero is prefixed
        // unchanged.
        phoneNumber = phoneTextInput.getEditText().getText().toString();
        if (phoneNumber.startsWith("0")){
            phoneNumber=phoneNumber.substring(1);
        }
        phoneNumber=cCode+phoneNumber;
        String referalCode;
        // An empty referral field is sent as an empty string.
        if (referralTextInput.getEditText().getText().toString().length()>0){
            referalCode = referralTextInput.getEditText().getText().toString();
        }else {
            referalCode = "";
        }
        Log.d(TAG, "onRegister: "+phoneNumber);
        // Gender goes out as the spinner position string and the country as countryID, both set by
        // the listeners from initView.
        mLogin.onRegister(this, emailTextInput.getEditText().getText().toString(), passwordTextInput.getEditText().getText().toString(), fullNameTextInput.getEditText().getText().toString(), phoneNumber, countryID,referalCode,genderID);
    }
    /**
     * Checks name, phone, email, password, confirmation and then gender in that order, showing the
     * error on the first failing layout and clearing errors on the ones that passed. Returns true
     * only when password and confirmation both pass and a gender is chosen.
     */
    public boolean validation(TextInputLayout nameLayout, TextInputLayout emailLayout, TextInputLayout phoneLayout, TextInputLayout passwordLayout, TextInputLayout confirmPassLayout) {

        EditText emailET = emailLayout.getEditText();
        EditText nameET = nameLayout.getEditText();
        EditText passwordET = passwordLayout.getEditText();
        EditText repasswordET = confirmPassLayout.getEditText();
        EditText phoneET = phoneLayout.getEditText();
        boolean valid = false, isPass = false, isRepass = false;

        // Only an exactly empty string fails here; text made of spaces counts as filled. Names of
        // one or two characters are rejected next.
        if (nameET.getText().toString().equalsIgnoreCase("")) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getString(R.string.fieldRequired));
            return valid;
        }else if (nameET.getText().toString().length() <3) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getString(R.string.pass7Char));
            return valid;
        } else {
            nameLayout.setErrorEnabled(false);
        }

        if (phoneET.getText().toString().equalsIgnoreCase("")) {
            phoneLayout.setErrorEnabled(true);
            phoneLayout.setError(getString(R.string.fieldRequired));
            return valid;
        }else {
            // Lengths 8 to 20 inclusive pass, counted on the raw text before the dialling code is
            // added; 7 or 21 characters fail.
            if (phoneET.getText().toString().length() < 8||phoneET.getText().toString().length() > 20) {
                phoneLayout.setErrorEnabled(true);
                phoneLayout.setError(getString(R.string.pass8Char));
                return valid;
            } else {
                phoneLayout.setErrorEnabled(false);
            }
        }

        if (emailET.getText().toString().equalsIgnoreCase("")) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.fieldRequired));
            return valid;
        } else {
            if (!UIUtils.isValidEmail(emailET.getText().toString())) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(getString(R.string.emailNotValid));
                return valid;
            } else {
                emailLayout.setErrorEnabled(false);
            }
        }

        // An empty password shows its error without returning, so the confirmation is still
        // checked; isPass stays false, so the result is false anyway.
        if (passwordET.getText().toString().equalsIgnoreCase("")) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(getString(R.string.fieldRequired));

        } else {
            if (!UIUtils.isValidPassword(passwordET.getText().toString())) {
                passwordLayout.setErrorEnabled(true);
                passwordLayout.setError(getString(R.string.pass6Char));

                return valid;
            } else {
                passwordLayout.setErrorEnabled(false);
                isPass = true;
            }
        }

        if (repasswordET.getText().toString().equalsIgnoreCase("")) {
            confirmPassLayout.setErrorEnabled(true);
            confirmPassLayout.setError(getString(R.string.fieldRequired));

        } else {
            // Exact, case-sensitive comparison with the password text.
            if (!repasswordET.getText().toString().equals(passwordET.getText().toString())) {
                confirmPassLayout.setErrorEnabled(true);
                confirmPassLayout.setError("Your password didn't match");
                return valid;
            } else {
                confirmPassLayout.setErrorEnabled(false);
                isRepass = true;
            }
        }

        // Uses the context saved in initView, so validation must not run before initView.
        if (genderID.equals("0")){
            Toast.makeText(context, R.string.select_gender_notif, Toast.LENGTH_LONG).show();
            return valid;
        }

        // valid starts false and turns true only here.
        if (isPass && isRepass) {
            valid = true;
        }

        return valid;
    }
}
