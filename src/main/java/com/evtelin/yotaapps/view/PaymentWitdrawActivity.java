/*
 * Withdrawal form in three steps. A tap on the withdraw button first checks that the email and
 * amount are filled in and that the amount is at least 50, then requests an OTP. A successful OTP
 * response opens OnThePhoneChangeDataActivity for a result. If that activity returns RESULT_OK,
 * onActivityResult sends the transaction. When the transaction succeeds, the server message is
 * shown in a toast and a dialog appears whose dismissal closes the screen. The intent's "type"
 * string picks the heading, decides whether the explanation link shows, and is sent with the
 * transaction.
 */
package com.evtelin.yotaapps.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CurrencyEditText;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.utils.component.EditTextPrefix;

import java.text.ParseException;

public class PaymentWitdrawActivity extends BaseActivity {

  @BindView(R.id.title)
  CustomTextView title;
  @BindView(R.id.withdrawTitleTV)
  CustomTextView withdrawTitleTV;
  @BindView(R.id.accountNameET)
  EditTextPrefix accountNameET;
  @BindView(R.id.accountemailET)
  EditTextPrefix accountemailET;
  @BindView(R.id.totalAmountET)
  CurrencyEditText totalAmountET;
  @BindView(R.id.withdrawBT)
  Button withdrawBT;
  @BindView(R.id.explainTV)
  TextView explainTV;

  /**
   * Set from the intent in initView. "1" selects the top-up withdrawal variant; any other value
   * selects the revenue variant. It is sent unchanged as the last transaction argument.
   */
  String type;

  Context context;

  PreferenceUtils preferenceUtils;

  @Override
  public void initContentView() {
    setContentView(R.layout.activity_withdraw);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    title.setText(R.string.toolbar_witdraw);

    Bundle bundle = getIntent().getExtras();
    context = this;

    // The intent must carry extras with a "type" string; if either is missing, the equals call
    // below throws NullPointerException.
    type = bundle.getString("type");
    if (type.equals("1")) {
      withdrawTitleTV.setText(R.string.toolbar_witdraw_topup);
      explainTV.setVisibility(View.VISIBLE);
    } else {
      withdrawTitleTV.setText(R.string.toolbar_witdraw_revenue);
      explainTV.setVisibility(View.GONE);
    }


    // The listener is attached whatever the type, but a GONE view gets no clicks, so in practice
    // the dialog opens only when type is "1".
    explainTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new MaterialDialog.Builder(context)
          .title(R.string.topup_withdrawal_condition)
          .content(R.string.topup_withdrawal_explain, true)
          .build()
          .show();
      }
    });

  }

  @OnClick(R.id.withdrawBT)
  public void onViewClicked() {
    // Both the email and amount fields must be non-empty. Otherwise the tap does nothing and shows
    // no message. The account name field is not checked.
    if (accountemailET.getText().toString().length() > 0 && totalAmountET.getText().toString().length() > 0) {

      try {
        // Tries the currency-aware parse first. For example, 49.99 shows the minimum-amount toast,
        // and exactly 50.00 passes, because the test is a strict less-than.
        final double amount = Double.parseDouble(totalAmountET.getCurrencyText());

        if (amount < 50.00)
          showToast(getResources().getString(R.string.paypal_topup_minimum));
        else
          onOTP();
      } catch (ParseException pe) {
        // Fallback when the currency parse fails: reads the raw text; text that is no number
        // either counts as 0, below the minimum.
        double amount = 0;
        try {
          // For example, raw text "75" parses to 75 and goes on to onOTP.
          amount = Double.parseDouble(totalAmountET.getText().toString());
        } catch (NumberFormatException nfe) {
        }

        if (amount < 50.00)
          showToast(getResources().getString(R.string.paypal_topup_minimum));
        else
          onOTP();
      }
    }

  }

  /**
   * Only requests the OTP. The transaction is sent later from onActivityResult, once the next
   * screen returns RESULT_OK.
   */
  private void onOTP() {
    HomeImplement homeImplement = new HomeImplement(new CallBackView() {
      @Override
      public void showProgress() {
        showProgressDialog();
      }

      @Override
      public void hideProgress() {
        hideProgressDialog();
      }

      @Override
      public void showData(Object response) {
        Intent intent = new Intent(getApplicationContext(), OnThePhoneChangeDataActivity.class);
        // Uses request code 1, but onActivityResult checks only the result code, not this value.
        startActivityForResult(intent, 1);
      }

      @Override
      public void refreshData(Object response) {

      }

      @Override
      public void showMessage(BaseResponse response) {

      }
    });

    homeImplement.onOTP(PreferenceUtils.getInstance(getContext()).getActiveToken(""));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any request that returns RESULT_OK reaches the transaction call. On any other result, only
    // the superclass handles it.
    if (resultCode == RESULT_OK) {
      try {
        // The amount is read again from the field at this point rather than reused from the check
        // in onViewClicked. If this parse throws ParseException, nothing is sent and no message
        // appears.
        double amount = totalAmountET.getCurrencyDouble();

        HomeImplement homeImplement = new HomeImplement(new CallBackView() {
          @Override
          public void showProgress() {
            showProgressDialog();
          }

          @Override
          public void hideProgress() {
            hideProgressDialog();
          }

          @Override
          public void showData(Object response) {

            // Assumes that onTransaction delivers an AuthModel, whose message is shown as a toast.
            AuthModel responseData = (AuthModel) response;
            ToastUtils.showShort(responseData.getMessage());

            // With autoDismiss off, the positive button closes the dialog itself. Because the
            // dismiss listener calls finish(), every way of closing the dialog also closes this
            // screen.
            new MaterialDialog.Builder(getContext())
              .title(R.string.paypal_withdraw)
              .autoDismiss(false)
              .positiveColor(Color.BLACK)
              .positiveText(R.string.ok_text)
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  dialog.dismiss();
                }
              })
              .dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                  finish();
                }
              })
              .show();
          }

          @Override
          public void refreshData(Object response) {

          }

          @Override
          public void showMessage(BaseResponse response) {

          }
        });

        // Arguments in order: active token, user id, null, the entered email, the amount as a
        // string, the fixed value "2", and the type from the intent. The token and user id fall
        // back to "" when nothing is stored.
        homeImplement.onTransaction(
          PreferenceUtils.getInstance(getContext()).getActiveToken(""),
          PreferenceUtils.getInstance(getContext()).getUserID(""),
          null,
          accountemailET.getText().toString(),
          String.valueOf(amount),
          "2",
          type);

      } catch (ParseException pe) {


      }
    }

    // Runs after the transaction work has been started, whatever the result code was.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void initPresenter() {

  }
}
