/*
 * Collects a new project from the user (category, name, description, minimum price, a pinned
 * location and up to three photos) and posts it as one multipart request through HomeImplement.
 * Photos go through a three-step chain: a slot tap records the slot in clickImage, ImagePicker
 * returns with request 999, the cropper returns with its own code, and onActivityResult stores the
 * cropped bitmap in the matching slot. The location arrives from the launching intent or from
 * PinLocationActivity (request 10) and is shown both as a geocoded label and as a map marker. On
 * submit, the bitmaps are written to files, wrapped as form parts and sent with the text fields; a
 * successful response closes the screen.
 */
package com.evtelin.yotaapps.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Registers itself as the map callback in initContentView, so gMap stays null until onMapReady
 * runs.
 */
public class AddProjectActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Holds the categories from the last getCategory response; spinner position p maps to element
     * p - 1 because position 0 is a placeholder.
     */
    List<CategoryModel> categoryModelList = new ArrayList<>();

    @BindView(R.id.text_view)
    TextView text_view;
    @BindView(R.id.categorySpin)
    Spinner spinnerCategory;
    @BindView(R.id.descInput)
    TextInputLayout descInput;
    @BindView(R.id.projectNameInput)
    TextInputLayout projectNameInput;
    @BindView(R.id.minPriceInput)
    CurrencyEditText minPriceInput;

    String category;
    /**
     * Empty string means no category is chosen; the spinner listener resets it to empty for the
     * placeholder, and submit refuses to continue while it is empty.
     */
    String IDcategory = "";
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;

    /**
     * One bitmap per photo slot; null means the slot is empty, which decides between the options
     * menu and the picker on tap and whether a form part is built on submit.
     */
    Bitmap bitmap1 = null;
    Bitmap bitmap2 = null;
    Bitmap bitmap3 = null;

    byte[] imageByte1;
    byte[] imageByte2;
    byte[] imageByte3;

    String image1;
    String image2;
    String image3;

    File file1;
    File file2;
    File file3;

    /**
     * The item index chosen in imageOption is matched against these positions: 0 views, 1
     * replaces, 2 clears the slot.
     */
    String[] optionArr = {"View", "Change", "Remove"};

    /**
     * Slot index 0 to 2 of the last tapped image; it must survive the picker and cropper round
     * trips, because onActivityResult reads it to know which slot the cropped image fills.
     */
    int clickImage;

    @BindView(R.id.locationName)
    CustomTextView locationName;
    @BindView(R.id.changeLocation)
    CustomTextView changeLocation;
    /**
     * Required for submit; its latitude and longitude become form fields, and it is handed to
     * PinLocationActivity so the pin can start from it.
     */
    Location location;


    private GoogleMap gMap;
    MapFragment mapFragment;

    EditText editTextDate;

    @BindView(R.id.endDateTV)
    CustomTextView endDateTV;

    /**
     * Bitmaps in the order they were added, passed to DialogImageDetail together with clickImage
     * as the index to display.
     */
    List<Bitmap> imageBitmap = new ArrayList<>();
    private int year;
    private int month;
    private int day;
    private String currentDate;
    private Context context;
    /**
     * Id given to showDialog; onCreateDialog matches it to build the date picker.
     */
    private static final int DATE_DIALOG_ID = 1;

    @BindView(R.id.endDateET)
    EditText endDateET;

    /**
     * Stores the picked date in the activity fields, formats it through updateDisplay and then
     * writes the result into endDateET; updateDisplay must run first because it sets currentDate.
     */
    DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            AddProjectActivity.this.year = year;
            AddProjectActivity.this.month = month;
            AddProjectActivity.this.day = day;
            updateDisplay();
            endDateET.setText(currentDate);
        }
    };
    @BindView(R.id.title)
    CustomTextView title;
    Uri uri;

    /**
     * Submit handler: stops at the first missing category, empty price or missing location with a
     * toast, then runs validation, and only when both text fields pass builds the request parts
     * and sends them.
     */
    @OnClick(R.id.button)
    public void onViewClicked() {
        // Category, price and location are checked before validation so only one toast appears for
        // them; the text field errors are shown by validation.
        if (IDcategory.equals("")) {
            ToastUtils.showShort(getString(R.string.alert_select_category));
        } else if (TextUtils.isEmpty(minPriceInput.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.alert_input_min_price));
        } else if (location == null) {
            ToastUtils.showShort(getString(R.string.alert_select_location));
        } else {
            if (validation(projectNameInput, descInput, minPriceInput)) {

                // Both values default to an empty string when nothing is stored, and they are
                // still sent as form fields.
                String token = PreferenceUtils.getInstance(this).getActiveToken("");
                String userId = PreferenceUtils.getInstance(this).getUserID("");


                MultipartBody.Part imagePart1 = null;
                // Each filled slot is compressed to bytes, Base64 encoded, saved to a file named
                // after the slot, and wrapped as a part under images1, images2 or images3 with a
                // fixed .jpg file name.
                if (bitmap1 != null) {
                    imageByte1 = ImageUtils.convertToByte(bitmap1);
                    image1 = Base64.encodeToString(imageByte1, Base64.DEFAULT);
                    file1 = ImageUtils.saveImage(this, image1, "evident1");
                    imagePart1 = MultipartBody.Part.createFormData("images1", "evident1.jpg",
                            RequestBody.create(MediaType.parse("multipart/form-data"), file1));
                }


                MultipartBody.Part imagePart2 = null;
                if (bitmap2 != null) {
                    imageByte2 = ImageUtils.convertToByte(bitmap2);
                    image2 = Base64.encodeToString(imageByte2, Base64.DEFAULT);
                    file2 = ImageUtils.saveImage(this, image2, "evident2");
                    imagePart2 = MultipartBody.Part.createFormData("images2", "evident2.jpg",
                            RequestBody.create(MediaType.parse("multipart/form-data"), file2));
                }


                MultipartBody.Part imagePart3 = null;
                if (bitmap3 != null) {
                    imageByte3 = ImageUtils.convertToByte(bitmap3);
                    image3 = Base64.encodeToString(imageByte3, Base64.DEFAULT);
                    file3 = ImageUtils.saveImage(this, image3, "evident3");
                    imagePart3 = MultipartBody.Part.createFormData("images3", "evident3.jpg",
                            RequestBody.create(MediaType.parse("multipart/form-data"), file3));
                }


                // Text values travel as text/plain parts, read straight from the edit texts
                // without trimming.
                RequestBody name = RequestBody.create(MediaType.parse("text/plain"), projectNameInput.getEditText().getText().toString());
                RequestBody description = RequestBody.create(MediaType.parse("text/plain"), descInput.getEditText().getText().toString());
                RequestBody min = null;
                try {
                    // The currency value is sent as the decimal string of the parsed double; if
                    // parsing throws, min stays null.
                    min = RequestBody.create(MediaType.parse("text/plain"), minPriceInput.getCurrencyDouble() + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                RequestBody tokens = RequestBody.create(MediaType.parse("text/plain"), token);
                RequestBody userID = RequestBody.create(MediaType.parse("text/plain"), userId);

                RequestBody categoryID = RequestBody.create(MediaType.parse("text/plain"), IDcategory);
                RequestBody latitude = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(location.getLatitude()));
                RequestBody longitude = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(location.getLongitude()));
                // Without a connection no request is built and no message is shown, so the tap has
                // no visible effect.
                if (NetworkUtils.isConnected(this)) {
                    HomeImplement homeimpl = new HomeImplement(new CallBackView() {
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
                            // Any successful result closes this screen; the response data is not
                            // read.
                            finish();
                        }

                        @Override
                        public void refreshData(Object data) {

                        }

                        @Override
                        public void showMessage(BaseResponse msg) {

                        }
                    });
                    // Empty slots are passed as null parts, so the request can carry zero to three
                    // images in any slot combination.
                    homeimpl.addProjects(tokens, userID, categoryID, name, description, min, latitude, longitude, imagePart1, imagePart2, imagePart3);
                }
            }
        }
    }

    @OnClick(R.id.endDateLayout)
    public void onViewClicked3() {


        // Seeds the picker with today's date before the dialog is requested.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // The activity-managed dialog API calls onCreateDialog only on the first request for this
        // id and reuses that dialog afterwards, so these seed values only affect the first
        // display.
        showDialog(DATE_DIALOG_ID);

    }

    @OnClick(R.id.latLayout)
    public void onViewClicked4() {
        // Passes the current location, possibly null, so the pin screen can start from it; the
        // answer comes back under request code 10.
        Intent map = new Intent(this, PinLocationActivity.class);
        map.putExtra("location", location);
        startActivityForResult(map, 10);
    }

    /**
     * Checks both text fields and sets or clears the error on each layout, so after one call every
     * field shows its current state; only the name and description are examined.
     */
    public boolean validation(TextInputLayout projectNameInput, TextInputLayout descInput, CurrencyEditText minPriceInput) {
        EditText edProjectName = projectNameInput.getEditText();
        EditText edDesc = descInput.getEditText();
        boolean validated;
        boolean nameValidated;
        boolean descriptionValidated = false;

        if (edProjectName.getText().toString().equalsIgnoreCase("")) {
            projectNameInput.setErrorEnabled(true);
            projectNameInput.setError(getString(R.string.fieldRequired));
            nameValidated = false;
        } else if (edProjectName.getText().toString().length() > 80) {
            projectNameInput.setErrorEnabled(true);
            projectNameInput.setError(getString(R.string.pass9Char));
            nameValidated = false;
        } else {
            projectNameInput.setErrorEnabled(false);
            nameValidated = true;
        }

        if (edDesc.getText().toString().equalsIgnoreCase("")) {
            descInput.setErrorEnabled(true);
            descInput.setError(getString(R.string.fieldRequired));
        } else {
            descInput.setErrorEnabled(false);
            descriptionValidated = true;
        }
        // Both checks run before combining, so an empty name and an empty description show their
        // errors together.
        validated = nameValidated && descriptionValidated;
        return validated;

    }

    /**
     * A tap on a filled slot opens the view, change and remove menu; a tap on an empty slot goes
     * straight to the picker. Both paths first record the slot in clickImage.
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
     * Builds the per-slot menu; the actions act on the slot stored in clickImage at tap time.
     */
    private void imageOption() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this)

                .items(optionArr)
                .itemsCallback((dialog, view, which, text) -> {

                    if (which == 0) {
                        // Opens the full-size viewer at the clickImage index of imageBitmap.
                        new DialogImageDetail(AddProjectActivity.this, clickImage, null, imageBitmap).show();
                        dialog.dismiss();
                    }
                    if (which == 1) {
                        // Reuses the normal pick, crop and result path, which overwrites the slot
                        // bitmap for clickImage.
                        pickImageDialog();
                    }
                    if (which == 2) {
                        // Puts the plus placeholder back and nulls the bitmap, so a later tap on
                        // this slot opens the picker and submit skips its form part.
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
                            if (imageBitmap.size() == 1) {
                                imageBitmap.remove(0);
                            } else if (imageBitmap.size() == 2) {
                                imageBitmap.remove(1);

                            } else if (imageBitmap.size() == 3) {
                                imageBitmap.remove(2);
                            }
                        }

                    }

                });

        dialogBuilder.build().show();

    }

    private void pickImageDialog() {

        // Single image, camera allowed, no video; the result comes back in onActivityResult under
        // request code 999.
        ImagePicker.create(this) // Activity or Fragment
                .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should return immediate result or not.
                .folderMode(true) // folder mode
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .toolbarArrowColor(Color.BLACK) // Toolbar 'up' arrow color
                .includeVideo(false) // no videos in the picker
                .single() // single mode
                .showCamera(true) // show camera
                .imageDirectory("Camera") // directory name for captured image
                .enableLog(false) // disabling log
                .start(999);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_add_project);

        // Needs the map fragment from the layout just set; getMapAsync delivers the map later to
        // onMapReady.
        mapFragment =
                (MapFragment) this.getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the map for later moves; if a location is already known, centres on it at zoom 12
        // and drops a grey pin.
        gMap = googleMap;
        if (location != null) {
            LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(userLocation)      // Sets the center of the map to the chosen location
                    .zoom(12)                   // Sets the zoom
            .build();                   // Creates a CameraPosition from the builder
            gMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            BitmapDescriptor icon = BitmapDescriptorFactory
                    .fromResource(R.drawable.pin_grey);
            MarkerOptions myMarkerOptions = new MarkerOptions().position(userLocation)
                    .icon(icon);
            googleMap.addMarker(myMarkerOptions);

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The launching intent must carry an extras bundle; its location, when present, seeds the
        // field and the label before the map is ready.
        if (getIntent().getExtras().getParcelable("location") != null) {
            location = getIntent().getExtras().getParcelable("location");
            locationName.setText(locationName(location));
        }
        context = this;
        descInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters left out of 500; at 480 characters it shows 20. Characters
                // past 500 are cut off, so no more text can be typed.
                int remaining = 500 - s.toString().length();

                text_view.setText(String.valueOf(remaining));
                if (remaining < 0) {
                    // Deleting from the Editable calls this watcher again, now with exactly 500
                    // characters, so the counter settles at 0.
                    s.delete(500, s.length());
                }

            }
        });

        // The end date shown is today plus three calendar months; Calendar rolls the year over, so
        // month 11 plus three lands in month 2 of the next year.
        Date d = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.MONTH, 3);
        Date resultdate = c.getTime();

        System.out.println("Current time => " + resultdate);


        // Day without padding, full English month name and four-digit year, separated by spaces,
        // regardless of the device locale.
        SimpleDateFormat df = new SimpleDateFormat("d' ' MMMM' ' yyyy", new Locale("en", "US"));

        String formattedDate = df.format(resultdate);


        endDateTV.setText(formattedDate);

        title.setText(R.string.toolbar_addproject);
        // Starts the category request and attaches the spinner listener; the spinner stays empty
        // until the response arrives.
        getCategory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Cropper result: the cropped image URI is loaded into the slot chosen before the picker
        // opened. A failed load leaves the slot unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && result != null) {
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(result);
            if (clickImage == 0) {

                Uri resultUri = activityResult.getUri();

                try {
                    bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    imageView1.setImageBitmap(bitmap1);
                    // Enables the next slot once this one holds an image, so slots fill in order.
                    imageView2.setEnabled(true);
                    imageBitmap.add(bitmap1);

                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (clickImage == 1) {
                Uri resultUri = activityResult.getUri();

                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    imageView2.setImageBitmap(bitmap2);
                    imageView3.setEnabled(true);
                    imageBitmap.add(bitmap2);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (clickImage == 2) {
                Uri resultUri = activityResult.getUri();

                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    imageView3.setImageBitmap(bitmap3);
                    imageView3.setEnabled(true);
                    imageBitmap.add(bitmap3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            // Picker result: the first chosen file is handed to the cropper, whose result returns
            // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            Image imageselect = ImagePicker.getFirstImageOrNull(result);
            uri = Uri.fromFile(new File(imageselect.getPath()));
            // send the picked image to the cropper
            CropImage.activity(uri)
                    .setAllowFlipping(true)
                    .setAllowRotation(true)
                    .setAutoZoomEnabled(true)
                    .setBorderCornerColor(getResources().getColor(R.color.backgroundTop))
                    .start(this);
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            // Pin screen result: replaces the location, refreshes the label and then moves the map
            // and adds a marker for it.
            location = result.getExtras().getParcelable("location");
            locationName.setText(locationName(location));
            if (location != null) {
                LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(userLocation)      // Sets the center of the map to the chosen location
                        .zoom(12)                   // Sets the zoom
                .build();                   // Creates a CameraPosition from the builder
                // Relies on onMapReady having stored gMap before the pin screen returns. Earlier
                // markers are not cleared, so each new pin adds another one.
                gMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                BitmapDescriptor icon = BitmapDescriptorFactory
                        .fromResource(R.drawable.pin_grey);
                MarkerOptions myMarkerOptions = new MarkerOptions().position(userLocation).icon(icon);
                gMap.addMarker(myMarkerOptions);
            }
        }

    }

    /**
     * Loads categories with the stored token, fills the spinner with a placeholder first, and
     * keeps IDcategory in step with the selection.
     */
    private void getCategory() {
        HomeImplement homeImplement = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showData(Object data) {
                categoryModelList.clear();
                categoryModelList = (List<CategoryModel>) data;
                // One extra entry for the placeholder: three categories give an array of four with
                // the prompt at index 0.
                String[] categories = new String[categoryModelList.size() + 1];
                categories[0] = getString(R.string.select_category);
                for (int i = 1; i < categories.length; i++) {
                    categories[i] = categoryModelList.get(i - 1).getName();
                }


                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddProjectActivity.this, android.R.layout.simple_spinner_dropdown_item, categories);
                spinnerCategory.setAdapter(adapter);

            }

            @Override
            public void showMessage(BaseResponse msg) {

            }
        });

        String token = PreferenceUtils.getInstance(getApplicationContext()).getActiveToken("");

        // The response arrives through showData above, which replaces categoryModelList before
        // building the adapter.
        homeImplement.getCategory(token, true);

        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 3 reads element 2 of categoryModelList; position 0 is the prompt and
                // clears both values so submit refuses to continue.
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
    }


    /**
     * Builds day.month.year with the 0-based month shifted by one, so day 5 with month index 2
     * becomes 5.3 followed by the year.
     */
    private void updateDisplay() {

        currentDate = (day) + "." + (month + 1) + "." + (year);
        Log.i("DATE",currentDate);

    }

    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {

            case DATE_DIALOG_ID:

                // Opens on the year, month and day fields, so it starts at the date set just
                // before showDialog.
                return new DatePickerDialog(this, myDateSetListener, year, month, day);


        }

        // Any other id yields no dialog.
        return null;
    }

    /**
     * Reverse-geocodes one result on the calling thread; it returns No Location when there is no
     * match or the lookup throws IOException. The location must not be null.
     */
    public String locationName(Location location) {
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();

        String desiredAddress = "No Location";

        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());

        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(latitude, longitude,1);
            if(addresses != null && addresses.size() > 0) {
                // Joins sub-admin area, country name and first address line with commas; a missing
                // part appears as the text null.
                desiredAddress = addresses.get(0).getSubAdminArea() + ", "+ addresses.get(0).getCountryName() + ", " + addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return desiredAddress;
    }

}
