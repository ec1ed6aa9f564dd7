/*
 * Shows one submitted service: its name, specification, description, price range, portfolio
 * thumbnails, a map pin and review/discussion tabs. From this screen the viewer can favourite the
 * owner or open a discussion (both hidden for the owner), or submit the service to a project.
 * initContentView reads the ServicesModel and project id from the intent extras, fills the views,
 * starts the map load and the owner's profile fetch, and builds the tab pager through init().
 * onMapReady and the HomeImplement callbacks run later and rely on servicesModel already being
 * set. imageString is filled once while the thumbnails load, and onViewClicked2 indexes into it to
 * open the gallery at the tapped image.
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
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.fragment.ListDiscussionFragment;
import com.evtelin.yotaapps.view.fragment.ListReviewFragment;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import okhttp3.RequestBody;

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in initContentView hands the loaded map
 * back to onMapReady.
 */
public class SubmittedServiceDetailActivity extends BaseActivity implements OnMapReadyCallback {

    Context context;
    ServicesModel servicesModel;

    @BindView(R.id.title)
    CustomTextView title;

    @BindView(R.id.directMessageRL)
    RelativeLayout directMessage;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.serviceNameTV)
    CustomTextView serviceNameTV;

    @BindView(R.id.specificationTV)
    CustomTextView specificationTV;

    @BindView(R.id.descriptionTV)
    CustomTextView descriptionTV;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<BaseFragment> fragments;

    /**
     * Project id taken from the intent extras and sent as a form part when the service is
     * submitted.
     */
    String project_id;

    /**
     * Text view of the first tab, kept so setTitleTab can write the review count into it; it stays
     * null until init() runs.
     */
    CustomTextView titleTab;

    @BindView(R.id.noPortfolio)
    CustomTextView noPortfolio;

    @BindView(R.id.userImage)
    ImageView userImage;

    @BindView(R.id.ownerNameTV)
    CustomTextView ownerNameTV;

    @BindView(R.id.priceTV)
    CustomTextView priceTV;

    @BindView(R.id.image1)
    ImageView image1;

    @BindView(R.id.image2)
    ImageView image2;

    @BindView(R.id.image3)
    ImageView image3;

    /**
     * MIME type used for each plain-text multipart part built in the submit branch of onClicked.
     */
    String textPlain = "text/plain";

    @BindView(R.id.setFavorit)
    RelativeLayout setFavorit;

    @BindView(R.id.heartIV)
    ImageView heartIV;

    @BindView(R.id.discussRL)
    RelativeLayout discussRL;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_submitted_service_detail);
        // Binding has to happen before any view field below is touched.
        ButterKnife.bind(this);
        context = this;
        // Both extras are read without checks, so the starting intent must carry extras with a
        // Serializable ServicesModel under "model" and a String under "project_id".
        servicesModel = (ServicesModel) getIntent().getExtras().getSerializable("model");
        project_id = getIntent().getExtras().getString("project_id");
        title.setText(R.string.toolbar_service_detail);

        // When the signed-in user owns the service, favouriting and discussing are hidden and the
        // name comes from local preferences. Otherwise the heart is red for favourite flag "1" and
        // plain for any other value, and the owner's name comes from the model.
        if (servicesModel.getMember_id().equals(PreferenceUtils.getInstance(this).getUserID(""))) {
            setFavorit.setVisibility(View.GONE);
            discussRL.setVisibility(View.GONE);
            ownerNameTV.setText(PreferenceUtils.getInstance(this).getName(""));
        } else {
            if (servicesModel.getFavorit().equals("1")) {
                heartIV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart_red));
            } else {
                heartIV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart));
            }
            ownerNameTV.setText(servicesModel.getOwnerName());
        }

        // The map loads asynchronously and onMapReady places the pin later, so servicesModel must
        // already be set at this point.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // init() builds the review and discussion tab pager before the model fields are shown.
        init();

        ratingBar.setNumStars(5);
        serviceNameTV.setText(servicesModel.getName());
        specificationTV.setText(servicesModel.getSpecification());
        descriptionTV.setText(servicesModel.getDescription());
        // Shows the range as two formatted prices joined by " - ", min first and then max, each
        // converted through Double.valueOf before formatting.
        priceTV.setText(UIUtils.dollarCurrency(Double.valueOf(servicesModel.getMinPrice())) + " - " + UIUtils.dollarCurrency(Double.valueOf(servicesModel.getMaxPrice())));

        try {
            // The model's image is shown first as a circular 100x100 avatar; the profile response
            // below replaces it with the member's avatar. Any exception here is swallowed, and an
            // exception also skips attaching the click listener.
            Picasso.get().load(servicesModel.getImage()).placeholder(R.drawable.banner_holder_gray).error(R.drawable.banner_holder_gray).resize(100, 100).transform(new CropCircleTransformation()).into(userImage);

            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProfileOtherUserActivity.class);
                    // Opens the owner's profile, keyed by the service's member id.
                    intent.putExtra("memberId", servicesModel.getMember_id());
                    context.startActivity(intent);
                }
            });
        } catch (Exception ex) {
        }

        HomeImplement homeImplement;
        homeImplement = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showMessage(BaseResponse message) {
            }

            @Override
            public void showData(Object data) {
                // Casts the profile response to UserModel, then sets the star rating from its rate
                // count and swaps in the member's avatar.
                UserModel userModel = (UserModel) data;
                ratingBar.setRating((float) userModel.getCountRate());
                Picasso.get().load(userModel.getAvatar()).resize(100, 100).error(R.drawable.banner_holder_gray).transform(new CropCircleTransformation()).into(userImage);
            }

            @Override
            public void refreshData(Object data) {
            }
        });

        // Fetches the service owner's profile with the active session token; the result arrives
        // through showData above.
        homeImplement.getProfile(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), servicesModel.getMember_id());

        // With no portfolio image at all, the placeholder text replaces the three thumbnails.
        // Otherwise each present image is loaded and appended to imageString in slot order 1, 2,
        // 3, so its position there is its gallery index. For example, if only images 2 and 3
        // exist, the list is [images2, images3].
        if (servicesModel.getImages1() == null && servicesModel.getImages2() == null && servicesModel.getImages3() == null) {
            noPortfolio.setVisibility(View.VISIBLE);
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        } else {
            if (servicesModel.getImages1() != null) {
                Picasso.get().load(servicesModel.getImages1()).placeholder(R.drawable.banner_holder_gray_square).error(R.drawable.banner_holder_gray_square).into(image1);
                imageString.add(servicesModel.getImages1());
            }
            if (servicesModel.getImages2() != null) {
                Picasso.get().load(servicesModel.getImages2()).placeholder(R.drawable.banner_holder_gray_square).error(R.drawable.banner_holder_gray_square).into(image2);
                imageString.add(servicesModel.getImages2());
            }
            if (servicesModel.getImages3() != null) {
                Picasso.get().load(servicesModel.getImages3()).placeholder(R.drawable.banner_holder_gray_square).error(R.drawable.banner_holder_gray_square).into(image3);
                imageString.add(servicesModel.getImages3());
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.directMessageRL, R.id.setFavorit, R.id.discussRL})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.discussRL:
                // Starts the discussion screen for a result with request code 1, passing the model
                // with isReply set to false.
                startActivityForResult(new Intent(this, AddDiscussActivity.class).putExtra("model", servicesModel).putExtra("isReply", false), 1);
                break;

            case R.id.setFavorit:
                // The callback flips the local flag and the heart icon only when showData is
                // called, so a response that only reaches showMessage leaves both unchanged.
                HomeImplement implement = new HomeImplement(new CallBackView() {
                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void hideProgress() {

                    }

                    @Override
                    public void showMessage(BaseResponse message) {
                    }

                    @Override
                    public void showData(Object data) {
                        if (servicesModel.getFavorit().equals("1")) {
                            servicesModel.setFavorit("0");
                            heartIV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart));
                        } else {
                            servicesModel.setFavorit("1");
                            heartIV.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.heart_red));
                        }
                    }

                    @Override
                    public void refreshData(Object data) {

                    }
                });

                // The current flag picks the call: "1" removes the favourite and any other value
                // adds it. Both calls are keyed by the owner's member id, not the service id.
                if (servicesModel.getFavorit().equals("1")) {
                    implement.unFavorit(PreferenceUtils.getInstance(this).getActiveToken(""), servicesModel.getMember_id());
                } else {
                    implement.setFavorit(PreferenceUtils.getInstance(this).getActiveToken(""), servicesModel.getMember_id());
                }
                break;

            case R.id.directMessageRL:
                // Each value travels as its own text/plain multipart part: the session token, the
                // signed-in user's id, the project id from the extras and this service's id.
                RequestBody token = RequestBody.create(okhttp3.MediaType.parse(textPlain), PreferenceUtils.getInstance(this).getActiveToken(""));
                RequestBody member_id = RequestBody.create(okhttp3.MediaType.parse(textPlain), PreferenceUtils.getInstance(this).getUserID(""));
                // The local variable named project_id shadows the field, so the field is reached
                // through this.
                RequestBody project_id = RequestBody.create(okhttp3.MediaType.parse(textPlain), this.project_id);
                RequestBody service_id = RequestBody.create(okhttp3.MediaType.parse(textPlain), servicesModel.getId());

                HomeImplement homeImplement = new HomeImplement(new CallBackView() {
                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void hideProgress() {

                    }

                    @Override
                    public void showMessage(BaseResponse message) {

                    }

                    @Override
                    public void showData(Object data) {
                        // On a data response the user sees a confirmation and the screen closes.
                        ToastUtils.showLong("Service Submitted");
                        finish();
                    }

                    @Override
                    public void refreshData(Object data) {

                    }
                });
                homeImplement.submitService(token, member_id, project_id, service_id);
                break;
        }
    }

    private GoogleMap gMap;
    MapFragment mapFragment;

    /**
     * URLs of the portfolio images that are present, in slot order. It is filled in
     * initContentView and read by onViewClicked2 as the gallery list.
     */
    List<String> imageString = new ArrayList<>();

    /**
     * Builds the reviews and discussion pages, attaches them to the ViewPager and the TabLayout,
     * and gives each tab a custom text view.
     */
    private void init() {
        fragments = new ArrayList<>();
        fragments.add(ListReviewFragment.newInstance(servicesModel));
        fragments.add(ListDiscussionFragment.newInstance(""));

        MainAdapter pagerAdapter = new MainAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the fragment count (2), so both pages stay alive when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mViewPager.setCurrentItem(0);
        // setupWithViewPager creates one tab per adapter page, so getTabAt in the loop below finds
        // a tab for each index.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.backgroundBottom));

        // The array needs at least as many entries as there are fragments. Index 0 goes unused
        // because setTitleTab fills the first tab's text.
        String[] titles = getResources().getStringArray(R.array.main_tab_project);

        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
            // The tab strip is the TabLayout's first child, and each of its tab views is asked to
            // lay out again.
            vg.getChildAt(i).requestLayout();

            View view = LayoutInflater.from(this).inflate(R.layout.custom_text_tab, null);
            CustomTextView textView = view.findViewById(R.id.titleTV);

            // The first tab's text is left blank and kept in titleTab so the review count can be
            // written in later.
            if (i == 0) {
                titleTab = textView;
            } else {
                textView.setText(titles[i]);
            }

            tab.setCustomView(view);
        }
    }

    /**
     * Writes the review count into the first tab; for example, 4 gives "Review (4)". Calling it
     * before init() fails because titleTab is still null.
     */
    public void setTitleTab(int number) {
        titleTab.setText("Review ("+number+")");
    }

    /**
     * Serves the prebuilt fragment list by position, and its count is the size of that list.
     */
    class MainAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> mFragments;

        public MainAdapter(FragmentManager supportFragmentManager, List<BaseFragment> fragments) {
            super(supportFragmentManager);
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
        gMap = googleMap;

        // Without both coordinates the map keeps its default view and gets no pin. Otherwise the
        // coordinate strings are parsed as doubles, the camera centres on them at zoom 12, and
        // then the grey pin is added.
        if (servicesModel.getLatitude() != null && servicesModel.getLongitude() != null) {
            LatLng position = (new LatLng(Double.parseDouble(servicesModel.getLatitude()), Double.parseDouble(servicesModel.getLongitude())));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(position)
                    .zoom(12)
                    .build();
            gMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            /*Set Marker*/
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_grey);
            gMap.addMarker(new MarkerOptions().position(position).icon(icon));
        }
    }

    @OnClick({R.id.image1, R.id.image2, R.id.image3})
    public void onViewClicked2(View view) {
        // Each thumbnail opens the gallery at its own image's place in imageString, which holds
        // only the images present.
        switch (view.getId()) {
            case R.id.image1:
                if (servicesModel.getImages1() != null) {
                    // When images1 is present it is always first in imageString, so its index is
                    // 0.
                    DialogImageDetail dialogImageDetail = new DialogImageDetail(this, 0, imageString, null);
                    dialogImageDetail.show();
                }
                break;

            case R.id.image2:
                if (servicesModel.getImages2() != null) {
                    // indexOf gives the slot's position among the images present; for example, it
                    // is 0 when images1 is absent.
                    DialogImageDetail dialogImageDetail = new DialogImageDetail(this, imageString.indexOf(servicesModel.getImages2()), imageString, null);
                    dialogImageDetail.show();
                }
                break;

            case R.id.image3:
                if (servicesModel.getImages3() != null) {
                    DialogImageDetail dialogImageDetail = new DialogImageDetail(this, imageString.indexOf(servicesModel.getImages3()), imageString, null);
                    dialogImageDetail.show();
                }
                break;
        }
    }

    /**
     * Returns a default marker tinted with the hue of a colour string, dropping saturation and
     * value. For example, "#00FF00" gives hue 120 and "#FF0000" gives hue 0. A string
     * Color.parseColor cannot read makes it throw IllegalArgumentException.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }
}
