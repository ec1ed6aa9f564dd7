/*
 * Lets the user edit an existing service passed in the intent extra "model". The screen fills the
 * form, loads the category list and shows up to three server images; its buttons either change the
 * service's status or send a multipart edit. Each image slot has two pieces of state: an
 * imageServerN flag, true while the slot shows the server image, and bitmapN, a locally picked
 * replacement. clickImage records the slot tapped last. Picking is two steps through
 * onActivityResult: the picker answers under 999, then the cropper's result is written into the
 * slot. Both the edit and the status change finish the activity once their callback delivers data.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ImageUtils;
import com.evtelin.yotaapps.utils.common.NetworkUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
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

public class EditServiceActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.projectNameInput)
    TextInputLayout serviceNameInput;
    @BindView(R.id.specification)
    TextInputLayout specificationInput;
    @BindView(R.id.descInput)
    TextInputLayout descInput;
    @BindView(R.id.categorySpin)
    Spinner categorySpin;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;
    @BindView(R.id.minPriceInput)
    CurrencyEditText minPriceInput;
    @BindView(R.id.textButton)
    CustomTextView editBT;
    @BindView(R.id.deleteBT)
    LinearLayout deleteBT;
    @BindView(R.id.maxPriceInput)
    CurrencyEditText maxPriceInput;
    ServicesModel servicesModel;
    /**
     * categoryArr and categoryIDarr are parallel arrays: the same index gives a category's display
     * name and its id. Both stay null until getCategory's callback fills them.
     */
    String[] categoryArr;
    String[] categoryIDarr;
    /**
     * Result of indexOf on the category names, so it is -1 when the service's category name is not
     * in the loaded list.
     */
    int categoryPos = 0;

    /**
     * Slot number 1 to 3, set by onViewClicked2 before any dialog or picker opens. imageOption's
     * Remove and onActivityResult read it later to decide which slot to change.
     */
    int clickImage;
    /**
     * The order is relied on: imageOption treats index 0 as view, 1 as change and 2 as remove.
     */
    String[] optionArr = new String[]{"View", "Change", "Remove"};

    Uri uriBmp;
    String category;
    String IDcategory;
    /**
     * True while a slot shows the image loaded from the server in initView; Remove sets it back to
     * false.
     */
    boolean imageServer1 = false;
    boolean imageServer2 = false;
    boolean imageServer3 = false;
    /**
     * Non-null only after a crop has completed for that slot; only these bitmaps are uploaded on
     * update.
     */
    Bitmap bitmap1 = null, bitmap2 = null, bitmap3 = null;

    String image1, image2, image3;
    byte[] imageByte1, imageByte2, imageByte3;
    File file1, file2, file3;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_add_service);
        // The activity must be started with a Serializable ServicesModel under the key "model";
        // the form filling in initView depends on it.
        servicesModel = (ServicesModel) getIntent().getExtras().getSerializable("model");


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The categories arrive later through a callback, which also selects the service's stored
        // category.
        getCategory();
        title.setText(R.string.toolbar_edit_service);
        editBT.setText(R.string.edit_service_update_service);
        deleteBT.setVisibility(View.VISIBLE);
        serviceNameInput.getEditText().setText(servicesModel.getName());
        specificationInput.getEditText().setText(servicesModel.getSpecification());
        descInput.getEditText().setText(servicesModel.getDescription());
        // Prices are stored as strings; Double.valueOf parses them and formatKurs formats them for
        // the currency fields.
        maxPriceInput.setText(UIUtils.formatKurs(Double.valueOf(servicesModel.getMaxPrice())));
        minPriceInput.setText(UIUtils.formatKurs(Double.valueOf(servicesModel.getMinPrice())));
        categorySpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the chosen name and id in step by indexing the parallel arrays.
                // setSelection in getCategory's callback also comes through here, and that is how
                // IDcategory first gets the stored category's id.
                category = categoryArr[i];
                IDcategory = categoryIDarr[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Only a non-null URL is loaded. The flag makes a tap on this slot offer view, change and
        // remove instead of opening the picker.
        if (servicesModel.getImages1() != null) {
            Picasso.get().load(servicesModel.getImages1()).into(imageView1);
            imageServer1 = true;
        }
        if (servicesModel.getImages2() != null) {
            Picasso.get().load(servicesModel.getImages2()).into(imageView2);
            imageServer2 = true;
        }
        if (servicesModel.getImages3() != null) {
            Picasso.get().load(servicesModel.getImages3()).into(imageView3);
            imageServer3 = true;
        }
    }

    private void getCategory() {

        CallBackView callBackView = new CallBackView() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showData(Object object) {
                // The cast relies on HomeImplement.getCategory delivering a List of CategoryModel
                // to showData.
                List<CategoryModel> categoryModels = (List<CategoryModel>) object;

                List<String> strings = new ArrayList<>();
                // Both arrays are sized to the list; an empty list gives an empty spinner.
                categoryArr = new String[categoryModels.size()];
                categoryIDarr = new String[categoryModels.size()];

                for (int i = 0; i < categoryModels.size(); i++) {
                    categoryArr[i] = categoryModels.get(i).getName();
                    categoryIDarr[i] = categoryModels.get(i).getId();

                    strings.add(categoryModels.get(i).getName());
                }

                // The adapter is built from categoryArr, so spinner position i maps straight to
                // categoryArr[i] and categoryIDarr[i].
                ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(EditServiceActivity.this, android.R.layout.simple_list_item_1, categoryArr);
                categorySpin.setAdapter(categoryAdapter);
                // The match is an exact equals on the name. For example, a stored name "Design"
                // against the list ["Repair", "Design"] gives position 1.
                categoryPos = strings.indexOf(servicesModel.getCategoryName());
                categorySpin.setSelection(categoryPos);
            }

            @Override
            public void refreshData(Object object) {

            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }
        };

        HomeImplement homeImplement = new HomeImplement(callBackView);
        homeImplement.getCategory(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), true);

    }

    @OnClick(R.id.deleteBT)
    public void onDelete(){
        CallBackView callBackView = new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog("Loading...");
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object object) {
                finish();
            }

            @Override
            public void refreshData(Object object) {

            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }
        };

        HomeImplement homeImplement = new HomeImplement(callBackView);
        // Sends status "0" for this service id through changeStatusService, with a progress dialog
        // around the call; the activity closes when showData receives the response.
        homeImplement.changeStatusService(PreferenceUtils.getInstance(this).getActiveToken(""), servicesModel.getId(), "0");
    }

    @OnClick(R.id.postProjectBT)
    public void onViewClicked() {
        String activeToken = PreferenceUtils.getInstance(this).getActiveToken("");
        String userID = PreferenceUtils.getInstance(this).getUserID("");

        // validation flags every empty text field and also returns false when either price field
        // is empty.
        if (validation(serviceNameInput, specificationInput, descInput)) {
            if (TextUtils.isEmpty(maxPriceInput.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.alert_input_max_price));
                return;
            } else if (TextUtils.isEmpty(minPriceInput.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.alert_input_min_price));
                return;
            }

            // A part stays null for any slot without a newly cropped bitmap and is passed to
            // editService as null.
            MultipartBody.Part image_1 = null;
            MultipartBody.Part image_2 = null;
            MultipartBody.Part image_3 = null;

            // A cropped bitmap is turned into bytes and then into Base64 text.
            // ImageUtils.saveImage writes it to a file, which is sent as the form part "images1"
            // with the file name "evident1.jpg". Slots 2 and 3 follow the same steps with their
            // own names.
            if (bitmap1 != null) {
                imageByte1 = ImageUtils.convertToByte(bitmap1);
                image1 = Base64.encodeToString(imageByte1, Base64.DEFAULT);
                file1 = ImageUtils.saveImage(this, image1, "evident1");
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                image_1 = MultipartBody.Part.createFormData("images1", "evident1.jpg", requestFile);
            }

            if (bitmap2 != null) {
                imageByte2 = ImageUtils.convertToByte(bitmap2);
                image2 = Base64.encodeToString(imageByte2, Base64.DEFAULT);
                file2 = ImageUtils.saveImage(this, image2, "evident2");
                RequestBody requestFileEvidence2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                image_2 = MultipartBody.Part.createFormData("images2", "evident2.jpg", requestFileEvidence2);
            }

            if (bitmap3 != null) {
                imageByte3 = ImageUtils.convertToByte(bitmap3);
                image3 = Base64.encodeToString(imageByte3, Base64.DEFAULT);
                file3 = ImageUtils.saveImage(this, image3, "evident3");
                RequestBody requestFileEvidence3 = RequestBody.create(MediaType.parse("multipart/form-data"), file3);
                image_3 = MultipartBody.Part.createFormData("images3", "evident3.jpg", requestFileEvidence3);
            }

            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), serviceNameInput.getEditText().getText().toString());
            RequestBody specification = RequestBody.create(MediaType.parse("text/plain"), specificationInput.getEditText().getText().toString());
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), descInput.getEditText().getText().toString());
            RequestBody minPrice = null;
            RequestBody maxPrice = null;
            try {
                // getCurrencyDouble reads the formatted field as a double, and +"" gives Java's
                // text form, so 150000 is sent as "150000.0". If a ParseException occurs, the
                // stack trace is printed and the method goes on.
                minPrice = RequestBody.create(MediaType.parse("text/plain"), minPriceInput.getCurrencyDouble()+"");
                maxPrice = RequestBody.create(MediaType.parse("text/plain"), maxPriceInput.getCurrencyDouble()+"");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            RequestBody token = RequestBody.create(MediaType.parse("text/plain"), activeToken);
            RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), userID);
            RequestBody id = RequestBody.create(MediaType.parse("text/plain"), servicesModel.getId());
            // Sends the category id taken from the spinner, not its name. This local variable
            // hides the category field inside this block.
            RequestBody category = RequestBody.create(MediaType.parse("text/plain"), IDcategory);

            // The request is made only while a network connection is reported; otherwise the
            // method ends without sending anything.
            if (NetworkUtils.isConnected(this)){

                CallBackView callBackView = new CallBackView() {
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
                        finish();
                    }

                    @Override
                    public void refreshData(Object object) {

                    }

                    @Override
                    public void showMessage(BaseResponse baseResponse) {

                    }
                };

                HomeImplement homeImplement = new HomeImplement(callBackView);
                homeImplement.editService(token, uid, id, category, name, specification, description,minPrice, maxPrice, null, null, image_1, image_2, image_3);
            }
        }
    }


    @OnClick({R.id.image1, R.id.image2, R.id.image3})
    public void onViewClicked2(View view) {
        // Each slot follows the same order. If it shows a server image, the options dialog gets
        // the URL; if it holds a local bitmap, the dialog gets the bitmap; otherwise the picker
        // opens directly. For example, tapping image2 with imageServer2 false and bitmap2 null
        // sets clickImage to 2 and opens the picker.
        switch (view.getId()) {
            case R.id.image1:
                clickImage = 1;
                if (imageServer1) {
                    if (servicesModel.getImages1() != null)
                        imageOption(null, servicesModel.getImages1());
                } else {
                    if (bitmap1 != null)
                        imageOption(bitmap1, null);
                    else
                        pickImageDialog();
                }

                break;
            case R.id.image2:
                clickImage = 2;
                if (imageServer2) {
                    if (servicesModel.getImages2() != null)
                        imageOption(null, servicesModel.getImages2());
                } else {
                    if (bitmap2 != null)
                        imageOption(bitmap2, null);
                    else
                        pickImageDialog();
                }
                break;
            case R.id.image3:
                clickImage = 3;
                if (imageServer3) {
                    if (servicesModel.getImages3() != null)
                        imageOption(null, servicesModel.getImages3());
                } else {
                    if (bitmap3 != null)
                        imageOption(bitmap3, null);
                    else
                        pickImageDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callers pass exactly one of bitmap or url as non-null; the choice made here is forwarded to
     * showFullImage unchanged.
     */
    private void imageOption(Bitmap bitmap, String url) {
        new MaterialDialog.Builder(this)
                .items(optionArr)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View v, int i, CharSequence text) {
                        if (i == 0)
                            showFullImage(bitmap, url);

                        // Change reopens the picker. clickImage still names this slot, so the
                        // cropped result replaces it.
                        if (i == 1)
                            pickImageDialog();

                        // Remove shows the plus drawable again and clears both the bitmap and the
                        // server flag. The next tap then opens the picker, and an update sends no
                        // part for this slot.
                        if (i == 2)
                            if (clickImage == 1) {
                                imageView1.setImageResource(R.drawable.plus);
                                bitmap1 = null;
                                imageServer1 = false;
                            } else if (clickImage == 2) {
                                imageView2.setImageResource(R.drawable.plus);
                                bitmap2 = null;
                                imageServer2 = false;
                            } else if (clickImage == 3) {
                                imageView3.setImageResource(R.drawable.plus);
                                bitmap3 = null;
                                imageServer3 = false;
                            }
                    }
                }).build().show();
    }

    private void pickImageDialog() {
        // The request code 999 must match the value checked in onActivityResult, which then starts
        // the cropper.
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should return immediate result or not.
                .folderMode(true) // folder mode
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .toolbarArrowColor(Color.BLACK) // Toolbar 'up' arrow color
                .includeVideo(false) // Show video on image picker
                .single() // single mode
                .showCamera(true) // show camera or not
                .imageDirectory("Camera")   // directory name for captured image
                .enableLog(false) // disabling log
                .start(999);
    }

    private void showFullImage(Bitmap bitmap, String url) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_image_zoom, false)
                .build();
        // The custom view is inflated by the builder, so the image view can be looked up on the
        // dialog right after build.
        ImageView imageView = (ImageView) dialog.findViewById(R.id.pinchImage);
        // A null url means a local bitmap is shown directly; otherwise Picasso loads the server
        // image into the zoom view.
        if (url == null)
            imageView.setImageBitmap(bitmap);
        else
            Picasso.get().load(url).into(imageView);
        dialog.show();
    }

    public boolean validation(TextInputLayout nameLayout, TextInputLayout specificationLayout, TextInputLayout descriptionLayout) {

        EditText name = nameLayout.getEditText();
        EditText specification = specificationLayout.getEditText();
        EditText description = descriptionLayout.getEditText();
        //Set error message for EditText
        boolean isValid1, isValid2, isValid3;
        // All three fields are checked before returning, so every empty field shows its error at
        // once. A field that is filled has its earlier error turned off.
        if (name.getText().toString().equalsIgnoreCase("")) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(getString(R.string.fieldRequired));
            isValid1 = false;
        } else {
            nameLayout.setErrorEnabled(false);
            isValid1 = true;
        }

        if (specification.getText().toString().equalsIgnoreCase("")) {
            specificationLayout.setErrorEnabled(true);
            specificationLayout.setError(getString(R.string.fieldRequired));
            isValid2 = false;
        } else {
            specificationLayout.setErrorEnabled(false);
            isValid2 = true;
        }

        if (description.getText().toString().equalsIgnoreCase("")) {
            descriptionLayout.setErrorEnabled(true);
            descriptionLayout.setError(getString(R.string.fieldRequired));
            isValid3 = false;
        } else {
            descriptionLayout.setErrorEnabled(false);
            isValid3 = true;
        }

        boolean isValid4, isValid5;
        // Emptiness is judged on trimmed text, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(maxPriceInput.getText().toString().trim())) {
            ToastUtils.showShort("Input maximal price");
            isValid4 = false;
        }else {
            isValid4 = true;
        }

        if (TextUtils.isEmpty(minPriceInput.getText().toString().trim())) {
            ToastUtils.showShort("Input minimum price");
            isValid5 = false;
        }else {
            isValid5 = true;
        }

        // Every check has already run and shown its own error or toast before the results are
        // combined.
        return isValid1 && isValid2 && isValid3 && isValid4 && isValid5;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cropper started below answers under its request code. Only when it succeeds is
        // the cropped image written into the slot named by clickImage.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {

            if (data != null) {

                // The cropped image's URI is read from this result. The slot it goes into is
                // chosen by clickImage, which was set when the slot was tapped.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);

                if (clickImage == 1) {
                    uriBmp = result.getUri();
                    try {
                        // If reading the bitmap throws an IOException, the slot keeps its previous
                        // bitmap and picture, and only the stack trace is printed.
                        bitmap1 = MediaStore.Images.Media.getBitmap(
                                this.getContentResolver(),
                                uriBmp
                        );
                        // Display the selected image to image view
                        imageView1.setImageBitmap(bitmap1);
                        // After slot 1 receives an image, the second slot's view is enabled.
                        imageView2.setEnabled(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (clickImage == 2) {
                    uriBmp = result.getUri();
                    try {
                        bitmap2 = MediaStore.Images.Media.getBitmap(
                                this.getContentResolver(),
                                uriBmp
                        );
                        // Display the selected image to image view
                        imageView2.setImageBitmap(bitmap2);
                        imageView3.setEnabled(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (clickImage == 3) {
                    uriBmp = result.getUri();
                    try {
                        bitmap3 = MediaStore.Images.Media.getBitmap(
                                this.getContentResolver(),
                                uriBmp
                        );
                        // Display the selected image to image view
                        imageView3.setImageBitmap(bitmap3);
                        imageView3.setEnabled(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            // The picker returns the first selected image. Its file path becomes a URI, which
            // opens the cropper with flipping, rotation and auto zoom allowed. The cropped result
            // then comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled by the branch
            // above.
            Image image = ImagePicker.getFirstImageOrNull(data);
            uriBmp = Uri.fromFile(new File(image.getPath()));
            CropImage
                    .activity(uriBmp)
                    .setAllowFlipping(true)
                    .setAllowRotation(true)
                    .setAutoZoomEnabled(true)
                    .setBorderCornerColor(getResources().getColor(R.color.backgroundTop))
                    .start(this);
        }
    }
}
