/*
 * Shows the signed-in user's profile: a header with name, counts, avatar and cover, and four tabs
 * under a ViewPager. initView creates a HomeImplement with this fragment as callback and requests
 * the profile; showData then fills the header, stores the hidden-service flag, rebuilds the tab
 * fragments and pushes the balance and map coordinates into the manage tab. Changing a picture is
 * a chain that shares the isAvatar, uri and compressBitmap fields. onChangeImage picks the target
 * and opens the picker, the picked image goes to the cropper, and the cropped file is compressed
 * and uploaded. On success the new image is reloaded from the local uri.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.DensityUtils;
import com.evtelin.yotaapps.utils.common.ImageUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.SettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyProfileFragment extends BaseFragment implements CallBackView {

    @BindView(R.id.projectTV)
    CustomTextView projectTV;

    @BindView(R.id.userNameTV)
    CustomTextView userNameTV;

    @BindView(R.id.ratingTV)
    CustomTextView ratingTV;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.favoriteTV)
    CustomTextView favoriteTV;
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.wallpaperImage)
    ImageView wallpaperImage;
    @BindView(R.id.progressBar)
    RelativeLayout progressBar;

    /**
     * Shared by reference with MainAdapter. onRefresh empties it and init refills it in the order
     * manage, services, favorite, projects, which must match the order of the titles in
     * R.array.main_tab_type.
     */
    private List<BaseFragment> fragments = new ArrayList<>();


    HomeImplement homeImplement;
    private MainAdapter mMainAdapter;
    ManageProfileFragment manageProfileFragment;
    FavoriteProfileFragment favoriteProfileFragment;
    MyServicesProfileFragment myServicesProfileFragment;
    MyProjectsProfileFragment myProjectsProfileFragment;
    /**
     * Filled from the cropped file in resultFromMainCropper and read by uploadImageToServer. It
     * stays null until the first crop finishes.
     */
    Bitmap compressBitmap = null;
    /**
     * Holds the picked file first and is then replaced by the cropped result, so the success
     * callback shows the cropped image.
     */
    Uri uri = null;
    /**
     * Set before the picker opens and read at every later step (cropper shape, file name, form
     * field, endpoint and which view to update), so it must not change while a pick, crop or
     * upload is in progress.
     */
    boolean isAvatar = false;

    @Override
    public void initView() {

        // Passing this routes the profile response to showProgress, hideProgress and showData
        // below.
        homeImplement = new HomeImplement(this);
        onRefresh();
    }

    /**
     * Creates fresh fragment instances on every call, so each profile load replaces the tabs. The
     * member id is passed into the services and projects tabs as it arrives.
     */
    private void init(String userid) {

        manageProfileFragment = ManageProfileFragment.newInstance();
        favoriteProfileFragment = FavoriteProfileFragment.newInstance(21);
        myServicesProfileFragment = MyServicesProfileFragment.newInstance(21,userid);
        myProjectsProfileFragment = MyProjectsProfileFragment.newInstance(21,userid);

        fragments.add(manageProfileFragment);
        fragments.add(myServicesProfileFragment);
        fragments.add(favoriteProfileFragment);
        fragments.add(myProjectsProfileFragment);

        mMainAdapter = new MainAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mMainAdapter);
        // The offscreen limit equals the page count, so none of the four pages is destroyed when
        // the user swipes away from it.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.backgroundTop));
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {

        return R.layout.fragment_profile2;
    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void refreshData(Object result) {
    }

    @Override
    public void showData(Object result) {
        // The result is cast directly, so any other result type throws ClassCastException here.
        UserModel model = (UserModel) result;

        // A hidden service is stored as "1" and a visible one as "0". This is written before init,
        // so the ManageProfileFragment created there reads the fresh value when it sets its
        // switch.
        if (model.isHiddenService()) {

            PreferenceUtils.getInstance(getActivity()).setVisible("1");

        } else {

            PreferenceUtils.getInstance(getActivity()).setVisible("0");
        }

        userNameTV.setText(model.getName());
        favoriteTV.setText(model.getCountFavorite());
        ratingTV.setText(Double.toString(model.getCountRate()));
        projectTV.setText(model.getCountService());

        setHiddenService(model.isHiddenService());

        init(model.getMemberID());

        PreferenceUtils.getInstance(getActivity()).setOthersID(model.getMemberID());


        // The avatar is scaled to 100 by 100 and cut into a circle; the grey placeholder stays if
        // the URL fails to load.
        Picasso.get().load(model.getAvatar())
                .placeholder(R.drawable.banner_holder_gray)
                .error(R.drawable.banner_holder_gray).resize(100, 100)
                .transform(new CropCircleTransformation()).into(userImage);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metrics);
        // The cover is sized from the screen width: for a 1080-pixel width the values passed to
        // DensityUtils.px2dp are 1080 and 1080 / 3 = 360, and integer division drops any
        // remainder, so 1000 gives 333.
        int pixelWidth = metrics.widthPixels;

        Picasso.get().load(model.getCoverUrl())
                .placeholder(R.drawable.banner_holder_gray_square)
                .error(R.drawable.banner_holder_gray_square)
                .resize((int) DensityUtils.px2dp(getActivity(), pixelWidth), (int) DensityUtils.px2dp(getActivity(), pixelWidth / 3)).centerCrop().into(wallpaperImage);


        // Runs right after init, so it targets the new manage tab. setMarkerMap only stores the
        // coordinates until that tab's map is ready.
        manageProfileFragment.setBalance(model.getUSDbalance());
        manageProfileFragment.setMarkerMap(model.getLatitude(), model.getLongitude());

        // These three tabs get the user id stored in preferences rather than the member id from
        // this response.
        myServicesProfileFragment.setMemberID(PreferenceUtils.getInstance(getActivity()).getUserID(""));
        myProjectsProfileFragment.setMemberID(PreferenceUtils.getInstance(getActivity()).getUserID(""));
        favoriteProfileFragment.setMemberID(PreferenceUtils.getInstance(getActivity()).getUserID(""));
    }

    /**
     * Clearing first matters: init appends to the same list, so without this a second refresh
     * would append four more pages.
     */
    public void onRefresh() {

        fragments.clear();
        homeImplement.getProfile(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "");
    }

    @Override
    public void showMessage(BaseResponse msg) {

    }


    /**
     * Requires compressBitmap to be set. The bitmap is Base64-encoded and written by
     * ImageUtils.saveImage to a file named after the target, then sent as a multipart part named
     * "avatar" or "cover". The token is sent as a plain-text part.
     */
    private void uploadImageToServer() {

        final String token = PreferenceUtils.getInstance(getActivity()).getActiveToken("");

        String photoBase64 = Base64.encodeToString(ImageUtils.convertToByte(compressBitmap), Base64.DEFAULT);

        File imageFile;

        if (isAvatar) {
            imageFile = ImageUtils.saveImage(getActivity(), photoBase64, "avatarUser");
        } else {
            imageFile = ImageUtils.saveImage(getActivity(), photoBase64, "coverUser");
        }

        // create RequestBody instance from imageFile
        RequestBody requestFilePerson = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);

        MultipartBody.Part imagePart = MultipartBody.Part.createFormData(isAvatar ? "avatar" : "cover", isAvatar ? "avatarUser.jpg" : "coverUser.jpg", requestFilePerson);

        PreferenceUtils.getInstance(getActivity()).setOthersID(PreferenceUtils.getInstance(getActivity()).getUserID(""));

        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), token);

        // A separate HomeImplement with its own callback, so the upload result does not reach this
        // fragment's showData and is not treated as a profile.
        HomeImplement homeImplement = new HomeImplement(new CallBackView() {
            @Override
            public void showMessage(BaseResponse error) {

                ToastUtils.showShort(error.getMsg());
            }

            @Override
            public void showProgress() {

                showProgressDialog();
            }

            @Override
            public void hideProgress() {

                hideProgressDialog();
            }

            @Override
            public void refreshData(Object msg) {

            }

            @Override
            public void showData(Object msg) {

                BaseResponse response = (BaseResponse) msg;


                // On success the image is reloaded from the local cropped uri, not from the
                // server. A new avatar also refreshes the services and projects tabs.
                if (response.isSuccess()) {
                    if (isAvatar) {
                        Picasso.get().load(uri).error(R.drawable.banner_holder_gray).transform(new CropCircleTransformation()).into(userImage);
                        myServicesProfileFragment.onRefresh();
                        myProjectsProfileFragment.setData();
                    } else
                        Picasso.get().load(uri).placeholder(R.drawable.banner_holder_gray_square).error(R.drawable.banner_holder_gray_square).into(wallpaperImage);

                } else {
                    ToastUtils.showShort("Failed to upload");
                }

            }
        });
        if (isAvatar) {
            homeImplement.changeAvatar(description, imagePart);
        } else {
            homeImplement.changeWallpaper(description, imagePart);
        }
    }

    /**
     * Serves pages straight from the shared fragment list. The titles array needs at least as many
     * entries as there are fragments, or getPageTitle indexes past its end.
     */
    class MainAdapter extends FragmentStatePagerAdapter {

        private final String[] titles;
        private List<BaseFragment> mFragments;

        /**
         * Titles are read once here, so each adapter built by init picks up the current string
         * array.
         */
        public MainAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            titles = getResources().getStringArray(R.array.main_tab_type);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @OnClick(R.id.changeImage)
    public void onChangeImage(View view) {
        String[] items = {
                "Change Wallpaper", "Change Profile"
        };
        new MaterialDialog.Builder(getActivity())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 is the cover and position 1 is the avatar. isAvatar is set
                        // before the picker opens so that the crop and upload steps know their
                        // target.
                        if (position == 0) {
                            isAvatar = false;
                            pickImageDialog();
                        } else {
                            isAvatar = true;
                            pickImageDialog();
                        }
                        dialog.dismiss();
                    }
                }).build().show();
    }

    private void pickImageDialog() {
        // Built from the host activity with request code 999, so the activity receives the single
        // picked image. Camera capture is allowed and video is excluded.
        ImagePicker.create(getActivity()).returnMode(ReturnMode.ALL)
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

    @OnClick(R.id.manageProfileTV)
    public void onManage(View view) {

        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    // Handles the image selected in the picker and opens the cropper
    public void resultFromMainPicker(Image image) {

        // The avatar is cropped square (aspect ratio 1:1) and the cover at 2:1. The cropper is
        // also started on the host activity, so the activity receives the crop result.
        uri = Uri.fromFile(new File(image.getPath()));

        if (isAvatar) {
            userImage.setImageBitmap(compressBitmap);

            CropImage.activity(uri)
                    .setAllowFlipping(true)
                    .setAllowRotation(true)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setAspectRatio(1, 1)
                    .setAutoZoomEnabled(true)
                    .setBorderCornerColor(getResources().getColor(R.color.backgroundTop))
                    .start(getActivity());
        } else {
            wallpaperImage.setImageBitmap(compressBitmap);

            CropImage.activity(uri)
                    .setAllowFlipping(true)
                    .setAllowRotation(true)
                    .setAspectRatio(2, 1)
                    .setAutoZoomEnabled(true)
                    .setBorderCornerColor(getResources().getColor(R.color.backgroundTop))
                    .start(getActivity());
        }
    }

    // Handles the cropped image and uploads it
    public void resultFromMainCropper(Uri resultUri) {

        // Keeps the cropped uri for the success callback, then compresses the file at that path
        // before uploading it.
        this.uri = resultUri;
        compressBitmap = ImageUtils.compressImage(uri.getPath());

        uploadImageToServer();
    }
}
