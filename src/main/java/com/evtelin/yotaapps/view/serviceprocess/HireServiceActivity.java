/*
 * Collects a price offer, a description, a payment method and up to three cropped photos, then
 * submits them as a multipart status change for a service order. initView reads the order from the
 * launching intent, starts an asynchronous balance fetch and wires the text watchers. Photo slots
 * move through pickImageDialog, the cropper and onActivityResult, which fill bitmap1 to bitmap3
 * and the shared imageBitmap list that the viewer and the remove option also use. The deal button
 * runs hireService's checks and then a terms dialog, and hire() is reached only from a checked
 * agreement box; it builds the request parts and closes the screen on success.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ImageUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CurrencyEditText;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.ChoosePaymentMethodActivity;
import com.evtelin.yotaapps.view.DialogImageDetail;
import com.evtelin.yotaapps.view.PaymentTopUpActivity;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HireServiceActivity extends BaseActivity{
    /**
     * code is the "code" intent extra that decides which model type the intent carries; balance is
     * the whole-dollar balance parsed from the profile response and stays 0 until that response
     * arrives.
     */
    int code,balance;
    Context context;
    String token;
    ServiceTakenModel serviceTakenModel;
    ServicesModel servicesModel;
    /**
     * imageSelectUri holds the file Uri of the picked image that is handed to the cropper.
     */
    Uri uri,imageSelectUri;
    /**
     * image1 to image3 receive the Base64 text built in hire(); minPrice and maxPrice stay strings
     * and are parsed with Double in several places, so they must hold numeric text.
     */
    String image1,image2,image3,serviceTakenID, minPrice, maxPrice;
    /**
     * Slot number (1 to 3) of the last tapped photo; it is set before the picker or option dialog
     * opens and read later in onActivityResult and imageOption to know which bitmap to fill or
     * clear.
     */
    int clickImage;
    /**
     * Bitmaps in the order their crops finished loading; passed together with clickImage to
     * DialogImageDetail.
     */
    List<Bitmap> imageBitmap = new ArrayList<>();
    Bitmap bitmap1 = null, bitmap2 = null, bitmap3 = null;
    byte[] imageByte1, imageByte2, imageByte3;
    File file1,file2,file3;
    /**
     * "-" means no payment method chosen yet, and hireService stops while it holds this;
     * onActivityResult replaces it with the value returned by ChoosePaymentMethodActivity.
     */
    String method = "-";
    /**
     * Positions 0, 1 and 2 match the which branches in imageOption.
     */
    String[] optionArr = {"View","Change","Remove"};
    @BindView(R.id.image1) ImageView imageView1;
    @BindView(R.id.image2) ImageView imageView2;
    @BindView(R.id.image3) ImageView imageView3;
    @BindView(R.id.title) CustomTextView title;
    @BindView(R.id.text_view) TextView text_view;
    @BindView(R.id.dealPriceET) CurrencyEditText dealPriceET;
    @BindView(R.id.descriptionET) EditText descriptionET;
    @BindView(R.id.balanceLL) LinearLayout balanceLayout;
    @BindView(R.id.currentBalanceTV) CustomTextView currentBalanceTV;
    @BindView(R.id.balanceUserTV) CustomTextView balanceUserTV;
    @BindView(R.id.dealPriceUserTV) CustomTextView dealPriceUserTV;
    @BindView(R.id.paymentMethodTV) CustomTextView paymentMethodTV;
    @BindView(R.id.getDealBT) Button dealBT;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.rangePriceTV) CustomTextView rangePriceTV;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_hire_service);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_hire_service);
        // The price field stays disabled until showData in checkBalance enables it, so an offer is
        // typed only after the balance request has answered.
        dealPriceET.setEnabled(false);
        descriptionET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining characters out of 500: for example 480 typed characters shows 20; when
                // the count reaches 0 the field is disabled.
                int count = 500 - editable.toString().length();
                text_view.setText(String.valueOf(count));
                if(count == 0){
                    descriptionET.setEnabled(false);
                }
            }
        });
        // getExtras() is read without a null check, so the screen expects to be launched with
        // extras.
        code = getIntent().getExtras().getInt("code");
        // With code 15 the intent carries a ServicesModel and the order id comes from a separate
        // "takenID" extra; any other code carries a ServiceTakenModel whose own id is used.
        if (code == 15){
            servicesModel = (ServicesModel) getIntent().getExtras().getSerializable("model");
            serviceTakenID = getIntent().getExtras().getString("takenID");
            minPrice = servicesModel.getMinPrice();
            maxPrice = servicesModel.getMaxPrice();
        }else{
            serviceTakenModel = (ServiceTakenModel) getIntent().getExtras().getSerializable("model");
            serviceTakenID = serviceTakenModel.getId();
            minPrice = serviceTakenModel.getMinPrice();
            maxPrice = serviceTakenModel.getMaxPrice();
        }
        context = this;
        // The token is read once here and reused for both the profile request and the hire
        // submission.
        token = PreferenceUtils.getInstance(getApplicationContext()).getActiveToken("");
        initImageView();
        checkBalance();
        paymentMethodTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HireServiceActivity.this, ChoosePaymentMethodActivity.class);
                // Request code 1221 is matched in onActivityResult to read the chosen method.
                startActivityForResult(intent,1221);
            }
        });
        // Both bounds go through Double.parseDouble, so non-numeric price text throws during setup
        // rather than later.
        rangePriceTV.setText("$ "+ UIUtils.dollarCurrency(Double.parseDouble(minPrice))+" - $ "+UIUtils.dollarCurrency(Double.parseDouble(maxPrice)));
        dealPriceET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try{
                    // Refreshes the summary on each edit once some text exists; the balance is
                    // printed here as the raw int, while showData formats it with dollarCurrency.
                    if(dealPriceET.getCurrencyText().length() > 0) {
                        balanceUserTV.setText("$ " + balance);
                        dealPriceUserTV.setText("$ " + dealPriceET.getCurrencyDouble());
                        currentBalanceTV.setText("$ " + balance);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the user's profile with the stored token; the progress callbacks toggle the inline
     * progress bar, and showData casts the result to UserModel.
     */
    private void checkBalance() {
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void showData(Object data) {
                try{
                    UserModel userModel = (UserModel) data;
                    // The layout is revealed and the price field enabled before parsing, so if
                    // Integer.parseInt throws (for a value such as "12.50") both still happen,
                    // balance stays 0 and the exception is swallowed.
                    balanceLayout.setVisibility(View.VISIBLE);
                    dealPriceET.setEnabled(true);
                    balance = Integer.parseInt(userModel.getUSDbalance());
                    balanceUserTV.setText("$ " + UIUtils.dollarCurrency(balance));
                }catch (Exception e){}
            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }
        }).getProfile(token,"");
    }

    /**
     * Warning offered when escrow is chosen with too little balance; autoDismiss(false) means
     * neither button closes the dialog by itself.
     */
    private void notEnoughMoney(){
        new MaterialDialog.Builder(this)
                .title(R.string.caption_warning)
                .content(R.string.caption_not_enough_money)
                .autoDismiss(false)
                .positiveText(R.string.caption_ok)
                .negativeText(R.string.caption_topup)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // This screen is finished before the top-up screen starts, so backing out
                        // of top-up does not return here.
                        finish();
                        startActivity(new Intent(getApplicationContext(),PaymentTopUpActivity.class));
                    }
                })
                .build().show();
    }

    /**
     * Photos fill in order: slot 2 is enabled after slot 1's crop loads and slot 3 after slot 2's,
     * in onActivityResult.
     */
    private void initImageView() {
        imageView2.setEnabled(false);
        imageView3.setEnabled(false);
    }

    /**
     * Reject closes the screen without sending anything; the deal button runs the validation and
     * terms flow.
     */
    @OnClick({R.id.rejectBT, R.id.getDealBT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rejectBT:
                finish();
                break;
            case R.id.getDealBT:
                hireService();
                break;
        }
    }

    /**
     * The parameter is a string resource id used as the dialog body, not the code field.
     */
    private void dealPriceAlert(int code){
        new MaterialDialog.Builder(this)
                .title(R.string.caption_warning)
                .content(code)
                .positiveText(R.string.caption_ok)
                .build().show();
    }

    /**
     * Runs the checks in order and returns at the first blocking one, so the user sees one message
     * at a time; for example with minPrice "50" an offer of 40 stops at the minimum-price alert
     * before the maximum and description checks run.
     */
    private void hireService(){
        try {
            if (dealPriceET.getText().toString().isEmpty()) {
                ToastUtils.showShort("Input your price offer");
                return;
            }
            if (dealPriceET.getCurrencyDouble() < 0) {
                ToastUtils.showShort("Input your price offer");
                return;
            }
            // Blocks submission until a method has come back from the payment method screen.
            if (method.equals("-")) {
                ToastUtils.showShort("Select payment method !");
                return;
            }
            if (dealPriceET.getCurrencyDouble() < Double.valueOf(minPrice)){
                dealPriceAlert(R.string.caption_minimum_deal_price);
                return;
            }
            if(method.equals("0")){
                dealPriceAlert(R.string.caption_select_payment_method);
            }
            if (dealPriceET.getCurrencyDouble() > Double.valueOf(maxPrice)){
                dealPriceAlert(R.string.caption_maximum_deal_price);
                return;
            }
            if (descriptionET.getText().toString().isEmpty()) {
                ToastUtils.showShort("Fill description");
                return;
            }
            // At least one of the three slots must hold a photo; any slot will do.
            if (bitmap1 == null && bitmap2 == null && bitmap3 == null){
                ToastUtils.showShort(getResources().getString(R.string.caption_one_doc));
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Terms are shown from the bundled hireservice.html asset inside a WebView with JavaScript
        // enabled.
        android.app.AlertDialog.Builder termsDialog = new android.app.AlertDialog.Builder(HireServiceActivity.this);
        final View view = getLayoutInflater().inflate(R.layout.dialog_term_condition, null);
        termsDialog.setView(view);
        final WebView contentWV = view.findViewById(R.id.contentWV);
        final CheckBox agreementCB = view.findViewById(R.id.agreementCB);
        contentWV.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = contentWV.getSettings();
        webSettings.setJavaScriptEnabled(true);
        contentWV.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        contentWV.setScrollbarFadingEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        contentWV.loadUrl("file:///android_asset/hireservice.html");
        termsDialog.setTitle(R.string.caption_term);
        termsDialog.setPositiveButton(R.string.caption_agree, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Agree submits only when the checkbox is ticked; otherwise a toast asks for it,
                // and the dialog closes either way because AlertDialog buttons dismiss by default.
                if(agreementCB.isChecked()){
                    hire();
                }else{
                    Toast.makeText(getContext(), R.string.caption_check_term, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Disagree just closes the dialog, leaving all entered data in place.
        termsDialog.setNegativeButton(R.string.caption_disagree, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        termsDialog.show();
    }

    /**
     * Each non-null bitmap is compressed to bytes, Base64-encoded, written to a file by
     * ImageUtils.saveImage and wrapped as a multipart part named files1, files2 or files3; an
     * empty slot passes a null part instead.
     */
    private void hire() {
        MultipartBody.Part body1, body2, body3;
        // A slot cleared through the remove option has a null bitmap, so it is skipped here even
        // if imageBitmap still lists a picture.
        if(bitmap1 != null){
            imageByte1 = ImageUtils.convertToByte(bitmap1);
            image1 = Base64.encodeToString(imageByte1, Base64.DEFAULT);
            file1 = ImageUtils.saveImage(this,image1,"evident1");
            // create RequestBody instance from file
            RequestBody requestFile1 =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            file1
                    );
            // MultipartBody.Part is used to send also the actual file name
            body1 =
                    MultipartBody.Part.createFormData("files1", "evident1.jpg", requestFile1);
        }else{
            body1 = null;
        }
        if(bitmap2 != null){
            imageByte2 = ImageUtils.convertToByte(bitmap2);
            image2 = Base64.encodeToString(imageByte2, Base64.DEFAULT);
            file2 = ImageUtils.saveImage(this,image2,"evident2");
            // create RequestBody instance from file
            RequestBody requestFile2 =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            file2
                    );

            // MultipartBody.Part is used to send also the actual file name
            body2 =
                    MultipartBody.Part.createFormData("files2", "evident2.jpg", requestFile2);
        }else{
            body2 = null;
        }
        if(bitmap3 != null){
            imageByte3 = ImageUtils.convertToByte(bitmap3);
            image3 = Base64.encodeToString(imageByte3, Base64.DEFAULT);
            file3 = ImageUtils.saveImage(this,image3,"evident3");
            // create RequestBody instance from file
            RequestBody requestFile3 =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            file3
                    );

            // MultipartBody.Part is used to send also the actual file name
            body3 =
                    MultipartBody.Part.createFormData("files3", "evident3.jpg", requestFile3);
        }else{
            body3 = null;
        }
        // Text fields are sent as plain-text parts; the status value is always "1".
        RequestBody tokenRB = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody orderIDRB = RequestBody.create(MediaType.parse("text/plain"), serviceTakenID);
        RequestBody statusRB = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody methodRB = RequestBody.create(MediaType.parse("text/plain"), method);
        RequestBody amountRB = null;
        try {
            // The offer is truncated to a whole number: 149.99 becomes "149". If parsing fails the
            // amount part stays null.
            amountRB = RequestBody.create(MediaType.parse("text/plain"), ""+(int)dealPriceET.getCurrencyDouble());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        RequestBody descriptionRB = RequestBody.create(MediaType.parse("text/plain"), descriptionET.getText().toString());

        // onChangeStatus takes the parts in this argument order; a successful response closes the
        // screen through showData.
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog(getResources().getString(R.string.caption_hire_service));
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object data) {
                finish();
            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse baseResponse) {
                // The server message is shown through the progress dialog helper.
                showProgressDialog(baseResponse.getMessage());
            }
        }).onChangeStatus(tokenRB,orderIDRB,statusRB,amountRB,descriptionRB,body1,body2,body3,methodRB);
    }

    /**
     * clickImage is set before anything else so the later picker, cropper or option dialog knows
     * which slot it serves; a filled slot opens the options and an empty one opens the picker.
     */
    @OnClick({R.id.image1, R.id.image2, R.id.image3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.image1:
                clickImage = 1;
                if(bitmap1 != null) {
                    imageOption(bitmap1);
                }else {
                    pickImageDialog();
                }
                break;
            case R.id.image2:
                clickImage = 2;
                if(bitmap2 != null){
                    imageOption(bitmap2);
                }else{
                    pickImageDialog();
                }
                break;
            case R.id.image3:
                clickImage = 3;
                if(bitmap3 != null) {
                    imageOption(bitmap3);
                }else{
                    pickImageDialog();
                }
                break;
        }
    }

    /**
     * The bitmap argument is not used; the options act on the slot recorded in clickImage.
     */
    private void imageOption(Bitmap bitmap) {
        new MaterialDialog.Builder(this)
                .items(optionArr)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0){
                            // Opens the viewer with the tapped slot number and the shared
                            // imageBitmap list.
                            new DialogImageDetail(HireServiceActivity.this, clickImage,null,imageBitmap).show();
                            dialog.dismiss();
                        }
                        if (which == 1){
                            // Change runs the same pick and crop path as an empty slot, so the new
                            // crop is appended to imageBitmap like a first pick.
                            pickImageDialog();
                        }
                        if (which == 2){
                            // Removing resets the slot to the plus image and nulls its bitmap, so
                            // hire() skips it and the next tap opens the picker.
                            if (clickImage == 1){
                                imageView1.setImageResource(R.drawable.plus);
                                bitmap1 = null;
                            }else if (clickImage == 2){
                                imageView2.setImageResource(R.drawable.plus);
                                bitmap2 = null;
                            }else if (clickImage == 3){
                                imageView3.setImageResource(R.drawable.plus);
                                bitmap3 = null;
                            }
                            // Drops the last entry of imageBitmap; the size branches pick that
                            // last index (size 1 removes 0, size 2 removes 1, size 3 removes 2).
                            if (imageBitmap.size() > 0){
                                if (imageBitmap.size() == 1){
                                    imageBitmap.remove(0);
                                }else if (imageBitmap.size() == 2){
                                    imageBitmap.remove(1);
                                }else if (imageBitmap.size() == 3){
                                    imageBitmap.remove(2);
                                }
                            }
                        }
                    }
                })
                .build().show();
    }

    /**
     * Opens a single-image picker with the camera allowed and no videos; request code 999 is
     * matched in onActivityResult, which passes the image on to the cropper.
     */
    private void pickImageDialog(){
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL) // set whether pick action or camera action should return immediate result or not.
                .folderMode(true) // folder mode
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .toolbarArrowColor(Color.BLACK) // Toolbar 'up' arrow color
                .includeVideo(false) // no videos in the picker
                .single() // single mode
                .showCamera(true) // show camera or not
                .imageDirectory("Camera")   // directory name for captured image
                .enableLog(false) // disabling log
                .start(999);
    }

    /**
     * Handles three results: the payment method (1221), a finished crop, and a picked image (999)
     * that starts the crop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1221 && resultCode == Activity.RESULT_OK && data != null){
            method = data.getStringExtra("method");
            // "1" is shown as escrow and compares the balance with the minimum price: for example
            // a balance of 30 against minPrice "50" opens the not-enough-money dialog. "2" is
            // shown as cash with no balance check.
            if(method.equals("1")) {
                paymentMethodTV.setText(getResources().getString(R.string.caption_escrow));
                if(Math.round(balance) < Double.parseDouble(minPrice)){
                    notEnoughMoney();
                }
            }else if(method.equals("2")){
                paymentMethodTV.setText(getResources().getString(R.string.caption_cash));
            }
        }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (clickImage == 1) {
                Uri uri = result.getUri();
                try {
                    bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    imageView1.setImageBitmap(bitmap1);
                    // Unlocks the next slot only after this one has a picture.
                    imageView2.setEnabled(true);
                    imageBitmap.add(bitmap1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (clickImage == 2) {
                Uri uri = result.getUri();
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    imageView2.setImageBitmap(bitmap2);
                    imageView3.setEnabled(true);
                    imageBitmap.add(bitmap2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (clickImage == 3) {
                Uri uri = result.getUri();
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    imageView3.setImageBitmap(bitmap3);
                    imageView3.setEnabled(true);
                    imageBitmap.add(bitmap3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            imageSelectUri = Uri.fromFile(new File(image.getPath()));
            // The picked file goes to the cropper with flipping, rotation and auto zoom allowed;
            // its result comes back through the crop branch above.
            CropImage.activity(imageSelectUri)
                    .setAllowFlipping(true)
                    .setAllowRotation(true)
                    .setAutoZoomEnabled(true)
                    .setBorderCornerColor(getResources().getColor(R.color.backgroundTop))
                    .start(this);
        }
    }

}
