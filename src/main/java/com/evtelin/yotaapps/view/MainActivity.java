/*
 * Hosts four tab screens in one container. Each fragment is created on first use; after that a
 * switch hides all of them and shows one, with the visible tag kept in mCurrentIndex. The tag is
 * saved in onSaveInstanceState, and after recreation initByRestart finds the surviving fragments
 * by the same tags and reselects the tab. Setup also starts LocationMonitoringService and creates
 * a FusedService that is disconnected in onStop. onStart uploads a Firebase token when none is
 * stored, back needs two presses within two seconds to finish, and picker or crop results go to
 * the profile fragment.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.firebase.iid.FirebaseInstanceId;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.service.LocationMonitoringService;
import com.evtelin.yotaapps.utils.ChangeLocationListener;
import com.evtelin.yotaapps.utils.FusedService;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.StatusBarCompat;
import com.evtelin.yotaapps.utils.component.TabBar_Mains;
import com.evtelin.yotaapps.view.fragment.HelpFragment;
import com.evtelin.yotaapps.view.fragment.HomeFragment;
import com.evtelin.yotaapps.view.fragment.MyProfileFragment;
import com.evtelin.yotaapps.view.fragment.ServiceFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MainActivity extends BaseActivity implements ChangeLocationListener {

    /**
     * tag for fragment
     */
    private static final String HOME_FRAGMENT = "NEWS_FRAGMENT";
    /**
     * These values are both the fragment tags and the keys switchToFragment switches on, and they
     * are written into saved state, so each must stay distinct.
     */
    private static final String SERVICE_FRAGMENT = "WECHAT_FRAGMENT";
    private static final String PROFILE_FRAGMENT = "FIND_FRAGMENT";
    public static final String HELP_FRAGMENT = "ME_FRAGMENT";

    public static final String FROM_FLAG = "FROM_FLAG";

    /**
     * fragments for each tab
     */
    public HomeFragment homeFragment;
    public ServiceFragment serviceFragment;
    public MyProfileFragment profileFragment;
    public HelpFragment helpFragment;

    /**
     * Set from getBaseFragmentManager in initView; every lookup and transaction below depends on
     * it being set first.
     */
    private FragmentManager mBaseFragmentManager;
    /**
     * Tag of the shown tab; set on every switch and read by onClick, so it must be non-null before
     * the first tap.
     */
    private String mCurrentIndex;
    /**
     * True during the two seconds after a first back press.
     */
    private boolean mIsExit;

    @BindView(R.id.homeTab)
    TabBar_Mains homeTab;

    @BindView(R.id.serviceTab)
    TabBar_Mains serviceTab;

    @BindView(R.id.profileTab)
    TabBar_Mains profileTab;

    @BindView(R.id.helpTab)
    TabBar_Mains helpTab;

    PreferenceUtils preferenceUtils;

    FusedService fusedService;

    String refreshedToken;

    boolean isRestart = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_main);
        StatusBarCompat.compat(this);

        preferenceUtils = PreferenceUtils.getInstance(this);

        fusedService = new FusedService(this, this);
        startService(new Intent(getApplicationContext(), LocationMonitoringService.class));
    }

    @Override
    public void initPresenter() {

    }

    /**
     * restore fragment instance when the activity recreate itself
     *
     * @param savedInstanceState
     */
    private void initByRestart(Bundle savedInstanceState) {
        // The tag written by onSaveInstanceState.
        mCurrentIndex = savedInstanceState.getString("mCurrentIndex");
        isRestart = true;
        Log.e("indexFragment：", mCurrentIndex);
        // Lookups return null for tabs never opened before recreation; those are created lazily
        // when first shown.
        homeFragment = (HomeFragment) mBaseFragmentManager.findFragmentByTag(HOME_FRAGMENT);
        serviceFragment = (ServiceFragment) mBaseFragmentManager.findFragmentByTag(SERVICE_FRAGMENT);
        profileFragment = (MyProfileFragment) mBaseFragmentManager.findFragmentByTag(PROFILE_FRAGMENT);
        helpFragment = (HelpFragment) mBaseFragmentManager.findFragmentByTag(HELP_FRAGMENT);
        switchToFragment(mCurrentIndex);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBaseFragmentManager = getBaseFragmentManager();
        if (savedInstanceState != null) {
            initByRestart(savedInstanceState);
        } else {
            switchToFragment(HOME_FRAGMENT);
            mCurrentIndex = HOME_FRAGMENT;

        }

    }

    private void switchToFragment(@NonNull String tag) {
        // Hiding first leaves at most one fragment visible after the switch; a tag matching no
        // case leaves all of them hidden.
        hideAllFragment();
        switch (tag) {
            case HOME_FRAGMENT:
                showHomeFragment();
                break;
            case SERVICE_FRAGMENT:
                showServiceFragment();
                break;
            case PROFILE_FRAGMENT:
                showProfileFragment();
                break;
            case HELP_FRAGMENT:
                showHelpFragment();
                break;
        }
        mCurrentIndex = tag;
    }

    private void showHomeFragment() {
        if (!homeTab.isSelected()) {
            homeTab.setSelected(true);
        }
        // First visit adds the fragment under the same tag that initByRestart looks up; later
        // visits only show the existing instance.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            addFragment(R.id.framelayout_mains, homeFragment, HOME_FRAGMENT);
        } else {
            isRestart = true;
            getFragmentTransaction().show(homeFragment).commit();
            isRestart = false;
        }
    }

    private void showHelpFragment() {
        if (!helpTab.isSelected()) {
            helpTab.setSelected(true);
        }
        if (helpFragment == null) {
            helpFragment = new HelpFragment();
            addFragment(R.id.framelayout_mains, helpFragment, HELP_FRAGMENT);
        } else {
            isRestart = true;
            isRestart = false;
            getFragmentTransaction().show(helpFragment).commit();
        }
    }

    private void showProfileFragment() {
        if (!profileTab.isSelected()) {
            profileTab.setSelected(true);
        }
        if (profileFragment == null) {
            profileFragment = new MyProfileFragment();
            addFragment(R.id.framelayout_mains, profileFragment, PROFILE_FRAGMENT);
        } else {
            isRestart = true;
            isRestart = false;
            getFragmentTransaction().show(profileFragment).commit();
        }
    }

    private void showServiceFragment() {
        if (!serviceTab.isSelected()) {
            serviceTab.setSelected(true);
        }
        if (serviceFragment == null) {
            serviceFragment = new ServiceFragment();
            addFragment(R.id.framelayout_mains, serviceFragment, SERVICE_FRAGMENT);
        } else {
            isRestart = true;
            isRestart = false;
            getFragmentTransaction().show(serviceFragment).commit();
        }
    }


    private void hideAllFragment() {
        // Null checks skip tabs not yet created, while all four tab views are cleared regardless,
        // so only the one shown next ends up selected.
        if (homeFragment != null) hideFragment(homeFragment);
        if (serviceFragment != null) hideFragment(serviceFragment);
        if (profileFragment != null) hideFragment(profileFragment);
        if (helpFragment != null) hideFragment(helpFragment);
        homeTab.setSelected(false);
        profileTab.setSelected(false);
        serviceTab.setSelected(false);
        helpTab.setSelected(false);
    }

    @OnClick({R.id.homeTab, R.id.serviceTab, R.id.profileTab, R.id.helpTab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homeTab:
                // Tapping the current tab does nothing, avoiding a hide and show of the same
                // fragment.
                if (!mCurrentIndex.equals(HOME_FRAGMENT))
                    switchToFragment(HOME_FRAGMENT);
                break;
            case R.id.profileTab:
                if (!mCurrentIndex.equals(PROFILE_FRAGMENT))
                    switchToFragment(PROFILE_FRAGMENT);
                break;

            case R.id.serviceTab:
                if (!mCurrentIndex.equals(SERVICE_FRAGMENT))
                    switchToFragment(SERVICE_FRAGMENT);
                break;
            case R.id.helpTab:
                if (!mCurrentIndex.equals(HELP_FRAGMENT))
                    switchToFragment(HELP_FRAGMENT);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        List<Fragment> fragments = getBaseFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            FragmentTransaction fragmentTransaction = getFragmentTransaction();
            fragmentTransaction.remove(fragment);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored after the super call so initByRestart can restore the visible tab.
        outState.putString("mCurrentIndex", mCurrentIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked case: a press at 0 ms shows the toast and sets mIsExit. A second press at
            // 1500 ms finishes the activity; one at 2500 ms only shows the toast again, because
            // the delayed reset has already run.
            if (mIsExit) {
                finish();
            } else {
                Toast.makeText(this, R.string.toast_app_exit, Toast.LENGTH_SHORT).show();
                mIsExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            // Back is consumed here on every press, so the default back handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChange(Location location) {

    }


    @Override
    protected void onStop() {
        super.onStop();
        fusedService.disconnectGoogleClient();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An empty stored value is the trigger: only then is a token fetched, saved and sent, so a
        // stored token is not sent again on later starts.
        refreshedToken = preferenceUtils.getFirebaseToken("");

        if (refreshedToken.equals("")) {
            // Read back through preferences, so refreshedToken matches what was saved.
            preferenceUtils.setFirebaseToken(FirebaseInstanceId.getInstance().getToken());
            refreshedToken = preferenceUtils.getFirebaseToken("");
            Log.d("RefreshedToken: ", refreshedToken);
            LoginRegisterImplement loginRegisterImplement = new LoginRegisterImplement(new CallBackView() {
                @Override
                public void showMessage(BaseResponse baseResponse) {

                }

                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }

                @Override
                public void showData(Object object) {
                    AuthModel model = (AuthModel) object;
                    // The reply is only logged, whether it reports success or failure.
                    if (model.isBerhasil() == true) {
                        Log.d("showData: ", "send token success " + refreshedToken);
                    } else {
                        Log.d("showData: ", "send token failed");
                    }
                }

                @Override
                public void refreshData(Object object) {

                }
            });

            // Sends along with the saved session token, which defaults to an empty string.
            loginRegisterImplement.sendFirebaseToken(preferenceUtils.getActiveToken(""), refreshedToken);
        }
    }

    @Override
    public void onGetLocation(Location location) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looked up before any branch; both result handlers below call into this fragment.
        MyProfileFragment frag = (MyProfileFragment) getSupportFragmentManager().findFragmentByTag(PROFILE_FRAGMENT);
        if (resultCode == RESULT_OK) {
            // Results for request code 999 pass the first picked image, or null, to the profile
            // fragment.
            if (requestCode == 999) {
                Image image = ImagePicker.getFirstImageOrNull(data);
                frag.resultFromMainPicker(image);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Passes the cropped image's URI to the profile fragment.
                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        frag.resultFromMainCropper(result.getUri());
                    }
                }
            }
        }

    }
}
