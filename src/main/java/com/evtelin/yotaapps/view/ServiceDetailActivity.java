/*
 * Shows one service passed in as a serialized ServicesModel under the "model" extra.
 * initContentView binds the views and fills in the text, the price range and up to three portfolio
 * images. It also sets up a two-page review/discussion pager through init, requests the owner's
 * profile for the rating and avatar, and asks for the map, whose onMapReady later pins the service
 * location. When the viewer owns the service, the message, favorite and discuss controls are
 * hidden; for other services the favorite flag "1" or "0" on servicesModel drives the heart icon
 * and is flipped only when the favorite request's showData runs.
 */
package com.evtelin.yotaapps.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.fragment.ListDiscussionFragment;
import com.evtelin.yotaapps.view.fragment.ListReviewFragment;
import com.evtelin.yotaapps.view.serviceprocess.ChatServiceActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * Implements OnMapReadyCallback so getMapAsync(this) in initContentView can hand the loaded map
 * back to onMapReady.
 */
public class ServiceDetailActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.ownerNameTV)
    CustomTextView ownerNameTV;
    @BindView(R.id.serviceNameTV)
    CustomTextView serviceNameTV;
    @BindView(R.id.specificationTV)
    CustomTextView specificationTV;
    @BindView(R.id.descriptionTV)
    CustomTextView descriptionTV;
    @BindView(R.id.priceTV)
    CustomTextView priceTV;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Text view of the first tab, captured in init; setTitleTab writes to it, so it stays null
     * until init has run.
     */
    CustomTextView titleTab;
    Context context;
    MapFragment mapFragment;
    /**
     * Map handed over by onMapReady; null until that callback arrives.
     */
    private GoogleMap gMap;
    /**
     * Pages of the pager in tab order, reviews at index 0 and discussions at index 1; the adapter
     * reads this same list.
     */
    private List<BaseFragment> fragments;
    /**
     * Set once from the intent in initContentView; every handler below reads it, and the favorite
     * toggle changes its flag in place.
     */
    ServicesModel servicesModel;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.directMessageRL)
    RelativeLayout directMessage;
    @BindView(R.id.setFavorit)
    RelativeLayout setFavorit;
    @BindView(R.id.discussRL)
    RelativeLayout discussRL;
    @BindView(R.id.heartIV)
    ImageView heartIV;
    /**
     * Portfolio image URLs in slot order, holding only the non-null slots; filled once in
     * initContentView.
     */
    List<String> imageString = new ArrayList<>();
    @BindView(R.id.noPortfolio)
    CustomTextView noPortfolio;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        // The layout must be set before ButterKnife.bind, since the generated binding looks the
        // views up in the window's decor view.
        setContentView(R.layout.activity_servicedetail2);
        ButterKnife.bind(this);
        this.context = this;
        Bundle bundle = getIntent().getExtras();
        // Requires the caller to put a ServicesModel under "model"; without extras this call
        // throws, and without the entry the member-id comparison below does.
        servicesModel = (ServicesModel) bundle.getSerializable("model");
        title.setText(R.string.toolbar_service_detail);

        // Compares the service's member id with the stored user id (default "" when none is
        // stored); a match means the viewer owns the service, so the name comes from preferences
        // and the three interaction controls are removed.
        if (servicesModel.getMember_id().equals(PreferenceUtils.getInstance(this).getUserID(""))) {
            directMessage.setVisibility(View.GONE);
            setFavorit.setVisibility(View.GONE);
            discussRL.setVisibility(View.GONE);
            ownerNameTV.setText(PreferenceUtils.getInstance(this).getName(""));
        } else {
            if (servicesModel.getFavorit().equals("1"))
                heartIV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart_red));
            else
                heartIV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart));

            ownerNameTV.setText(servicesModel.getOwnerName());
        }

        // The map is a platform MapFragment, so it is looked up through getFragmentManager(), not
        // the support manager used by the pager.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // init must run before anything calls setTitleTab, because it is what assigns titleTab.
        init();
        ratingBar.setNumStars(5);
        serviceNameTV.setText(servicesModel.getName());
        specificationTV.setText(servicesModel.getSpecification());
        descriptionTV.setText(servicesModel.getDescription());
        // Both price strings are parsed with Double.valueOf outside any try, so a non-numeric
        // value throws NumberFormatException; the two formatted amounts are joined as "min - max".
        priceTV.setText(UIUtils.dollarCurrency(Double.valueOf(servicesModel.getMinPrice()))+" - "+UIUtils.dollarCurrency(Double.valueOf(servicesModel.getMaxPrice())));

        // Any exception while starting the image load or attaching the click listener is
        // swallowed, and the rest of the setup continues.
        try {
            // Shows the service's image as a 100x100 circle; the profile response below loads the
            // avatar into the same view and replaces it when it arrives.
            Picasso.get()
                    .load(servicesModel.getImage())
                    .placeholder(R.drawable.banner_holder_gray)
                    .error(R.drawable.banner_holder_gray)
                    .resize(100, 100)
                    .transform(new CropCircleTransformation())
                    .into(userImage);

            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, ProfileOtherUserActivity.class);
                    i.putExtra("memberId", servicesModel.getMember_id());
                    context.startActivity(i);
                }
            });
        } catch (Exception e) {

        }
        // Requests the owner's profile with the stored token; only showData acts, casting the
        // result to UserModel to set the rating and avatar, so a failure leaves the rating unset.
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void showData(Object object) {
                UserModel data = (UserModel) object;
                // The count rate becomes the bar's rating, out of the 5 stars set above.
                ratingBar.setRating((float) data.getCountRate());
                Picasso.get()
                        .load(data.getAvatar())
                        .resize(100, 100)
                        .error(R.drawable.banner_holder_gray)
                        .transform(new CropCircleTransformation())
                        .into(userImage);
            }

            @Override
            public void showMessage(BaseResponse errorResponseModel) {

            }

            @Override
            public void refreshData(Object object) {

            }
        }).getProfile(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), servicesModel.getMember_id()
        );

        // Only when all three slots are null is the placeholder text shown and every image view
        // hidden; otherwise a null slot keeps its view visible with no load started.
        if (servicesModel.getImages1() == null && servicesModel.getImages2() == null && servicesModel.getImages3() == null) {
            noPortfolio.setVisibility(View.VISIBLE);
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        } else {
            // Each non-null slot is loaded and appended, so imageString keeps slot order without
            // gaps; with slots 1 and 3 present the list has two entries, image3 at index 1.
            if (servicesModel.getImages1() != null) {
                Picasso.get()
                        .load(servicesModel.getImages1())
                        .placeholder(R.drawable.placeholder_service_project)
                        .error(R.drawable.placeholder_service_project)
                        .into(image1);
                imageString.add(servicesModel.getImages1());
            }

            if (servicesModel.getImages2() != null) {
                Picasso.get()
                        .load(servicesModel.getImages2())
                        .placeholder(R.drawable.placeholder_service_project)
                        .error(R.drawable.placeholder_service_project)
                        .into(image2);
                imageString.add(servicesModel.getImages2());
            }

            if (servicesModel.getImages3() != null) {
                Picasso.get()
                        .load(servicesModel.getImages3())
                        .placeholder(R.drawable.placeholder_service_project)
                        .error(R.drawable.placeholder_service_project)
                        .into(image3);
                imageString.add(servicesModel.getImages3());
            }

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.directMessageRL, R.id.setFavorit, R.id.discussRL})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.directMessageRL:
                Intent intent = new Intent(this, ChatServiceActivity.class);
                intent.putExtra("model", servicesModel);
                startActivity(intent);
                break;
            case R.id.setFavorit:
                // One callback serves both requests: showData flips the local flag and the heart
                // icon, while showMessage leaves both unchanged.
                HomeImplement homeImplement = new HomeImplement(new CallBackView() {
                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void hideProgress() {

                    }

                    @Override
                    public void showData(Object object) {
                        if (servicesModel.getFavorit().equals("1")) {
                            servicesModel.setFavorit("0");
                            heartIV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart));
                        } else {
                            servicesModel.setFavorit("1");
                            heartIV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart_red));
                        }


                    }

                    @Override
                    public void showMessage(BaseResponse errorResponseModel) {

                    }

                    @Override
                    public void refreshData(Object object) {

                    }
                });
                // The current flag picks the request: "1" sends unFavorit, anything else
                // setFavorit, both keyed by the owner's member id.
                if (servicesModel.getFavorit().equals("1")) {
                    homeImplement.unFavorit(
                            PreferenceUtils.getInstance(this).getActiveToken(""),
                            servicesModel.getMember_id()

                    );
                } else {
                    homeImplement.setFavorit(
                            PreferenceUtils.getInstance(this).getActiveToken(""),
                            servicesModel.getMember_id()

                    );
                }
                break;

            case R.id.discussRL:
                // Opens the discussion editor for a new top-level entry (isReply false) with
                // request code 1.
                startActivityForResult(new Intent(this, AddDiscussActivity.class)
                        .putExtra("model", servicesModel)
                        .putExtra("isReply", false), 1);
                break;
        }
    }

    private void init() {
        // Tab order follows this list; ListDiscussionFragment gets an empty string argument.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(ListReviewFragment.newInstance(servicesModel));
        fragments.add(ListDiscussionFragment.newInstance(""));
        mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments));
        // An offscreen limit equal to the page count keeps both pages alive when switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.backgroundBottom));
        // Titles are read by tab index, so the array needs at least as many entries as pages;
        // entry 0 goes unused because the review tab gets its count-based title.
        String projectMemberTitle[] = this.getResources().getStringArray(R.array.main_tab_project);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // Takes the TabLayout's first child and asks its i-th child for a new layout pass
            // before the custom view is set.
            ViewGroup view = (ViewGroup) mTabLayout.getChildAt(0);
            View child = view.getChildAt(i);
            child.requestLayout();
            View tabView = LayoutInflater.from(this).inflate(R.layout.custom_text_tab, null);
            CustomTextView tv_title = tabView.findViewById(R.id.titleTV);
            // the first tab's title is filled in later by setTitleTab
            if (i == 0) {
                titleTab = tv_title;
            } else
                tv_title.setText(projectMemberTitle[i]);
            tab.setCustomView(tabView);
        }
    }

    public void setTitleTab(int count) {
        // A count of 3 gives "Review (3)"; calling this before init throws because titleTab is
        // still null.
        titleTab.setText("Review (" + count + ")");
    }

    /**
     * Pager adapter that hands out the pre-built fragments by position rather than creating new
     * ones.
     */
    class MainAdapter extends FragmentStatePagerAdapter {

        private List<BaseFragment> mFragments;

        public MainAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            // Keeps the list reference, so getCount follows the activity's fragments list.
            this.mFragments = fragments;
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

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.gMap = googleMap;
        // The camera move and marker happen only when both coordinates are present; otherwise the
        // map keeps its default view.
        if (!(servicesModel.getLatitude()==null))
            if (!(servicesModel.getLongitude()==null)){
                // Coordinates arrive as strings; a non-numeric one makes parseDouble throw
                // NumberFormatException.
                LatLng latLng = new LatLng(
                        Double.parseDouble(servicesModel.getLatitude()),
                        Double.parseDouble(servicesModel.getLongitude())
                );
                // Centers at zoom 12 on the service, then drops the grey pin there.
                gMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(12).build()));
                BitmapDescriptor pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin_grey);
                gMap.addMarker(new MarkerOptions().position(latLng).icon(pinIcon));
            }
    }

    /**
     * The dialog opens at the tapped image's place in imageString, which holds only the slots that
     * have an image; with slot 1 empty, image2 is at 0 and image3 at 1.
     */
    @OnClick({R.id.image1, R.id.image2, R.id.image3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.image1:
                if (servicesModel.getImages1() != null) {
                    // Index 0 holds here because image1 is appended first whenever it is non-null.
                    new DialogImageDetail(this, 0, imageString, null).show();
                }
                break;
            case R.id.image2:
                if (servicesModel.getImages2() != null) {
                    // indexOf finds the first equal URL, so if an earlier slot holds the same
                    // string the dialog opens at that earlier position.
                    new DialogImageDetail(this, imageString.indexOf(servicesModel.getImages2()), imageString, null).show();

                }
                break;
            case R.id.image3:
                if (servicesModel.getImages3() != null) {
                    new DialogImageDetail(this, imageString.indexOf(servicesModel.getImages3()), imageString, null).show();
                }
                break;
        }
    }

    /**
     * Turns a color string into a default marker of that hue: "#00FF00" converts to hue 120, a
     * green marker; saturation and value are dropped, and a string Color.parseColor cannot read
     * throws IllegalArgumentException.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);

        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }
}
