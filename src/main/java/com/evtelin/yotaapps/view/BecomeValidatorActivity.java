/*
 * Lets the signed-in user apply as a validator. Two text fields, two ID photos and a terms dialog
 * must all be completed before the images and form fields go out through registerValidator. Each
 * upload button records in isIdCard which photo slot it is filling and opens the image picker.
 * onActivityResult then sends the picked file through the cropper and decodes the cropped result
 * into bitmapCard or bitmapCardPhoto. The submit button checks the fields and shows the terms in a
 * WebView dialog; only a ticked agreement box lets onRegister run, and onRegister refuses to send
 * until both bitmaps exist.
 */
package com.evtelin.yotaapps.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ImageUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BecomeValidatorActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.nameInput)
    TextInputLayout nameInput;
    @BindView(R.id.cardNumberInput)
    TextInputLayout cardNumberInput;
    @BindView(R.id.idCardNameIV)
    ImageView idCardNameIV;
    @BindView(R.id.idCardWithPhotoIV)
    ImageView idCardWithPhotoIV;
    /**
     * Location of the file chosen in the picker; the cropper is started on this value.
     */
    Uri ImageSelectUri;
    /**
     * Decoded crop of the ID card image, filled by the first upload button; it stays null until
     * such a crop succeeds, and onRegister sends nothing while it is null.
     */
    Bitmap bitmapCard;
    /**
     * Same as bitmapCard, but for the card held beside the person; it is filled by the second
     * upload button.
     */
    Bitmap bitmapCardPhoto;

    /**
     * Chooses which slot the next crop result fills: true for the card image, false for the
     * card-with-person image. It is set before the picker opens and read only when the crop
     * returns, so one pick-then-crop sequence must finish before another button starts a new one.
     */
    boolean isIdCard = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_become_validator);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_validator);
    }

    /**
     * All three buttons route here; the two upload buttons differ only in the slot flag they set
     * before opening the same picker.
     */
    @OnClick({R.id.uploadIDcard, R.id.uploadIDcardWithPhoto, R.id.becomeBT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uploadIDcard:
                isIdCard = true;
                pickImageDialog();
                break;
            case R.id.uploadIDcardWithPhoto:
                isIdCard = false;
                pickImageDialog();
                break;
            case R.id.becomeBT:
                // Both text fields must be non-empty before the terms dialog appears; the photos
                // are checked later, in onRegister.
                if (validation(nameInput, cardNumberInput)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    // Inflated without a parent because the dialog supplies its own container once
                    // setView is called.
                    @SuppressLint("InflateParams")
                    View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_term_condition, null);
                    alertDialog.setView(dialogLayout);
                    final WebView htmlWebView = dialogLayout.findViewById(R.id.contentWV);
                    final CheckBox agreementCB = dialogLayout.findViewById(R.id.agreementCB);
                    WebSettings webSettings = htmlWebView.getSettings();
                    htmlWebView.getSettings().setJavaScriptEnabled(true);
                    webSettings.setJavaScriptEnabled(true);
                    htmlWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                    htmlWebView.setScrollbarFadingEnabled(false);
                    webSettings.setLoadWithOverviewMode(true);
                    // The terms come from a page packaged in the app's assets, not from the
                    // network.
                    htmlWebView.loadUrl("file:///android_asset/validator.html");

                    alertDialog.setTitle(R.string.caption_term);
                    // Pressing agree dismisses the dialog either way. With the box unticked the
                    // user only gets a reminder toast and must tap the submit button again to
                    // reopen the terms.
                    alertDialog.setPositiveButton(R.string.caption_agree, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (agreementCB.isChecked()) {
                                onRegister();
                            } else {
                                Toast.makeText(getContext(), R.string.caption_check_term, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    // Disagree only closes the dialog, because AlertDialog buttons dismiss it
                    // after their listener runs.
                    alertDialog.setNegativeButton(R.string.caption_disagree,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    alertDialog.create().show();


                }
                break;
        }
    }

    /**
     * Builds a multipart request from stored session values, the text fields and both photos, and
     * hands it to HomeImplement.registerValidator. Progress and success come back through the
     * CallBackView passed in.
     */
    private void onRegister() {
        // Both crops are required. If either is missing, no request is built and a toast asks for
        // the ID card images instead.
        if ((bitmapCard != null) && (bitmapCardPhoto != null)) {
            // Token and user id are read with an empty-string default and are sent as parts either
            // way.
            String token = PreferenceUtils.getInstance(BecomeValidatorActivity.this).getActiveToken("");
            String userID = PreferenceUtils.getInstance(BecomeValidatorActivity.this).getUserID("");
            String ownername = nameInput.getEditText().getText().toString();
            String cardNumber = cardNumberInput.getEditText().getText().toString();
            // Each bitmap is turned into bytes by ImageUtils.convertToByte and Base64-encoded
            // with the default flags. The text then goes to ImageUtils.saveImage, whose returned file
            // becomes the body of the upload part.
            String imgStringCard = Base64.encodeToString(ImageUtils.convertToByte(bitmapCard), Base64.DEFAULT);
            File fileCardImage = ImageUtils.saveImage(this, imgStringCard, "imageCard");
            // The parts use the form field names url_card and url_person with fixed file names;
            // registerValidator receives them in card-then-person order.
            final MultipartBody.Part card =
                    MultipartBody.Part.createFormData("url_card", "imageCard.jpg",
                            RequestBody.create(MediaType.parse("multipart/form-data"), fileCardImage));

            String imgStringPerson = Base64.encodeToString(ImageUtils.convertToByte(bitmapCardPhoto), Base64.DEFAULT);
            File fileCardwithPersonImage = ImageUtils.saveImage(this, imgStringPerson, "imageCardWithPhoto");
            final MultipartBody.Part person =
                    MultipartBody.Part.createFormData("url_person", "imageCardWithPhoto.jpg",
                            RequestBody.create(MediaType.parse("multipart/form-data"), fileCardwithPersonImage));

            // Plain-text parts for the scalar fields; registerValidator takes the token, user id,
            // owner name and card number ahead of the two image parts.
            RequestBody Rtoken = RequestBody.create(MediaType.parse("text/plain"), token);
            RequestBody RuserID = RequestBody.create(MediaType.parse("text/plain"), userID);
            RequestBody RownerName = RequestBody.create(MediaType.parse("text/plain"), ownername);
            RequestBody RCardNumber = RequestBody.create(MediaType.parse("text/plain"), cardNumber);
            new HomeImplement(new CallBackView() {
                @Override
                public void showProgress() {
                    showProgressDialog();
                }

                @Override
                public void hideProgress() {
                    hideProgressDialog();
                }

                // On success, show a toast, record locally that this user is now a validator, and
                // close the screen.
                @Override
                public void showData(Object data) {
                    ToastUtils.showShort(getString(R.string.toast_register_validator_success));
                    PreferenceUtils.getInstance(getApplicationContext()).setValidator(true);
                    finish();
                }

                @Override
                public void refreshData(Object data) {

                }

                @Override
                public void showMessage(BaseResponse data) {

                }
            }).registerValidator(Rtoken, RuserID, RownerName, RCardNumber, card, person);
        } else
            ToastUtils.showLong(getString(R.string.toast_complete_id_card));

    }


    /**
     * Opens the picker for a single image, with the camera allowed and videos hidden, under
     * request code 999; onActivityResult matches that code to start cropping.
     */
    private void pickImageDialog() {
        final ImagePicker config = ImagePicker.create(this)
                .returnMode(ReturnMode.ALL)
                .folderMode(true)
                .toolbarFolderTitle("Folder")
                .toolbarImageTitle("Tap to select")
                .toolbarArrowColor(Color.BLACK)
                .includeVideo(false)
                .single()
                .showCamera(true)
                .imageDirectory("Camera")
                .enableLog(false);
        config.start(999);
    }

    /**
     * Returns true only when both fields have text. Each layout's error is switched on or off
     * separately, so both messages can show at once. Text made only of spaces counts as filled,
     * because nothing is trimmed.
     */
    public boolean validation(TextInputLayout nameLayout, TextInputLayout cardNumberLayout) {
        EditText name = nameLayout.getEditText();
        EditText cardNumber = cardNumberLayout.getEditText();
        int valid = 1;

        if (name.getText().toString().equalsIgnoreCase("")) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getString(R.string.fieldRequired));
            valid = 0;
        } else
            nameLayout.setErrorEnabled(false);

        if (cardNumber.getText().toString().equalsIgnoreCase("")) {
            cardNumberLayout.setErrorEnabled(true);
            cardNumberLayout.setError(getString(R.string.fieldRequired));
            valid = 0;
        } else
            cardNumberLayout.setErrorEnabled(false);

        if ((valid == 0))
            return false;
        else return true;
    }


    /**
     * Queries the DATA column for a content URI and returns the value from the first row, closing
     * the cursor whenever one was opened.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Handles two results in sequence: code 999 from the picker starts the cropper on the chosen
     * file, and the cropper's own request code then delivers the cropped image. For example,
     * tapping the second upload button sets isIdCard to false, so the returning crop is decoded
     * into bitmapCardPhoto and shown in idCardWithPhotoIV.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
            if (isIdCard) {
                // The preview is made visible before decoding. If getBitmap throws, the exception
                // is only printed, the field keeps whatever it held before, and the view displays
                // that value.
                idCardNameIV.setVisibility(View.VISIBLE);
                try {
                    bitmapCard = MediaStore.Images.Media.getBitmap(getContentResolver(), cropResult.getUri());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                idCardNameIV.setImageBitmap(bitmapCard);
            } else {
                idCardWithPhotoIV.setVisibility(View.VISIBLE);
                try {
                    bitmapCardPhoto = MediaStore.Images.Media.getBitmap(getContentResolver(), cropResult.getUri());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                idCardWithPhotoIV.setImageBitmap(bitmapCardPhoto);
            }
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            File file = new File(image.getPath());
            ImageSelectUri = Uri.fromFile(file);
            Log.d("nameImage", file.getName());
            // The cropper allows flipping, rotation and auto zoom, and its result comes back to
            // this method under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(ImageSelectUri)
                    .setAllowFlipping(true)
                    .setAllowRotation(true)
                    .setAutoZoomEnabled(true)
                    .setBorderCornerColor(getResources().getColor(R.color.backgroundTop))
                    .start(this);
        }

    }
}
