/*
 * Collects a new service listing (name, specification, description, price range, category and up
 * to three photos) and submits it as one multipart request. initView reads a location from the
 * launch intent, caps the description at 500 characters and calls getCategory, which fills the
 * spinner from a HomeImplement call and maps each selection to category and IDcategory. Tapping an
 * image slot records its index in clickImage, then either offers view/change/remove or opens the
 * picker. onActivityResult chains the picker result (request 999) into the cropper and stores the
 * cropped bitmap in the slot named by clickImage. onViewClicked validates the form, writes each
 * set bitmap to a file and sends every part through HomeImplement.addServices, finishing the
 * activity when data comes back.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ImageUtils;
import com.evtelin.yotaapps.utils.common.NetworkUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CurrencyEditText;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddServiceActivity extends BaseActivity {

    /**
     * Assigned only in initView, when the launch intent carries a "location" parcelable.
     * onViewClicked reads its latitude and longitude for the request.
     */
    Location location;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.text_view)
    TextView text_view;
    @BindView(R.id.projectNameInput)
    TextInputLayout serviceNameInput;
    @BindView(R.id.descInput)
    TextInputLayout descInput;
    @BindView(R.id.minPriceInput)
    CurrencyEditText minPriceInput;
    @BindView(R.id.maxPriceInput)
    CurrencyEditText maxPriceInput;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;
    @BindView(R.id.categorySpin)
    Spinner spinnerCategory;
    @BindView(R.id.specification)
    TextInputLayout specificationInput;



    /**
     * Name and id of the chosen category. An empty IDcategory means the prompt row is selected,
     * and onViewClicked rejects that case.
     */
    String category;
    /**
     * Replaced by the list that getCategory's showData receives. Spinner position p maps to index
     * p-1, because position 0 holds the prompt text.
     */
    List<CategoryModel> categoryModelList = new ArrayList<CategoryModel>();
    String IDcategory = "";

    /**
     * Slot bitmaps 1 to 3 correspond to clickImage values 0 to 2. A null bitmap marks an empty
     * slot, which decides between picker and options in onViewClicked2 and whether a file part is
     * sent.
     */
    Bitmap bitmap1 = null;
    Uri uri;

    /**
     * Set before the picker or options dialog opens, so onActivityResult and imageOption know
     * which slot the result or action applies to.
     */
    int clickImage;
    Bitmap bitmap2 = null;
    Bitmap bitmap3 = null;
    byte[] imageByte1, imageByte2, imageByte3;
    File file1,file2,file3;
    String image1,image2,image3;
    /**
     * The order must match the position checks in imageOption: 0 views, 1 changes, 2 removes.
     */
    String[] optionArr = {"View", "Change", "Remove"};
    /**
     * Passed to DialogImageDetail for viewing. Each successful crop appends one entry.
     */
    List<Bitmap> imageBitmap = new ArrayList<>();

    /**
     * Requests the category list with the stored active token, then fills the spinner and installs
     * the listener that turns a selection into category and IDcategory.
     */
    private void getCategory() {

        CallBackView callBackView = new CallBackView() {

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void showData(Object data) {
                // Empties the previous list object before the field is pointed at the list
                // returned by the call.
                categoryModelList.clear();
                categoryModelList = (List<CategoryModel>) data;

                // One extra row holds the prompt. With 3 categories the array is [prompt, c0, c1,
                // c2], length 4.
                String[] stringArr = new String[categoryModelList.size() + 1];
                stringArr[0] = getString(R.string.select_category);
                for (int i = 1; i < stringArr.length; ++i) {
                    stringArr[i] = categoryModelList.get(i-1).getName();
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        AddServiceActivity.this, android.R.layout.simple_spinner_dropdown_item, stringArr);
                spinnerCategory.setAdapter(adapter);

            }

            @Override
            public void refreshData(Object data) {
            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }
        };
        new HomeImplement(callBackView).getCategory(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""),
                true);

        // The listener is installed right after the request is started, so it can fire before
        // showData has replaced categoryModelList.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int selPos, long arg3) {

                // Position 0 is the prompt. Position 2, for example, reads categoryModelList index
                // 1.
                if (selPos > 0) {
                    category = categoryModelList.get(selPos-1).getName();
                    IDcategory = categoryModelList.get(selPos-1).getId();
                } else {
                    category= "";
                    IDcategory = "";
                }

                Log.d("onItemSelected: ", category + ", " + IDcategory);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Checks run in order: category, then max price text, then min price text, then validation.
     * The first failure shows its message and returns, so nothing is sent.
     */
    @OnClick(R.id.postProjectBT)
    public void onViewClicked() {
        if (IDcategory.equals("")) {
            ToastUtils.showShort(getString(R.string.alert_select_category));
            return;
        }
        else if (TextUtils.isEmpty(maxPriceInput.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.alert_input_max_price));
            return;
        }
        else if (TextUtils.isEmpty(minPriceInput.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.alert_input_min_price));
            return;
        }
        else if (!validation(serviceNameInput, specificationInput, descInput, minPriceInput, maxPriceInput)) {
            return;
        } else {
            String token = PreferenceUtils.getInstance(this).getActiveToken("");
            String uid = PreferenceUtils.getInstance(this).getUserID("");

            MultipartBody.Part filePart1 = null;
            MultipartBody.Part filePart2 = null;
            MultipartBody.Part filePart3 = null;

            // Each non-null bitmap is converted to bytes, Base64-encoded, written to a file by
            // ImageUtils.saveImage and wrapped as form part "imagesN". An empty slot passes a null
            // part.
            if (bitmap1 != null) {
                imageByte1 = ImageUtils.convertToByte(bitmap1);
                image1 = Base64.encodeToString(imageByte1, Base64.DEFAULT);
                file1 = ImageUtils.saveImage(this, image1, "evident1");
                filePart1 = MultipartBody.Part.createFormData("images1", "evident1.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), file1));
            }

            if (bitmap2 != null) {
                imageByte2 = ImageUtils.convertToByte(bitmap2);
                image2 = Base64.encodeToString(imageByte2, Base64.DEFAULT);
                file2 = ImageUtils.saveImage(this, image2, "evident2");
                filePart2 = MultipartBody.Part.createFormData("images2", "evident2.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), file2));
            }

            if (bitmap3 != null) {
                imageByte3 = ImageUtils.convertToByte(bitmap3);
                image3 = Base64.encodeToString(imageByte3, Base64.DEFAULT);
                file3 = ImageUtils.saveImage(this, image3, "evident3");
                filePart3 = MultipartBody.Part.createFormData("images3", "evident3.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), file3));
            }

            RequestBody RB_Title = RequestBody.create(MediaType.parse("text/plain"), serviceNameInput.getEditText().getText().toString());
            RequestBody RB_specification = RequestBody.create(MediaType.parse("text/plain"), specificationInput.getEditText().getText().toString());
            RequestBody RB_Description = RequestBody.create(MediaType.parse("text/plain"), descInput.getEditText().getText().toString());

            RequestBody RB_minPrice = null;
            RequestBody RB_maxPrice = null;

            // If getCurrencyDouble throws ParseException, the price body stays null when handed to
            // addServices.
            try {
                RB_minPrice = RequestBody.create(MediaType.parse("text/plain"), minPriceInput.getCurrencyDouble()+"");
                RB_maxPrice = RequestBody.create(MediaType.parse("text/plain"), maxPriceInput.getCurrencyDouble()+"");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            RequestBody RB_Token = RequestBody.create(MediaType.parse("text/plain"), token);
            RequestBody RB_Uid = RequestBody.create(MediaType.parse("text/plain"), uid);
            RequestBody RB_category = RequestBody.create(MediaType.parse("text/plain"), IDcategory);
            // Uses the location read in initView. The coordinates are sent as plain-text decimal
            // strings.
            RequestBody RB_lat = RequestBody.create(MediaType.parse("text/plain"), location.getLatitude() + "");
            RequestBody RB_lng = RequestBody.create(MediaType.parse("text/plain"), location.getLongitude() + "");

            // When there is no connection, no request is made and no message is shown.
            if (NetworkUtils.isConnected(this)) {
                final CallBackView callBackView = new CallBackView() {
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
                        // A data response closes the screen. showMessage does nothing, so other
                        // outcomes leave the form open.
                        AddServiceActivity.this.finish();

                    }

                    @Override
                    public void refreshData(Object data) {

                    }

                    @Override
                    public void showMessage(BaseResponse baseResponse) {

                    }
                };

                new HomeImplement(callBackView).addServices(RB_Token, RB_Uid, RB_category, RB_Title, RB_specification, RB_Description, RB_minPrice,
                        RB_maxPrice, RB_lat, RB_lng, filePart1, filePart2, filePart3);

            }
        }
    }

    /**
     * Runs every check without returning early, so all invalid fields show their errors at once.
     * The field is valid only if all four flags stay true.
     */
    public boolean validation(TextInputLayout nameLayout, TextInputLayout specificationLayout, TextInputLayout descriptionLayout, CurrencyEditText minprice, CurrencyEditText maxprice) {

        EditText name = nameLayout.getEditText();
        EditText specification = specificationLayout.getEditText();
        EditText description = descriptionLayout.getEditText();

        boolean isNameValid = true;
        boolean isSpecificationValid = true;
        boolean isDescriptionValid = true;
        boolean isMinMaxValid = true;

        // A name of 81 characters, for example, fails the second branch and shows the pass9Char
        // message.
        if (name.getText().toString().equalsIgnoreCase("")) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getString(R.string.fieldRequired));
            isNameValid = false;
        } else if (name.getText().toString().length() > 80) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getString(R.string.pass9Char));
            isNameValid = false;
        } else {
            nameLayout.setErrorEnabled(false);
        }
        if (specification.getText().toString().equalsIgnoreCase("")) {
            specificationLayout.setErrorEnabled(true);
            specificationLayout.setError(getString(R.string.fieldRequired));
            isSpecificationValid = false;
        } else {
            specificationLayout.setErrorEnabled(false);
        }
        if (description.getText().toString().equalsIgnoreCase("")) {
            descriptionLayout.setErrorEnabled(true);
            descriptionLayout.setError(getString(R.string.fieldRequired));
            isDescriptionValid = false;
        } else {
            descriptionLayout.setErrorEnabled(false);
        }
        // A minimum of 500 against a maximum of 300, for example, shows the min/max toast. If
        // parsing throws, isMinMaxValid stays true.
        try {
            if (minprice.getCurrencyDouble() > maxprice.getCurrencyDouble()) {
                showToast(R.string.caption_min_max_price);
                isMinMaxValid = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isNameValid && isSpecificationValid && isDescriptionValid && isMinMaxValid;
    }

//--------------------------------------------image----------------------------//

    @OnClick({R.id.image1, R.id.image2, R.id.image3})
    public void onViewClicked2(View view) {
        // A filled slot opens the options dialog, and an empty slot goes straight to the picker.
        // Either way, clickImage marks the slot first.
        switch (view.getId()) {
            case R.id.image1:
                clickImage = 0;
                if (bitmap1 != null) {
                    imageOption();
                } else {
                    pickImageDialog();
                }
                break;
            case R.id.image2:
                clickImage = 1;
                if (bitmap2 != null) {
                    imageOption();
                } else {
                    pickImageDialog();
                }
                break;
            case R.id.image3:
                clickImage = 2;
                if (bitmap3 != null) {
                    imageOption();
                } else {
                    pickImageDialog();
                }
                break;
        }
    }

    /**
     * Shows the optionArr list for the slot in clickImage.
     */
    private void imageOption() {
        new MaterialDialog.Builder(this)
                .items(optionArr)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                        if (position == 0) {
                            // Opens the detail dialog with the slot index and the full imageBitmap
                            // list.
                            new DialogImageDetail(AddServiceActivity.this, clickImage, null, imageBitmap).show();
                            dialog.dismiss();
                        }
                        if (position == 1) {
                            // Change reuses the picker flow. The new crop overwrites the slot
                            // bitmap and appends to imageBitmap.
                            pickImageDialog();
                        }
                        if (position == 2) {
                            // Removal resets the slot to the plus drawable and nulls its bitmap,
                            // so the next tap on it opens the picker.
                            if (clickImage == 0) {
                                imageView1.setImageResource(R.drawable.plus);
                                bitmap1 = null;
                            } else if (clickImage == 1) {
                                imageView2.setImageResource(R.drawable.plus);
                                bitmap2 = null;
                            } else if (clickImage == 2) {
                                imageView3.setImageResource(R.drawable.plus);
                                bitmap3 = null;
                            }
                            // Only the last list entry is dropped, at index size-1. With 2
                            // entries, index 1 is removed whichever slot was cleared.
                            if (imageBitmap.size() > 0) {
                                if (imageBitmap.size() == 1) {
                                    imageBitmap.remove(0);
                                } else if (imageBitmap.size() == 2) {
                                    imageBitmap.remove(1);
                                } else if (imageBitmap.size() == 3) {
                                    imageBitmap.remove(2);
                                }
                            }

                        }
                    }
                }).build().show();
    }

    /**
     * Single-image picker with a camera option. Request code 999 is the value onActivityResult
     * matches to start cropping.
     */
    private void pickImageDialog() {
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL)
                .folderMode(true)
                .toolbarFolderTitle("Folder")
                .toolbarImageTitle("Tap to select")
                .toolbarArrowColor(Color.BLACK)
                .includeVideo(false)
                .single()
                .showCamera(true)
                .imageDirectory("Camera")
                .enableLog(false)
                .start(999);
    }
