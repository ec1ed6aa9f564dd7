/*
 * Shows one service problem's details and lets the user vote on who wins it. The problem arrives
 * as the "model" intent extra. initView hides the content, wires the seller/buyer radio listener,
 * then requests the detail. The response fills the seller and buyer texts and loads up to three
 * images, whose URLs are also kept for the full-screen image dialog. The send button checks that a
 * winner and a reason are given, posts the vote with the stored token and user id, and closes the
 * screen when the call succeeds.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceProblemModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.DialogImageDetail;

import java.util.ArrayList;
import java.util.List;

public class ServiceProblemDetailActivity extends BaseActivity {
    /**
     * Problem taken from the "model" extra; its id keys both the detail request and the vote.
     */
    ServiceProblemModel model;
    /**
     * URLs of the non-null images from the detail response, appended in the order image1, image2,
     * image3, so it holds zero to three entries; the whole list is handed to the image dialog.
     */
    List<String> imageString = new ArrayList<>();
    /**
     * Replaced by the detail response; only its first element is ever read.
     */
    List<ServiceProblemModel> serviceProblemModels = new ArrayList<>();
    @BindView(R.id.title)
    CustomTextView title;
    /**
     * WINNER stays null until a radio button is checked, then holds SELLER_WIN ("1") or BUYER_WIN
     * ("2"); the send handler refuses to submit while it is null.
     */
    String SELLER_WIN = "1", BUYER_WIN = "2", WINNER = null;
    /**
     * Value of the "from" extra; 17 hides the voting layout in initView.
     */
    int from;

    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.imageView1:
                if (serviceProblemModels.get(0).getImages1() != null) {
                    detailImage(0);
                }
                break;
            case R.id.imageView2:
                if (serviceProblemModels.get(0).getImages2() != null) {
                    detailImage(1);
                }
                break;
            case R.id.imageView3:
                if (serviceProblemModels.get(0).getImages3() != null) {
                    detailImage(2);
                }
                break;
        }
    }

    /**
     * Shows the dialog at the given position over the full imageString list; the fourth argument
     * is passed as null.
     */
    private void detailImage(int position) {
        new DialogImageDetail(this, position, imageString, null)
                .show();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_detail_service_problem);

        // getExtras() must be non-null and "model" must hold a ServiceProblemModel, or this line
        // fails; a missing "from" reads as 0 under Bundle.getInt, which leaves voting visible.
        model = (ServiceProblemModel) getIntent().getExtras().getSerializable("model");
        from = getIntent().getExtras().getInt("from");

    }

    @BindView(R.id.sellerNameTV)
    CustomTextView sellerNameTV;
    @BindView(R.id.sellerJobDescTV)
    CustomTextView sellerJobDescTV;
    @BindView(R.id.sellerReasonTV)
    CustomTextView sellerReasonTV;

    @BindView(R.id.buyerNameTV)
    CustomTextView buyerNameTV;
    @BindView(R.id.buyerDescriptionTV)
    CustomTextView buyerDescriptionTV;
    @BindView(R.id.buyerReasonTV)
    CustomTextView buyerReasonTV;

    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;

    private void getDetail() {

        // Requests the detail for model's id with the active token, showing the progress dialog
        // for the length of the call.
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object data) {
                // The data is cast unchecked to a list, and every field below comes from element 0
                // alone.
                List<ServiceProblemModel> response = (List<ServiceProblemModel>) data;
                // Revealed only here because initView hides it, so empty fields are never on
                // screen before the data arrives.
                container.setVisibility(View.VISIBLE);
                serviceProblemModels = response;

                sellerNameTV.setText(response.get(0).getSellerName());
                sellerJobDescTV.setText(response.get(0).getServiceDescription());
                sellerReasonTV.setText(response.get(0).getSellerReason());

                buyerNameTV.setText(response.get(0).getBuyerName());
                buyerDescriptionTV.setText(response.get(0).getJobDescription());
                buyerReasonTV.setText(response.get(0).getBuyerReason());

                // Each image is loaded by Glide and its URL recorded only when non-null; for
                // example, image1 and image3 present with image2 null give imageString = [url1,
                // url3].
                if (response.get(0).getImages1() != null) {
                    Glide
                            .with(getApplicationContext())
                            .load(response.get(0).getImages1())
                            .into(imageView1);
                    imageString.add(response.get(0).getImages1());
                }
                if (response.get(0).getImages2() != null) {
                    Glide
                            .with(getApplicationContext())
                            .load(response.get(0).getImages2())
                            .into(imageView2);
                    imageString.add(response.get(0).getImages2());
                }
                if (response.get(0).getImages3() != null) {
                    Glide
                            .with(getApplicationContext())
                            .load(response.get(0).getImages3())
                            .into(imageView3);
                    imageString.add(response.get(0).getImages3());
                }

            }

            @Override
            public void showMessage(BaseResponse response) {

            }

            @Override
            public void refreshData(Object o) {

            }
        })
                .getDetailServiceProblem(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), model.getId());
    }


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.reasonET)
    EditText reasonET;
    @BindView(R.id.layoutWinDecision)
    LinearLayout layoutWinDecision;
    @BindView(R.id.sellerWinBT)
    RadioButton sellerRadio;
    @BindView(R.id.buyerWinBT)
    RadioButton buyerRadio;
    @BindView(R.id.container)
    ScrollView container;

    @Override
    public void initView(Bundle savedInstanceState) {


        // opened from the problem history: no voting
        if (from == 17) {
            layoutWinDecision.setVisibility(View.GONE);
        }

        // Kept hidden until showData makes it visible.
        container.setVisibility(View.GONE);
        // Both choices start unchecked in the backgroundTop colour; the listener from initWinner
        // turns the checked one white.
        sellerRadio.setChecked(false);
        buyerRadio.setChecked(false);
        buyerRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.backgroundTop));
        sellerRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.backgroundTop));


        // The listener is attached before the request starts, so a choice made while the detail
        // loads is still recorded in WINNER.
        initWinner();

        getDetail();
        title.setText(R.string.toolbar_problem_detail);

    }

    private void initWinner() {
        // On each check change, sets WINNER from the checked id and swaps the text colours so only
        // the chosen button is white; any other id leaves WINNER and the colours unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.sellerWinBT) {
                    WINNER = SELLER_WIN;
                    sellerRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                    buyerRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.backgroundTop));
                } else if (checkedId == R.id.buyerWinBT) {
                    WINNER = BUYER_WIN;
                    sellerRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.backgroundTop));
                    buyerRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));

                }
            }
        });
    }

    @OnClick(R.id.sendFL)
    public void onViewClicked() {

        // A winner is checked before the reason, so with neither given only the select-winner
        // toast appears.
        if (WINNER == null) {
            ToastUtils.showShort(getString(R.string.toast_select_winner));
            return;
        }

        // TextUtils.isEmpty treats "" as empty, but a reason of only spaces passes.
        if (TextUtils.isEmpty(reasonET.getText().toString())) {
            ToastUtils.showShort(getString(R.string.toast_input_reason));
            return;
        }

        // Sends the vote; a successful reply reaches showData, which finishes the activity.
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object data) {
                finish();
            }

            @Override
            public void showMessage(BaseResponse response) {
            }

            @Override
            public void refreshData(Object o) {

            }
        })
                .onServiceProblemVote(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""),
                        model.getId(),
                        PreferenceUtils.getInstance(getApplicationContext()).getUserID(""),
                        reasonET.getText().toString(),
                        WINNER
                );
    }
}
