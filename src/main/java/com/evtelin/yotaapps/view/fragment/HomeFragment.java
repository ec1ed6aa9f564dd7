/*
 * Runs the app's home screen. On first creation and on every swipe-to-refresh it sends three
 * independent HomeImplement requests, for banners, categories and the member's points, using the
 * session token that initView reads from preferences, and each callback fills its own part of the
 * layout. Each time the fragment resumes it starts location updates and listens for local
 * broadcasts; every location that arrives is reverse-geocoded, shown, sent to the server and, once
 * the server accepts it, stored in preferences. The latest location is then passed along to the
 * screens opened from the home buttons. A 401 reply to the banner request logs the user out and
 * returns to login.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.CategoryHomeAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.database.DatabaseHelper;
import com.evtelin.yotaapps.firebase.DeleteTokenService;
import com.evtelin.yotaapps.fusedlocationsingleton.FusedLocationSingleton;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.PointsModel;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.service.LocationMonitoringService;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ScreenUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.AddProjectActivity;
import com.evtelin.yotaapps.view.AddServiceActivity;
import com.evtelin.yotaapps.view.BannerActivity;
import com.evtelin.yotaapps.view.BecomeValidatorActivity;
import com.evtelin.yotaapps.view.CategoryActivity;
import com.evtelin.yotaapps.view.ListProjectActivity;
import com.evtelin.yotaapps.view.LoginActivity;
import com.evtelin.yotaapps.view.MainActivity;
import com.evtelin.yotaapps.view.ManageProjectActivity;
import com.evtelin.yotaapps.view.NearbyMapServiceActivity;
import com.evtelin.yotaapps.view.NotificationActivity;
import com.evtelin.yotaapps.view.PaymentTopUpActivity;
import com.evtelin.yotaapps.view.SearchByKeywordActivity;
import com.evtelin.yotaapps.view.ServicesByCategoryActivity;
import com.evtelin.yotaapps.view.ValidatorVerifyActivity;
import com.evtelin.yotaapps.view.serviceprocess.ServiceProblemActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implements OnRefreshListener so that the swipe gesture calls onRefresh; all three loaders share
 * the single swipeRefreshLayout spinner and each sets it on or off by itself.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    SharedPreferences.Editor editor;
    SharedPreferences pref;
    /**
     * Session token read once in initView and passed to every HomeImplement call, so initView must
     * run before any request is sent.
     */
    String token;
    /**
     * Last location received from the broadcast, null until the first update arrives; it is passed
     * as the "location" extra to most of the activities launched from here.
     */
    Location location;
    /**
     * Starts empty and is replaced by the first banner reply; showData only builds slides while it
     * is still empty.
     */
    List<CategoryModel> bannerList = new ArrayList<>();
    List<ServiceTakenModel> serviceTakenModelList = new ArrayList<>();
    DatabaseHelper helper;
    PreferenceUtils preferenceUtils;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.titleService)
    CustomTextView titleService;
    @BindView(R.id.titleProject)
    CustomTextView titleProject;
    @BindView(R.id.postProject)
    RelativeLayout postProject;
    @BindView(R.id.manageProject)
    RelativeLayout manageProject;
    @BindView(R.id.searchProject)
    RelativeLayout searchProject;
    @BindView(R.id.postService)
    RelativeLayout postService;
    @BindView(R.id.exploreServices)
    RelativeLayout exploreServices;
    @BindView(R.id.becomeValidator)
    RelativeLayout becomeValidator;
    @BindView(R.id.becomeValidatorTV)
    CustomTextView becomeValidatorTV;
    @BindView(R.id.descBecomeTV)
    CustomTextView descBecomeTV;
    @BindView(R.id.dividerProject)
    LinearLayout dividerProject;
    @BindView(R.id.dividerProject2)
    LinearLayout dividerProject2;
    @BindView(R.id.dividerProject3)
    LinearLayout dividerProject3;
    @BindView(R.id.dividerProject4)
    LinearLayout dividerProject4;
    @BindView(R.id.seeAllTV)
    CustomTextView seeAllTV;
    @BindView(R.id.searchIV)
    ImageView searchIV;
    @BindView(R.id.dotNotif)
    ImageView dotNotif;
    @BindView(R.id.seeAllCategory)
    LinearLayout seeAll;
    @BindView(R.id.notificationIV)
    ImageView notificationIV;
    @BindView(R.id.userLocationTV)
    CustomTextView userLocation;
    @BindView(R.id.nameTV)
    CustomTextView nameTV;
    @BindView(R.id.bannerRL)
    RelativeLayout bannerRL;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.pointTV)
    TextView pointTV;
    @BindView(R.id.balanceTV)
    TextView balanceTV;

    @BindView(R.id.bitconiLayout)
    LinearLayout bitcoinLayout;

    /**
     * Shows the notification dot only when the "isNotifNew" flag in the YOTANOTIFPREF preferences
     * is true; a missing flag defaults to false and hides the dot.
     */
    private void getDotNotification(){
        pref=getActivity().getSharedPreferences("YOTANOTIFPREF",Context.MODE_PRIVATE);
        if (pref.getBoolean("isNotifNew",false)){
            dotNotif.setVisibility(View.VISIBLE);
        }else{
            dotNotif.setVisibility(View.GONE);
        }

    }
    /**
     * onRefresh already calls initSlider, so the banner request is sent twice here; the empty-list
     * guard in initSlider's showData keeps the second reply from adding a second set of slides
     * once the first has filled bannerList.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRefresh();
        initSlider();
        initSearchByKeyword();
        // The stored balance is shown with a "USD " prefix, for example "12.5" becomes "USD 12.5";
        // an empty stored value is shown as "USD 0".
        if (!PreferenceUtils.getInstance(getActivity()).getBalance("").isEmpty()){
            balanceTV.setText("USD "+PreferenceUtils.getInstance(getActivity()).getBalance(""));
        }else{
            balanceTV.setText("USD 0");
        }
        // Validators get different labels on the validator tile; these texts overwrite the ones
        // set in initView whenever this runs after it.
        if (PreferenceUtils.getInstance(getActivity()).isValidator()){
            becomeValidatorTV.setText(R.string.service_problem);
            descBecomeTV.setText(R.string.find_user_problem);
        }
    }

    /**
     * Runs the two-step tutorial only while the first-launch preference still holds its ""
     * default; the library sequence is keyed by "showcaseID".
     */
    private void showCaseTutorial(){
        if (PreferenceUtils.getInstance(getActivity()).getFirstLaunchApp("").equals("")){
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(500); // half second between each showcase view

            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), "showcaseID");

            sequence.setConfig(config);

            sequence.addSequenceItem(seeAllTV,
                    getString(R.string.tap_look_categories), "NEXT");

            sequence.addSequenceItem(searchIV,
                    getString(R.string.tap_find_services), "NEXT");

            // The first-launch flag is written only when an item is dismissed, so leaving before
            // the last step lets the tutorial run again on the next category load.
            sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
                @Override
                public void onDismiss(MaterialShowcaseView itemView, int position) {
                    // Positions count from zero, so 1 is the searchIV step, the last one in the
                    // sequence.
                    if (position == 1){
                        PreferenceUtils.getInstance(getActivity()).setFirstLaunchApp("1");
                    }
                }
            });
            sequence.start();
        }
    }
    @Override
    protected void managerArguments() {

    }

    /**
     * Opens keyword search with the current location, which is still null if no update has arrived
     * yet.
     */
    @OnClick(R.id.searchBT)
    public void onSearch(){
        startActivity(new Intent(getActivity(), SearchByKeywordActivity.class)
                .putExtra("location",location)
        );
    }
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * Work here repeats on every resume: the notification dot is rechecked, location updates are
     * started and the receiver is registered again.
     */
    @Override
    public void onResume() {

        super.onResume();
        getDotNotification();
        // LocationMonitoringService is started only when Google Play services report SUCCESS;
        // otherwise the check may show a resolution dialog and the service is skipped.
        if (isGooglePlayServicesAvailable()) {
            ConnectivityManager cm = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.getActiveNetworkInfo();

            Intent intent = new Intent(getActivity(), LocationMonitoringService.class);
            getActivity().startService(intent);
        }
        // The fused location singleton is told to start updates whether or not Play services were
        // available.
        FusedLocationSingleton.getInstance().startLocationUpdates();
        // Updates reach mLocationUpdated as local broadcasts with the action
        // "intentFilterLocationUpdate".
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocationUpdated,
                new IntentFilter("intentFilterLocationUpdate"));

        String name = PreferenceUtils.getInstance(getActivity()).getName("");
        // "Unnamed" is shown only when getName returns null; any string it returns, including its
        // "" default, is shown as it is.
        if(name != null){
            nameTV.setText(name);
        }else{
            nameTV.setText("Unnamed");
        }


    }
    /**
     * Handles each location broadcast: it stores the Location, shows its place name and reports it
     * to the server. Anything thrown inside, for example by a broadcast without the
     * "lbmLocationUpdate" extra, is caught and the update is dropped.
     */
    public BroadcastReceiver mLocationUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                location = intent.getParcelableExtra("lbmLocationUpdate");
                userLocation.setText(locationName(location));
                // updateLocation takes the longitude before the latitude, each turned into text by
                // string concatenation, then the geocoded name, which is looked up a second time
                // for this call.
                new HomeImplement(new CallBackView() {
                    @Override
                    public void showData(Object data) {
                        Log.d("showData: ","Success send location");
                        // The coordinates are saved to preferences only after the server reply
                        // reaches showData, as strings made by Double.toString.
                        PreferenceUtils.getInstance(getContext()).setLatitude(Double.toString(location.getLatitude()));
                        PreferenceUtils.getInstance(getContext()).setLongitude(Double.toString(location.getLongitude()));

                    }

                    @Override
                    public void refreshData(Object data) {

                    }

                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void hideProgress() {

                    }

                    @Override
                    public void showMessage(BaseResponse response) {

                    }
                }).updateLocation(token,""+location.getLongitude(),""+location.getLatitude(),locationName(location));
            }
            catch (Exception e){

            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // onResume registers the receiver again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocationUpdated);
    }

    /**
     * Reverse-geocodes with Geocoder in the device locale and returns "SubAdminArea, CountryName"
     * from the first result, or "No Location" when there is no result or the lookup throws
     * IOException.
     */
    public String locationName(Location curLocation){
        String name = "No Location";
        double longitude = curLocation.getLongitude();
        double latitude = curLocation.getLatitude();
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

        try {
            // maxResults is 1, so only the best match is read; getFromLocation blocks the calling
            // thread until the lookup finishes.
            List<Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);
            if(null!=listAddresses&&listAddresses.size()>0){
                // For an address whose sub-admin area is "A" and whose country is "B", the label
                // is "A, B".
                name = listAddresses.get(0).getSubAdminArea()+ ", "+listAddresses.get(0).getCountryName();
            }

        }catch (IOException e){
            e.printStackTrace();
        }
        return name;
    }

    private void initSearchByKeyword(){
    }
    /**
     * Loads the category grid; the callbacks show and hide the shared refresh spinner around the
     * request.
     */
    private void initCategory() {
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                // post queues the change on the view's UI thread, so the spinner update runs there
                // whatever thread the callback comes from.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }

            @Override
            public void hideProgress() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void showData(Object data) {
                List<CategoryModel> model = (List<CategoryModel>) data;
                int screenWidth = ScreenUtils.getScreenWidth(getActivity());
                // The grid is given the full screen width and half of it as height, for example
                // 1080 by 540 pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,screenWidth/2);

                recyclerView.setLayoutParams(params);
                recyclerView.setNestedScrollingEnabled(true);

                // Three columns, so a row of the grid holds three categories.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
                recyclerView.setAdapter(new CategoryHomeAdapter(getActivity(), model,true ,new CategoryHomeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(CategoryModel model) {
                            // A tapped category opens ServicesByCategoryActivity with that
                            // CategoryModel and the current location.
                            startActivity(new Intent(getActivity(), ServicesByCategoryActivity.class)
                                    .putExtra("model",model)
                                    .putExtra("location",location)
                            );
                    }
                }));
                // The service, project and validator sections, their dividers and the see-all link
                // are made visible only here, once the categories have loaded.
                titleService.setVisibility(View.VISIBLE);
                titleProject.setVisibility(View.VISIBLE);
                postProject.setVisibility(View.VISIBLE);
                searchProject.setVisibility(View.VISIBLE);
                manageProject.setVisibility(View.VISIBLE);
                postService.setVisibility(View.VISIBLE);
                exploreServices.setVisibility(View.VISIBLE);
                becomeValidator.setVisibility(View.VISIBLE);
                dividerProject.setVisibility(View.VISIBLE);
                dividerProject2.setVisibility(View.VISIBLE);
                dividerProject3.setVisibility(View.VISIBLE);
                dividerProject4.setVisibility(View.VISIBLE);
                seeAll.setVisibility(View.VISIBLE);
                // Started after the sections are visible because its steps point at seeAllTV and
                // searchIV.
                showCaseTutorial();
            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse response) {

            }
        }).getCategory(token,false);

    }

    /**
     * Loads the member's points records for the stored user ID and shows their sum.
     */
    private void initPoints(){
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }

            @Override
            public void hideProgress() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void showData(Object data) {
                List<PointsModel> model = (List<PointsModel>) data;
                int point = 0;

                // Adds up every record's amount and skips null or empty ones, so "10", "" and "25"
                // give 35; text that is not a whole number makes parseInt throw
                // NumberFormatException.
                for (int i=0;i<model.size();i++){
                    String amount = model.get(i).getAmount();
                    if (!(amount == null || amount.equals("")))
                    point = point + Integer.parseInt(amount);
                }
                // The total is shown followed by " points", for example "35 points".
                pointTV.setText(Integer.toString(point)+" points");

            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse response) {

            }
        }).getMemberPoints(token,"0",PreferenceUtils.getInstance(getActivity()).getUserID(""));

    }
    /**
     * Loads the banners into the image slider; showProgress does nothing here, so this request
     * never turns the spinner on but its reply turns it off.
     */
    private void initSlider() {
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void showData(Object data) {
                // Stops the spinner first, even when the guard below skips building the slides.
                hideProgress();
                // Slides are built only while bannerList is empty, so later replies, such as those
                // from a refresh, leave the existing slides and list as they are.
                if(bannerList.size() == 0){
                    bannerList = (List<CategoryModel>) data;
                    int screenWidth = ScreenUtils.getScreenWidth(getActivity());

                    // The slider and its container both get screen width by half screen width,
                    // with 5 pixel top and bottom margins.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,screenWidth/2);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(screenWidth,screenWidth/2);

                    params.setMargins(0,5,0,5);
                    params1.setMargins(0,5,0,5);
                    slider.setLayoutParams(params);
                    bannerRL.setLayoutParams(params1);

                    for(int i = 0; i< bannerList.size();i++) {
                        Log.i("FINAL I",Integer.toString(i));
                        final String image = bannerList.get(i).getImage();
                        // The index is copied to a final local because the anonymous click
                        // listener can only capture effectively final variables.
                        final int finalI = i;
                        BaseSliderView customImageView = new BaseSliderView(getContext()) {
                            @Override
                            public View getView() {
                                // Each slide inflates render_type_text, loads its image URL with
                                // Picasso, hides the loading bar and makes the description strip
                                // transparent.
                                View renderView = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
                                ImageView target = renderView.findViewById(R.id.daimajia_slider_image);
                                Picasso.get().load(image).into(target);
                                ProgressBar progressBar = renderView.findViewById(R.id.loading_bar);
                                progressBar.setVisibility(View.GONE);
                                LinearLayout descriptionLayout = renderView.findViewById(R.id.description_layout);
                                descriptionLayout.setBackgroundColor(Color.TRANSPARENT);
                                renderView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A tap opens BannerActivity with the CategoryModel at
                                        // this slide's index in bannerList.
                                        startActivity(new Intent(getActivity(), BannerActivity.class)
                                                .putExtra("model",bannerList.get(finalI))
                                        );
                                    }
                                });
                                return renderView;
                            }
                        };
                        slider.addSlider(customImageView);
                    }
                        // Auto-cycling is turned off and the slider starts on the first banner.
                        slider.stopAutoCycle();
                        slider.setCurrentPosition(0);
                    }
            }



            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse response) {
                // A 401 code shows a dialog that cannot be dismissed by the button without running
                // its handler; every other code only shows the response message as a long toast.
                if (response.getCode() == 401) {
                    Context context = getActivity();
                    new MaterialDialog.Builder(context).content(R.string.aler_login_other_device)
                            .positiveText("OK")
                            .autoDismiss(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Clears the stored session fields and the validator flag so
                                    // the app treats the user as logged out.
                                    PreferenceUtils.getInstance(context).setActive("");
                                    PreferenceUtils.getInstance(context).setName("");
                                    PreferenceUtils.getInstance(context).setLogin("");
                                    PreferenceUtils.getInstance(context).setReferalcode("");
                                    PreferenceUtils.getInstance(context).setFirebaseToken("");
                                    PreferenceUtils.getInstance(context).setValidator(false);
                                    // NEW_TASK with CLEAR_TASK starts login in a fresh task and
                                    // removes the existing activities; DeleteTokenService is then
                                    // started, and the cast to MainActivity requires this fragment
                                    // to be hosted by MainActivity.
                                    context.startActivity(new Intent(context, LoginActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    context.startService(new Intent(context, DeleteTokenService.class));
                                    ((MainActivity)context).finish();
                                }
                            })
                            .build().show();
                    return;
                }

                ToastUtils.showLong(response.getMsg());
            }
        }).getBanner(token);
    }

    /**
     * One handler for the home buttons; the clicked view's id picks the activity to start.
     */
    @OnClick({
            R.id.postProject,
            R.id.manageProject,
            R.id.postService,
            R.id.exploreServices,
            R.id.becomeValidator,
            R.id.seeAllCategory,
            R.id.notificationIV,
            R.id.topUpBT,
            R.id.searchProject,
            R.id.bitconiLayout})
    public void onViewClicked(View view) {
        // Ids without a case here, such as bitconiLayout, fall through the switch and start
        // nothing.
        switch (view.getId()) {
            case R.id.postProject:
                startActivity(new Intent(getActivity(),AddProjectActivity.class).putExtra("location",location));
                break;
            case R.id.manageProject:
                startActivity(new Intent(getActivity(),ManageProjectActivity.class).putExtra("location",location));
                break;
            case R.id.searchProject:
                startActivity(new Intent(getActivity(),ListProjectActivity.class).putExtra("location",location));
               break;
            case R.id.postService:
                startActivity(new Intent(getActivity(),AddServiceActivity.class).putExtra("location",location));
                break;
            case R.id.topUpBT:
                startActivity(new Intent(getActivity(), PaymentTopUpActivity.class));
                break;
            case R.id.exploreServices:
                startActivity(new Intent(getActivity(), NearbyMapServiceActivity.class));
                break;
            // The validator tile does not open a screen directly; it first asks the server for the
            // user's validator status.
            case R.id.becomeValidator:
                checkStatusValidator();
                break;
            case R.id.seeAllCategory:
                startActivity(new Intent(getActivity(), CategoryActivity.class)
                        .putExtra("location",location));
                break;
            case R.id.notificationIV:
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
        }
    }

    /**
     * Asks the server for the validator status of the stored user ID behind a blocking progress
     * dialog, then opens the screen that matches the returned status.
     */
    private void checkStatusValidator(){
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog("Loading...");
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object data) {
                BaseResponse response = (BaseResponse) data;
                // Status 0 or 2 opens ValidatorVerifyActivity with the status as an extra, 1 opens
                // ServiceProblemActivity and 3 opens BecomeValidatorActivity; any other value
                // opens nothing.
                if (response.getStatus() == 0 || response.getStatus() == 2){
                    startActivity(new Intent(getActivity(),ValidatorVerifyActivity.class)
                            .putExtra("status",response.getStatus()));
                }else if (response.getStatus() == 1){
                    startActivity(new Intent(getActivity(), ServiceProblemActivity.class));
                }else if (response.getStatus() == 3){
                    startActivity(new Intent(getActivity(), BecomeValidatorActivity.class));
                }
            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse response) {

            }
        }).checkStatusValidator(token,PreferenceUtils.getInstance(getActivity()).getUserID(""));
    }

    /**
     * Reads the active token used by all requests, sets the validator labels and attaches the
     * swipe listener.
     */
    @Override
    public void initView() {
        token = PreferenceUtils.getInstance(getActivity()).getActiveToken("");


        if (PreferenceUtils.getInstance(getActivity()).isValidator()){
            becomeValidatorTV.setText(R.string.cases);
            descBecomeTV.setText(R.string.find_case);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Sends the banner, category and points requests together; their replies can arrive in any
     * order, and each one changes only its own part of the layout.
     */
    @Override
    public void onRefresh() {
        initSlider();
        initCategory();
        initPoints();
    }

    /**
     * Returns true only when Play services report SUCCESS; for any other status it returns false,
     * first showing Google's error dialog when the user can resolve the problem.
     */
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());
        if(status != ConnectionResult.SUCCESS) {
            if(googleApiAvailability.isUserResolvableError(status)) {
                // The dialog is shown with request code 2404 and this fragment's activity as its
                // host.
                googleApiAvailability.getErrorDialog(getActivity(), status, 2404).show();
            }
            return false;
        }
        return true;
    }
}
