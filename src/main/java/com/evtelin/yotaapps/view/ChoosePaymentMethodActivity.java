/*
 * Lets the user pick a payment method and hands the choice back to the activity that started this
 * one for a result. Tapping the escrow row returns the string "1" and the cash row returns "2",
 * each under the "method" extra with RESULT_OK, and then the screen closes. Leaving any other way,
 * such as with the back button, keeps Android's default cancelled result.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ChoosePaymentMethodActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.escrowLL)
    LinearLayout escrowLL;
    @BindView(R.id.cashLL)
    LinearLayout cashLL;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_choose_payment_method);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        title.setText(R.string.toolbar_payment_method);

        escrowLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("method", "1");
                // setResult runs before finish so that the caller receives RESULT_OK together with
                // the extra.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });

        cashLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("method", "2");
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
    }
}
