/*
 * Shows one project taken from the launching intent: owner name, description, formatted maximum
 * bid, up to three images, a map pin and a list of submitted services fetched from the server.
 * initContentView runs all setup in order, reading the "model" and optional "location" extras
 * before starting the asynchronous map load, whose onMapReady later reads the same project. It
 * fills imageString while loading the images, then requests the bidders and fills the list in the
 * callback. The action button closes the project when the signed-in user owns it and otherwise
 * opens the service submission screen. Tapping an image opens a viewer at that image's index in
 * imageString.
 */
package com.evtelin.yotaapps.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.SubmittedServiceAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ProjectsModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * The views below are assigned by ButterKnife.bind in initContentView, so they are null before
     * that call, and the binding's unbind sets them back to null.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ownerNameTV)
    CustomTextView ownerNameTV;
    @BindView(R.id.descriptionTV)
    CustomTextView descriptionTV;
    @BindView(R.id.priceTV)
    CustomTextView priceTV;
    @BindView(R.id.actionTitle)
    CustomTextView actionTitle;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.directMessageRL)
    RelativeLayout directMessage;
    @BindView(R.id.noPortfolio)
    CustomTextView noPortfolio;
    /**
     * Created anew on every bidders response in showData, and null until the first response
     * arrives.
     */
    SubmittedServiceAdapter adapter;
    HomeImplement homeImplement;
    /**
     * Deserialized from the "model" extra; the map callback and both click handlers read it, and
     * it is set before either can run.
     */
    ProjectsModel projectModel;
    /**
     * Stays null when the intent carries no "location" extra, and is passed on as it is to the
     * submission screen.
     */
    Location location;
    LinearLayoutManager layoutManager;
    Context context;
    MapFragment mapFragment;
    /**
     * Assigned only in onMapReady, so it is null until the map has loaded.
     */
    private GoogleMap gMap;

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * Holds the services from the latest bidders response; each response clears it and refills it
     * rather than appending.
     */
    List<ServicesModel> servicesModelList = new ArrayList<>();

    @Override
    public void initContentView() {
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it and throws on any that is missing.
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        context = this;
        // Requires intent extras holding a serializable ProjectsModel under "model"; if the intent
        // has no extras at all, getExtras returns null and this line throws.
        projectModel = (ProjectsModel) getIntent().getExtras().getSerializable("model");
        if (getIntent().getExtras().getParcelable("location")!=null)
        {
            location = getIntent().getExtras().getParcelable("location");
        }

        title.setText(R.string.toolbar_project_detail);

        // Ownership is decided by comparing the project's member id with the stored user id; only
        // the owner gets the "Close Project" label, and others keep the label's existing text.
        // onClicked repeats the same test.
        if (projectModel.getMember_id().equals(PreferenceUtils.getInstance(this).getUserID(""))) {
            actionTitle.setText("Close Project");
        }


        // Uses the platform fragment manager, so the layout's R.id.map fragment must be a
        // framework MapFragment for this cast to hold.
        mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // Map loading is asynchronous; onMapReady runs later and reads projectModel, which has
        // already been set above.
        mapFragment.getMapAsync(this);

        ownerNameTV.setText(projectModel.getName());
        descriptionTV.setText(projectModel.getDescription());
        // The max bid goes through Double.valueOf before UIUtils.formatKurs turns it into display
        // text.
        priceTV.setText(UIUtils.formatKurs(Double.valueOf(projectModel.getMaxBid())));

        // With no images at all the image views are hidden; the list setup and the bidders request
        // below run either way.
        if (projectModel.getImages1() == null
                && projectModel.getImages2() == null
                && projectModel.getImages3() == null) {
            noPortfolio.setVisibility(View.VISIBLE);
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        }
        // A new LinearLayoutManager lays rows out vertically, and the divider takes that same
        // orientation so its lines fall between rows.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        // Each of the three slots follows one pattern: a present URL loads with the placeholder
        // shown while loading and on error, and a missing one shows the placeholder alone. Both
        // branches append the value, null or not, to imageString, so slot n always sits at index n
        // - 1; e.g. image3 maps to index 2 even when image1 is missing.
        if (projectModel.getImages1() != null) {
            Picasso.get().load(projectModel.getImages1()).
                    placeholder(R.drawable.placeholder_service_project).
                    error(R.drawable.placeholder_service_project).
                    into(image1);
            imageString.add(projectModel.getImages1());
        } else {
            Picasso.get().load(R.drawable.placeholder_service_project).
                    placeholder(R.drawable.placeholder_service_project).
                    error(R.drawable.placeholder_service_project).
                    into(image1);
            // Appends null on purpose so the later slots keep their indexes.
            imageString.add(projectModel.getImages1());
        }
        if (projectModel.getImages2()  != null) {
            Picasso.get().load(projectModel.getImages2()).
                    placeholder(R.drawable.placeholder_service_project).
                    error(R.drawable.placeholder_service_project).
                    into(image2);
            imageString.add(projectModel.getImages2());
        } else  {
            Picasso.get().load(R.drawable.placeholder_service_project).
                    placeholder(R.drawable.placeholder_service_project).
                    error(R.drawable.placeholder_service_project).
                    into(image2);
            imageString.add(projectModel.getImages2());
        }
        if (projectModel.getImages3()  != null) {
            Picasso.get().load(projectModel.getImages3()).
                    placeholder(R.drawable.placeholder_service_project).
                    error(R.drawable.placeholder_service_project).
                    into(image3);
            imageString.add(projectModel.getImages3());
        } else  {
            Picasso.get().load(R.drawable.placeholder_service_project).
                    placeholder(R.drawable.placeholder_service_project).
                    error(R.drawable.placeholder_service_project).
                    into(image3);
            imageString.add(projectModel.getImages3());
        }

        // The request sends the stored active token and the project id; only showData acts, so
        // progress and messages are not shown.
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showMessage(BaseResponse msg) {

            }

            @Override
            public void showData(Object objects) {
                servicesModelList.clear();
                // The response object must be a List, or this cast throws ClassCastException; its
                // elements are treated as ServicesModel.
                servicesModelList.addAll((List<? extends ServicesModel>) objects);
                // Each response installs a fresh adapter, replacing any earlier adapter along with
                // its click listener.
                adapter = new SubmittedServiceAdapter(R.layout.item_submitted_service);
                recyclerView.setAdapter(adapter);
                adapter.setNewData(servicesModelList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads from the adapter's data so the model matches the clicked row.
                        ServicesModel servicesModel = (ServicesModel) adapter.getData().get(position);
                        // Opens the service detail screen with the clicked service as its "model"
                        // extra.
                        startActivity(new Intent(getApplicationContext(), ServiceDetailActivity.class)
                                .putExtra("model", servicesModel));

                    }
                });
            }

            @Override
            public void refreshData(Object objects) {

            }
        }).getProjectBidders(PreferenceUtils.getInstance(this).getActiveToken(""),
                projectModel.getId());
    }

    @OnClick({R.id.directMessageRL})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.directMessageRL:
                // Same ownership test as in initContentView, so the action taken matches the label
                // shown.
                if (projectModel.getMember_id().equals(PreferenceUtils.getInstance(this).getUserID(""))) {
                    // Owner path: sends the token, project id and status value "2" to the server.
                    // Only showData acts, so on a data response the screen closes, and any message
                    // is dropped with the screen left open.
                    new HomeImplement(new CallBackView() {
                        @Override
                        public void showProgress() {

                        }

                        @Override
                        public void hideProgress() {

                        }

                        @Override
                        public void showMessage(BaseResponse msg) {

                        }

                        @Override
                        public void showData(Object objects) {
                            // Closing the activity returns to the previous screen once the status
                            // change has been answered.
                            finish();
                        }

                        @Override
                        public void refreshData(Object objects) {

                        }
                    }).changeStatusProjects(PreferenceUtils.getInstance(this).
                            getActiveToken(""), projectModel.getId(), "2");
                } else {
                    // Non-owner path: hands the category id, project id and the possibly null
                    // location to the submission screen.
                    Intent intent = new Intent(this, SubmitServiceActivity.class);
                    intent.putExtra("category_id", projectModel.getCategoryID());
                    intent.putExtra("project_id", projectModel.getId());
                    intent.putExtra("location", location);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;

        // Both coordinates must be present; otherwise the map keeps its default camera and gets no
        // marker.
        if (projectModel.getLatitude() != null  && projectModel .getLongitude() != null) {
            // Coordinates are held as strings, so a non-numeric value makes parseDouble throw
            // NumberFormatException.
            LatLng projectLocation = new LatLng(Double.parseDouble(projectModel.getLatitude()),
                    Double.parseDouble(projectModel.getLongitude()));
            // Moves the camera at once, without animation, to the project at zoom 12.
            gMap.moveCamera(CameraUpdateFactory.newCameraPosition(new
                    CameraPosition.Builder().target(projectLocation).zoom(12).build()));

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_grey);
            gMap.addMarker(new MarkerOptions()
                    .position(projectLocation)
                    .icon(icon));
        }
    }

    /**
     * initContentView fills this with exactly three entries in slot order, with null standing for
     * a missing image; the click handler's fixed indexes 0 to 2 depend on that.
     */
    List<String> imageString = new ArrayList<>();

    @OnClick({R.id.image1, R.id.image2, R.id.image3})
    public void onViewClicked2(View view) {
        // The viewer opens only for a slot that has an image, at that slot's fixed index; tapping
        // a placeholder does nothing.
        switch (view.getId()) {
            case R.id.image1:
                if (projectModel.getImages1() != null) {
                    new DialogImageDetail(this, 0, imageString, null).show();
                }
                break;
            case R.id.image2:
                if (projectModel.getImages2()  != null) {
                    new DialogImageDetail(this, 1, imageString, null).show();
                }
                break;
            case R.id.image3:
                if (projectModel.getImages3() != null) {
                    new DialogImageDetail(this, 2, imageString, null).show();
                }
                break;
        }
    }

    /**
     * Parses a color string, converts it to HSV and keeps only the hue, because default markers
     * are tinted by hue alone; e.g. "#FF0000" gives hue 0, a red marker. parseColor throws
     * IllegalArgumentException on an unknown string.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    /**
     * Page adapter over a caller-supplied fragment list: the page count is the list size, and
     * position n returns the nth fragment.
     */
    class MainAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> mFragments;

        public MainAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            // Stores the caller's list reference itself, not a copy.
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
