/*
 * Shows the user's USD balance and opens the top-up screen from the deposit row. initView calls
 * getBalance once, which passes an anonymous callback to HomeImplement and requests the profile
 * with the stored token. That callback shows the progress bar and fills balanceTV from the
 * returned UserModel. The balance is not reloaded on resume.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.PaymentTopUpActivity;

public class SummaryFragment extends BaseFragment {

    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.balanceTV) CustomTextView balanceTV;

    public SummaryFragment() {
        // Required empty public constructor
    }

    public void getBalance(){
        // This callback handles only progress and data; refreshData and showMessage do nothing, so
        // a message from HomeImplement changes nothing on screen.
        HomeImplement homeImplement = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void showData(Object o) {
                // Assumes the payload is a UserModel. balanceTV becomes visible only here, so it
                // stays hidden until a profile arrives.
                UserModel userModel = (UserModel) o;
                balanceTV.setVisibility(View.VISIBLE);
                balanceTV.setText(userModel.getUSDbalance());

            }

            @Override
            public void refreshData(Object o) {

            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }
        });
        // Passes an empty string as the second argument along with the active token.
        homeImplement.getProfile(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "");
    }
    /**
     * Opens the top-up screen; the balance shown here is not reloaded afterwards.
     */
    @OnClick(R.id.depositLL) public void onClick() {
        startActivity(new Intent(getActivity(), PaymentTopUpActivity.class));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_summary_payment;
    }

    @Override
    public void initView() {
        getBalance();
    }

    @Override
    protected void managerArguments() {

    }
  }
