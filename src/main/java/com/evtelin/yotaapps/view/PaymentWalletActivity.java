/*
 * Wallet screen that shows the user's USD balance and opens related payment screens. Each onResume
 * calls getBalance, which hides the balance, requests the profile through HomeImplement and
 * redraws the value in the showData callback. The same callback object also shows and hides the
 * progress bar. onViewClicked dispatches on the clicked view's id: top-up, withdrawal and activity
 * start other activities, while the XPC items show a shared "coming soon" dialog.
 */
package com.evtelin.yotaapps.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class PaymentWalletActivity extends BaseActivity {

  Context context;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.balanceTV)
  CustomTextView balanceTV;
  @BindView(R.id.title)
  CustomTextView title;
  @BindView(R.id.xpcActivity)
  TextView xpcActivity;
  @BindView(R.id.xpcWithdraw)
  TextView xpcWithdraw;
  @BindView(R.id.xpcReceive)
  TextView xpcReceive;
  @BindView(R.id.xpcBalance)
  TextView xpcBalance;
  @BindView(R.id.XPCWalletRL)
  RelativeLayout XPCWalletRL;
  @BindView(R.id.nextIV)
  ImageView nextIV;

  @Override
  public void initContentView() {
    setContentView(R.layout.activity_wallet);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    title.setText(getString(R.string.toolbar_wallet));
    context = this;
  }

  /**
   * Hides the old figure first so a stale balance is not shown while the request runs. The balance
   * becomes visible again only when showData is called.
   */
  public void getBalance() {
    balanceTV.setVisibility(View.GONE);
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
      public void showData(Object response) {
        // Assumes that getProfile delivers a UserModel; any other type throws ClassCastException
        // here.
        final UserModel user = (UserModel) response;
        balanceTV.setVisibility(View.VISIBLE);
        // The balance arrives as a string, and parseDouble throws if it is null or not numeric.
        // For example, "12.5" becomes 12.5, is passed to dollarCurrency, and the result is shown
        // after a "$ " prefix.
        balanceTV.setText("$ " + UIUtils.dollarCurrency(Double.parseDouble(user.getUSDbalance())));

      }

      @Override
      public void refreshData(Object response) {

      }

      @Override
      public void showMessage(BaseResponse response) {

      }
    });

    // The request is authorised with the stored active token, which falls back to "" when none is
    // saved. The second argument is passed as "".
    homeImplement.getProfile(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), "");
  }

  @OnClick({R.id.topupBT, R.id.withdrawalBT, R.id.activityBT, R.id.xpcWithdraw, R.id.xpcReceive, R.id.xpcBalance, R.id.xpcActivity})
  public void onViewClicked(View view) {
    // Every bound click lands here, so the case chosen depends only on the id of the view that was
    // tapped.
    switch (view.getId()) {
      case R.id.topupBT:
        startActivity(new Intent(getApplicationContext(), PaymentTopUpActivity.class));
        break;
      case R.id.withdrawalBT:
        // The withdrawal button opens BaseWalletActivity, not the withdraw form in this package.
        startActivity(new Intent(getApplicationContext(), BaseWalletActivity.class));
        break;
      case R.id.activityBT:
        // The activity button always sends code 0, which the transaction screen forwards to both
        // of its pages.
        startActivity(new Intent(getApplicationContext(), PaymentTransactionActivity.class).putExtra("code", 0));
        break;
      case R.id.xpcWithdraw:
        // Each XPC case builds the same dialog from the same title and content resources, so they
        // differ only in which view was tapped.
        new MaterialDialog.Builder(this)
          .title(R.string.xpc_coming_soon_title)
          .content(R.string.xpc_coming_soon_desc, true)
          .build()
          .show();
        break;
      case R.id.xpcReceive:
        new MaterialDialog.Builder(this)
          .title(R.string.xpc_coming_soon_title)
          .content(R.string.xpc_coming_soon_desc, true)
          .build()
          .show();
        break;
      case R.id.xpcBalance:
        new MaterialDialog.Builder(this)
          .title(R.string.xpc_coming_soon_title)
          .content(R.string.xpc_coming_soon_desc, true)
          .build()
          .show();
        break;
      case R.id.XPCWalletRL:
        new MaterialDialog.Builder(this)
          .title(R.string.xpc_coming_soon_title)
          .content(R.string.xpc_coming_soon_desc, true)
          .build()
          .show();
        break;
      case R.id.xpcActivity:
        new MaterialDialog.Builder(this)
          .title(R.string.xpc_coming_soon_title)
          .content(R.string.xpc_coming_soon_desc, true)
          .build()
          .show();
        break;
      case R.id.nextIV:
        new MaterialDialog.Builder(this)
          .title(R.string.xpc_coming_soon_title)
          .content(R.string.xpc_coming_soon_desc, true)
          .build()
          .show();
        break;
    }
  }

  @Override
  public void initPresenter() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Called after super.onResume(), so the balance is fetched again every time the user returns
    // to this screen, for example after a top-up or withdrawal.
    getBalance();
  }
}