//--------------------------------------------image----------------------------//

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_add_service);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getExtras() must be non-null here, so the activity expects to be launched with extras.
        if (getIntent().getExtras().getParcelable("location") != null) {
            location = getIntent().getExtras().getParcelable("location");
        }
        descInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining count shown under the field. With 480 characters it shows 20. With 503
                // it shows -3, and delete(500, 503) trims the text back to 500.
                int length = 500 - editable.toString().length();
                text_view.setText(String.valueOf(length));

                // Characters past 500 are cut off, so no more text can be typed.
                if (length < 0) {
                    editable.delete(500, editable.length());
                }
            }
        });
        title.setText(R.string.toolbar_addservice);
        // Runs last, after the views are bound and the title is set, because getCategory uses
        // spinnerCategory.
        getCategory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri;
                // clickImage is still the value set before the picker opened, because nothing else
                // changes it during the picker and cropper flow.
                if (clickImage == 0) {
                    resultUri = result.getUri();
                    try {
                        bitmap1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        imageView1.setImageBitmap(bitmap1);
                        // Filling a slot enables the next slot's view. Slot 3 re-enables itself.
                        imageView2.setEnabled(true);
                        imageBitmap.add(bitmap1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (clickImage == 1) {
                    resultUri = result.getUri();
                    try {
                        bitmap2 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        imageView2.setImageBitmap(bitmap2);
                        imageView3.setEnabled(true);
                        imageBitmap.add(bitmap2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (clickImage == 2) {
                    resultUri = result.getUri();
                    try {
                        bitmap3 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        imageView3.setImageBitmap(bitmap3);
                        imageView3.setEnabled(true);
                        imageBitmap.add(bitmap3);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            // The chosen image's path becomes a file URI, which is handed to the cropper with
            // flipping, rotation and auto-zoom enabled.
            Image image = ImagePicker.getFirstImageOrNull(data);
            final File finalFile = new File(image.getPath());
            uri = Uri.fromFile(finalFile);
            CropImage.activity(uri)
                    .setAllowFlipping(true)
                    .setAllowRotation(true)
                    .setAutoZoomEnabled(true)
                    .setBorderCornerColor(getResources().getColor(R.color.backgroundTop))
                    .start(this);

        }
    }

    @Override
    public void initPresenter() {

    }
}
