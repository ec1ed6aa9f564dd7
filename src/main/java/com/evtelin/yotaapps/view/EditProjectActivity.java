/*
 * Lets the user edit an existing project and send the changes to the server. initView takes the
 * project and its location from the launching intent, fills the fields, loads the categories into
 * the spinner, and fetches up to three existing pictures. Tapping a picture slot opens either the
 * image picker or a view/change/remove menu. A picked image goes through a crop screen, and the
 * crop result lands in onActivityResult. The bitmap1 to bitmap3 fields and clickImage hold state
 * shared across these steps, with clickImage naming the slot the next result fills. Saving
 * validates the input, turns each non-null bitmap into a file part, and sends everything in one
 * multipart edit request, closing the screen when data comes back.
 */
package com.evtelin.yotaapps.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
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
import android.widget.DatePicker;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.ProjectsModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ImageUtils;
import com.evtelin.yotaapps.utils.common.NetworkUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CurrencyEditText;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements OnMapReadyCallback so initContentView can pass itself to the map fragment, and
 * onMapReady can later draw the project location on the finished map.
 */
public class EditProjectActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Price field, pre-filled from the project's max bid; on save its parsed double value, not its
     * raw text, is sent.
     */
    @BindView(R.id.minPriceInput)
    CurrencyEditText minPriceInput;
    /**
     * Receives the picked date as day.month.year from myDateSetListener.
     */
    @BindView(R.id.endDateET)
    EditText endDateET;
    @BindView(R.id.categorySpin)
    Spinner spinnerCategory;
    @BindView(R.id.locationName)
    CustomTextView locationName;
    @BindView(R.id.projectNameInput)
    TextInputLayout projectNameInput;
    @BindView(R.id.descInput)
    TextInputLayout descInput;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;
    @BindView(R.id.title)
    CustomTextView title;
    /**
     * Shows how many of the 500 allowed description characters are left.
     */
    @BindView(R.id.text_view)
    TextView text_view;
    /**
     * The project being edited, deserialized from the "model" extra. It supplies the pre-filled
     * texts, the category name to preselect, the stored coordinates used by locationName and the
     * project id sent on save.
     */
    ProjectsModel projectModel;
    EditText editTextDate;
    /**
     * Categories from the server, in adapter order after the prompt entry, so spinner position p
     * corresponds to list index p - 1.
     */
    List<CategoryModel> categoryModelList = new ArrayList<>();
    /**
     * Id of the chosen category; the empty string means none is chosen, and save then stops with
     * the select-category toast.
     */
    String IDcategory = "";
    Uri uri;
    String category;
    MapFragment mapFragment;
    /**
     * image1 to image3 hold the Base64 text of a compressed bitmap; they are filled only during
     * save and handed to ImageUtils.saveImage.
     */
    String image1;
    String image2;
    String image3;
    byte[] imageByte1;
    byte[] imageByte2;
    byte[] imageByte3;
    File file1;
    File file2;
    File file3;
    /**
     * Current picture for slot 1, or null when the slot is empty. It is set by the background
     * download in initView or by a crop result, and cleared by Remove. Save uploads a slot only
     * when its bitmap is non-null.
     */
    Bitmap bitmap1 = null;
    Bitmap bitmap2 = null;
    Bitmap bitmap3 = null;
    /**
     * The ready map, kept once onMapReady has been called.
     */
    private GoogleMap gMap;
    private Context context;
    /**
     * year, month and day hold the date-picker state; month is zero-based as in Calendar, so
     * updateDisplay adds one.
     */
    private int year;
    private int month;
    private int day;
    private String currentDate;

    /**
     * Requests the category list with the stored token. When it arrives, the spinner is filled
     * with a prompt entry followed by every category name, and the entry whose name equals the
     * project's category name is selected, with its name and id recorded. The item listener set
     * below keeps those two fields in step with later user choices.
     */
    private void getCategory() {
        new HomeImplement(new CallBackView() {
            @Override
            public void showData(Object data) {
                // The field is replaced by the response list itself, and the item listener reads
                // this same field, so its positions line up with the adapter built here.
                categoryModelList.clear();
                categoryModelList = (List<CategoryModel>) data;
                // One extra slot for the prompt. For example, with 4 categories items has length
                // 5: items[0] is the prompt and items[3] is categoryModelList index 2.
                String[] items = new String[categoryModelList.size() + 1];
                items[0] = getString(R.string.select_category);
                for (int i = 1; i < items.length; i++) {
                    items[i] = categoryModelList.get(i - 1).getName();
                }
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>
                        (EditProjectActivity.this, android.R.layout.simple_spinner_dropdown_item, items);
                spinnerCategory.setAdapter(spinnerArrayAdapter);
                // Matches on display name. A match at spinner index i corresponds to category
                // index i - 1.
                for (int i = 0; i < items.length; i++) {
                    if (items[i].equals(projectModel.getCategoryName())) {
                        spinnerCategory.setSelection(i);
                        category = categoryModelList.get(i - 1).getName();
                        IDcategory = categoryModelList.get(i - 1).getId();
                    }
                }
            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse status) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        }).getCategory(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), true);

        // Updates category and IDcategory on each selection. Choosing the prompt at position 0
        // clears both, which makes save refuse with the select-category alert.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position > 0) {
                    category = categoryModelList.get(position - 1).getName();
                    IDcategory = categoryModelList.get(position - 1).getId();
                } else {
                    category = "";
                    IDcategory = "";
                }

                Log.d("onItemSelected: ", category + ", " + IDcategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        for (int i = 0; i < categoryModelList.size(); i++) {
            if (categoryModelList.get(i).getId().equals(projectModel.getCategoryID())) {
                spinnerCategory.setSelection(i);
            }
        }
    }

    /**
     * Runs the checks in order: category, non-empty price, presence of a location, then name and
     * description through validation. Only the first failing check shows a toast, and validation
     * runs last, so its field errors appear only once the earlier checks pass. On success it
     * builds one text part per field plus up to three image parts and sends them in a single edit
     * request.
     */
    @OnClick(R.id.saveButton)
    public void onViewClicked() {
        if (IDcategory.equals("")) {
            ToastUtils.showShort(getString(R.string.alert_select_category));
        } else if (TextUtils.isEmpty(minPriceInput.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.alert_input_min_price));
        } else if (location == null) {
            ToastUtils.showShort(getString(R.string.alert_select_location));
        } else if (validation(projectNameInput, descInput, minPriceInput)) {
            String token = PreferenceUtils.getInstance(EditProjectActivity.this).getActiveToken("");
            String userID = PreferenceUtils.getInstance(EditProjectActivity.this).getUserID("");
            MultipartBody.Part body1 = null;
            MultipartBody.Part body2 = null;
            MultipartBody.Part body3 = null;

            // Each non-null slot is compressed to bytes, Base64-encoded, written to a file under a
            // fixed name by ImageUtils.saveImage, and attached as part images1, images2 or
            // images3. An empty slot leaves its part null.
            if (bitmap1 != null) {
                imageByte1 = ImageUtils.convertToByte(bitmap1);
                image1 = Base64.encodeToString(imageByte1, Base64.DEFAULT);
                file1 = ImageUtils.saveImage(EditProjectActivity.this, image1, "evident1");
                body1 = MultipartBody.Part.createFormData("images1", "evident1.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), file1));
            }
            if (bitmap2 != null) {
                imageByte2 = ImageUtils.convertToByte(bitmap2);
                image2 = Base64.encodeToString(imageByte2, Base64.DEFAULT);
                file2 = ImageUtils.saveImage(EditProjectActivity.this, image2, "evident2");
                body2 = MultipartBody.Part.createFormData("images2", "evident2.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), file2));
            }
            if (bitmap3 != null) {
                imageByte3 = ImageUtils.convertToByte(bitmap3);
                image3 = Base64.encodeToString(imageByte3, Base64.DEFAULT);
                file3 = ImageUtils.saveImage(EditProjectActivity.this, image3, "evident3");
                body3 = MultipartBody.Part.createFormData("images3", "evident3.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), file3));
            }

            RequestBody projectName = RequestBody.create(MediaType.parse("text/plain"), projectNameInput.getEditText().getText().toString());
            RequestBody desc = RequestBody.create(MediaType.parse("text/plain"), descInput.getEditText().getText().toString());
            // The price goes out as the string form of the parsed double, so a parsed value of
            // 1500 is sent as 1500.0. If parsing throws, minPrice stays null.
            RequestBody minPrice = null;

            try {
                minPrice = RequestBody.create(MediaType.parse("text/plain"), minPriceInput.getCurrencyDouble() + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            RequestBody tokent = RequestBody.create(MediaType.parse("text/plain"), token);
            RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), userID);
            // This local shadows the category field. The part carries the category id, not its
            // name.
            RequestBody category = RequestBody.create(MediaType.parse("text/plain"), IDcategory);
            RequestBody projectId = RequestBody.create(MediaType.parse("text/plain"), projectModel.getId());
            // location is the launching intent's "location" extra; a save without it stops above.
            RequestBody lati = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(location.getLatitude()));
            RequestBody longi = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(location.getLongitude()));

            // Without a connection nothing is sent and no message is shown.
            if (NetworkUtils.isConnected(this)) {
                new HomeImplement(new CallBackView() {
                    @Override
                    public void showData(Object data) {
                        // The screen closes only when the server returns data. showMessage is
                        // empty, so on that path the screen stays open.
                        finish();
                    }

                    @Override
                    public void refreshData(Object data) {

                    }

                    @Override
                    public void showMessage(BaseResponse status) {

                    }

                    @Override
                    public void showProgress() {
                        showProgressDialog();
                    }

                    @Override
                    public void hideProgress() {
                        hideProgressDialog();
                    }
                }).editProjects(tokent, user_id, projectId, category, projectName, desc, minPrice, lati, longi, body1, body2, body3);
            }
        }
    }

    /**
     * Seeds the picker fields with today's date, then asks the activity for the managed dialog
     * with DATE_DIALOG_ID, which onCreateDialog builds.
     */
    @OnClick(R.id.endDateET)
    public void onViewClicked3() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        showDialog(DATE_DIALOG_ID);
    }

    /**
     * Returns true only when the name is non-empty and at most 80 characters and the description
     * is non-empty. Both fields are checked on every call, so each shows or clears its own error.
     * For example, a 90-character name fails with the pass9Char message, while an 80-character
     * name passes.
     */
    public boolean validation(TextInputLayout projectNameInput, TextInputLayout descInput, CurrencyEditText minPriceInput) {
        EditText projectNameET = projectNameInput.getEditText();
        EditText descET = descInput.getEditText();
        boolean nameValid = false, descValid = false;
        // equalsIgnoreCase with "" is an emptiness test; text made only of spaces counts as
        // filled.
        if (projectNameET.getText().toString().equalsIgnoreCase("")) {
            projectNameInput.setErrorEnabled(true);
            projectNameInput.setError(getString(R.string.fieldRequired));
        } else if (projectNameET.getText().toString().length() <= 80) {
            projectNameInput.setErrorEnabled(false);
            nameValid = true;
        } else {
            projectNameInput.setErrorEnabled(true);
            projectNameInput.setError(getString(R.string.pass9Char));
        }

        if (descET.getText().toString().equalsIgnoreCase("")) {
            descInput.setErrorEnabled(true);
            descInput.setError(getString(R.string.fieldRequired));
        } else {
            descInput.setErrorEnabled(false);
            descValid = true;
        }

        return nameValid && descValid;
    }

    /**
     * Slot being edited, 0 to 2. It is set on tap and read later by imageOption and
     * onActivityResult to decide which bitmap and view a result belongs to.
     */
    int clickImage;

    /**
     * An occupied slot (non-null bitmap) gets the options menu; an empty one goes straight to the
     * picker. A slot whose download has not finished yet counts as empty.
     */
    @OnClick({R.id.image1, R.id.image2, R.id.image3})
    public void onViewClicked2(View view) {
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
     * Order matters: imageOption treats index 0 as view, 1 as change and 2 as remove.
     */
    String[] optionArr = new String[]{"View", "Change", "Remove"};
    /**
     * Bitmaps handed to the detail dialog. Entries are appended as they arrive, from the
     * background downloads and from crop results, so their order follows arrival, not slot number.
     */
    List<Bitmap> imageBitmap = new ArrayList<>();

    /**
     * Offers view, change or remove for the slot in clickImage. View opens DialogImageDetail with
     * the slot index and imageBitmap. Change reopens the picker, whose result replaces that slot
     * through onActivityResult.
     */
    private void imageOption() {
        new MaterialDialog.Builder(this)
                .items(optionArr)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        if (which == 0) {
                            new DialogImageDetail(EditProjectActivity.this, clickImage, null, imageBitmap).show();
                            dialog.dismiss();
                        }
                        if (which == 1) {
                            pickImageDialog();
                        }
                        // Remove shows the plus drawable again and nulls the slot's bitmap, so the
                        // next save sends no part for that slot.
                        if (which == 2) {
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

                            if (imageBitmap.size() > 0) {
                                if (imageBitmap.size() == 1)
                                    imageBitmap.remove(0);
                                else if (imageBitmap.size() == 2)
                                    imageBitmap.remove(1);
                                else if (imageBitmap.size() == 3)
                                    imageBitmap.remove(2);
                            }
                        }
                    }
                }).build().show();
    }

    /**
     * Project location from the launching intent. When null, onMapReady draws nothing and save
     * stops with the select-location toast.
     */
    Location location;

    /**
     * Opens a single-image picker with the camera offered and video excluded. Request code 999 is
     * what onActivityResult matches to pass the picked file on to cropping.
     */
    private void pickImageDialog() {
        ImagePicker.create(EditProjectActivity.this)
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

    /**
     * The layout must be inflated before the map fragment can be found in it. getMapAsync returns
     * at once, and onMapReady runs later with the map.
     */
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_edit_project);
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Centres the camera at zoom 12 on the intent's location and places a grey pin there. With no
     * location, the map keeps its default view and gMap is still stored.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        if (location != null) {
            LatLng projectLocation = new LatLng(location.getLatitude(), location.getLongitude());
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(projectLocation)
                    .zoom(12)
                    .build();

            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            BitmapDescriptor pic = BitmapDescriptorFactory.fromResource(R.drawable.pin_grey);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(projectLocation)
                    .icon(pic);

            googleMap.addMarker(markerOptions);
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Reads the project and an optional location from the intent extras, then sets up the
     * description counter and fills the fields from the model. It also starts loading categories
     * and, for each existing image URL, both displays it and fetches a Bitmap for that slot.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        // The intent must carry extras with a serialized ProjectsModel under "model"; every later
        // step reads projectModel.
        projectModel = (ProjectsModel) getIntent().getExtras().getSerializable("model");

        if (getIntent().getExtras().getParcelable("location") != null) {
            location = getIntent().getExtras().getParcelable("location");
            // locationName formats the project's own stored coordinates, not those of the location
            // extra; it is called again below without this check.
            locationName.setText(locationName());
        }

        context = this;

        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty.
        descInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the characters left out of 500, e.g. 120 typed leaves 380.
                // Characters past 500 are cut off, so no more text can be typed.
                int number = 500 - editable.toString().length();
                text_view.setText(String.valueOf(number));
                if (number < 0) {
                    editable.delete(500, editable.length());
                }
            }
        });

        title.setText(R.string.toolbar_editproject);
        descInput.getEditText().setText(projectModel.getDescription());
        projectNameInput.getEditText().setText(projectModel.getName());
        // The price field starts with the project's max bid.
        minPriceInput.setText(projectModel.getMaxBid());
        locationName.setText(locationName());
        getCategory();
        // Display and bitmap retrieval are separate. Picasso draws the URL into the view, while
        // the thread fetches its own Bitmap, sets bitmap1 and appends it to imageBitmap. Until
        // that thread finishes, bitmap1 stays null and a tap opens the picker instead of the
        // options.
        if (projectModel.getImages1() != null) {
            Picasso.get()
                    .load(projectModel.getImages1())
                    .placeholder(R.drawable.banner_holder_gray_square)
                    .error(R.drawable.banner_holder_gray_square).into(imageView1);

            // Download the existing image so it can be viewed or sent again
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(projectModel.getImages1());
                        InputStream is = url.openConnection().getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        imageBitmap.add(bmp);
                        bitmap1 = bmp;
                    } catch (IOException e) {
                        // A failed download leaves bitmap1 null. The slot then acts as empty: a
                        // tap opens the picker, and save sends no images1 part.
                        System.out.println(e);
                    }
                }
            }).start();
        }

        // Same display and download pattern for slot 2, feeding bitmap2.
        if (projectModel.getImages2() != null) {
            Picasso.get()
                    .load(projectModel.getImages2())
                    .placeholder(R.drawable.banner_holder_gray_square)
                    .error(R.drawable.banner_holder_gray_square).into(imageView2);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(projectModel.getImages2());
                        InputStream is = url.openConnection().getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        imageBitmap.add(bmp);
                        bitmap2 = bmp;
                    } catch (IOException e) {
                        System.out.println(e);
                    }
                }
            }).start();
        }

        // Same display and download pattern for slot 3, feeding bitmap3.
        if (projectModel.getImages3() != null) {
            Picasso.get()
                    .load(projectModel.getImages3())
                    .placeholder(R.drawable.banner_holder_gray_square)
                    .error(R.drawable.banner_holder_gray_square).into(imageView3);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(projectModel.getImages3());
                        InputStream is = url.openConnection().getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        imageBitmap.add(bmp);
                        bitmap3 = bmp;
                    } catch (IOException e) {
                        System.out.println(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Handles two stages. Request code 999 from the picker starts the crop screen for the chosen
     * file; the crop result then loads the cropped image into the slot named by clickImage. A
     * result that is not RESULT_OK leaves the slot as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Besides RESULT_OK, the crop branch needs non-null result data before reading the crop
        // result from it.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && result != null) {
            CropImage.ActivityResult cropResult = CropImage.getActivityResult(result);
            if (clickImage == 0) {
                Uri imageUri = cropResult.getUri();
                try {
                    bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imageView1.setImageBitmap(bitmap1);
                    // After filling a slot, the next slot's view is enabled.
                    imageView2.setEnabled(true);
                    imageBitmap.add(bitmap1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (clickImage == 1) {
                Uri imageUri = cropResult.getUri();
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imageView2.setImageBitmap(bitmap2);
                    imageView3.setEnabled(true);
                    imageBitmap.add(bitmap2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (clickImage == 2) {
                Uri imageUri = cropResult.getUri();
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imageView3.setImageBitmap(bitmap3);
                    imageView3.setEnabled(true);
                    imageBitmap.add(bitmap3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            // The picker runs in single mode, so only the first returned image is used; its path
            // becomes the file Uri handed to the cropper.
            Image image = ImagePicker.getFirstImageOrNull(result);
            uri = Uri.fromFile(new File(image.getPath()));
            CropImage.activity(uri)
                    .setAllowFlipping(true)
                    .setAllowRotation(true)
                    .setAutoZoomEnabled(true)
                    .setBorderCornerColor(getResources().getColor(R.color.backgroundTop))
                    .start(this);
        }
    }

    /**
     * Stores the chosen date and writes it to endDateET through updateDisplay. selectedMonth is
     * zero-based, so picking day 5 of the third month shows 5.3 followed by the year.
     */
    private DatePickerDialog.OnDateSetListener myDateSetListener = new
            DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                    year = selectedYear;
                    month = selectedMonth;
                    day = selectedDay;
                    updateDisplay();
                    endDateET.setText(currentDate);
                }

            };

    /**
     * Id shared by showDialog in onViewClicked3 and the switch in onCreateDialog.
     */
    private static final int DATE_DIALOG_ID = 1;

    /**
     * No zero padding: day 5 with month index 0 gives 5.1. followed by the year.
     */
    private void updateDisplay() {
        currentDate = new StringBuilder().append(day).append(".").
                append(month + 1).append(".").append(year).toString();
        Log.i("DATE", currentDate);
    }

    /**
     * Builds the date picker from the current year, month and day fields; any other id gives null.
     * Managed dialogs are created once per id and reused by later showDialog calls, so the seed
     * date applies when the dialog is first built.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(EditProjectActivity.this, myDateSetListener, year, month, day);
        }
        return null;
    }

    /**
     * Reverse-geocodes the project's stored latitude and longitude into at most one address and
     * formats it as sub-admin area, country name and first address line. It returns "No Location"
     * when no address comes back or the lookup throws IOException. Both stored coordinates must
     * parse as doubles, and the lookup runs on the calling thread.
     */
    public String locationName() {
        double userSelectedLongitude = Double.parseDouble(projectModel.getLongitude());
        double userSelectedLatitude = Double.parseDouble(projectModel.getLatitude());
        // Fallback text, kept when the lookup fails or finds nothing.
        String loc = "No Location";
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        try {
            // Asks for one result only, so addresses.get(0) below is the single match.
            List<Address> addresses = geocoder.getFromLocation(userSelectedLatitude, userSelectedLongitude, 1);
            if (addresses != null && addresses.size() > 0) {
                loc = addresses.get(0).getSubAdminArea() + ", " + addresses.get(0).getCountryName() +
                        ", " + addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return loc;
    }
}
