/*
 * Shows the buyer's chat thread for one taken service, along with accept and decline buttons that
 * depend on the service's payment method and status. initContentView reads the "model" extra.
 * initView then derives the seller id, title and thread id from it, sets up the buttons through
 * initRequest, and starts getChat; getChat's callback uses adapterChat, which initView creates
 * right after starting the request. Fetched history, sent messages and messages broadcast as
 * "update-message" all land in the one listChat that the adapter renders. The buttons either open
 * another screen and finish, or post a status change through changeStatus, which also finishes.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.AdapterChat;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.TimeUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.AddReviewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ChatBuyerActivity extends BaseActivity {
    private static final String TAG = "ChatBuyerActivity";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewChat;

    @BindView(R.id.chatET)
    EditText mETxtMessage;

    /**
     * Holds a reference to listChat, so every change to that list must be followed by a notify
     * call to appear on screen.
     */
    AdapterChat adapterChat;

    /**
     * getChat replaces this list's contents in place, while sendChat and the broadcast receiver
     * append at its end.
     */
    List<ServiceTakenModel> listChat = new ArrayList<>();
    /**
     * The seller's id from the model, sent with each message through onSendChat.
     */
    String memberID;
    String token;
    int code;
    @BindView(R.id.declineBT)
    Button declineBT;
    @BindView(R.id.acceptBT)
    Button acceptBT;
    @BindView(R.id.layoutButtonStatus)
    LinearLayout layoutButtonStatus;
    @BindView(R.id.title)
    CustomTextView title;
    /**
     * Forwarded as the "isReplyReason" extra to ServiceProblemRequestActivity. initRequest sets it
     * true only for status "4" when the model's isReplyReason() is true.
     */
    boolean isReplyReason = false;
    /**
     * The payment method string is also sent as the last part in changeStatus, so initRequest must
     * set it before any status change.
     */
    String method;
    ServiceTakenModel serviceTakenModel;
    String serviceTakenID;
    /**
     * Appends one pushed message while the screen is resumed, sent on "update-message".
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update-message".equals(intent.getAction())) {
                ServiceTakenModel model = (ServiceTakenModel) intent.getSerializableExtra("model");
                // Inserting at index getItemCount() places the pushed message at the end of the
                // thread.
                listChat.add(adapterChat.getItemCount(), model);
                adapterChat.notifyDataSetChanged();
                adapterChat.notifyItemInserted(adapterChat.getItemCount());
                mRecyclerViewChat.smoothScrollToPosition(adapterChat.getItemCount() - 1);
            }
        }
    };
    /**
     * The action acceptBT runs in onViewClicked, compared against the constants below. It stays 0,
     * so a click does nothing, unless initRequest finds status "4", "6" or "7" under a payment
     * method other than "2".
     */
    int BUTTON = 0;
    int FINISH = 1;
    int GIVE_REASON = 2;
    int CANCEL_PROBLEM = 3;
    int HIRE_SERVICE = 4;
    int CANCEL_FINISH = 5;
    /**
     * Sent as the "isSeller" extra only on the GIVE_REASON path; the decline path passes a literal
     * false instead.
     */
    boolean isSeller = false;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {

        setContentView(R.layout.activity_chat2);
        // initView dereferences serviceTakenModel, so this read has to happen before initView
        // runs.
        serviceTakenModel = (ServiceTakenModel) getIntent().getExtras().getSerializable("model");

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        code = getIntent().getExtras().getInt("code");

        // Falls back to an empty string when no active token is stored; that value is then sent
        // with every request.
        token = PreferenceUtils.getInstance(this).getActiveToken("");
        memberID = serviceTakenModel.getSeller_id();
        title.setText(serviceTakenModel.getSeller_name());
        serviceTakenID = serviceTakenModel.getId();
        // Both calls use the fields set just above: initRequest needs serviceTakenModel, and
        // getChat needs token and serviceTakenID.
        initRequest();
        getChat();

        // The adapter shares the same listChat instance, which is why the callbacks change the
        // list's contents and never replace it.
        adapterChat = new AdapterChat(this, listChat);

        mRecyclerViewChat.setHasFixedSize(true);
        mRecyclerViewChat.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewChat.setAdapter(adapterChat);
    }

    /**
     * Shows a titled dialog whose positive callback compares the passed code with FINISH; neither
     * outcome triggers any further action.
     */
    private void showAskDialog(String title, String contents, final int code) {
        new MaterialDialog.Builder(this).title(title)
                .content(contents)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (code == FINISH) {
                        }
                    }
                }).build().show();
    }

    /**
     * Loads the whole thread for serviceTakenID and flips its order before display. For example, a
     * result [c, b, a] becomes [a, b, c], and the view scrolls to index 2.
     */
    private void getChat() {
        new HomeImplement(new CallBackView() {


            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showData(Object data) {
                // This unchecked cast assumes onGetAllChat delivers a List of ServiceTakenModel.
                List<ServiceTakenModel> list = (List<ServiceTakenModel>) data;
                Collections.reverse(list);
                // Clearing and refilling the list keeps the adapter's reference valid and also
                // drops any messages appended before the fetch returned.
                listChat.clear();
                listChat.addAll(list);
                adapterChat.notifyDataSetChanged();
                // Without this guard, an empty thread would make the view scroll to position -1.
                if (adapterChat.getItemCount() > 0) {
                    mRecyclerViewChat.smoothScrollToPosition(adapterChat.getItemCount() - 1);
                }
            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse response) {

            }
        }).onGetAllChat(token, serviceTakenID);
    }

    /**
     * plusIV is bound to this handler, but only image_send has a case, so plusIV clicks fall
     * through with no action.
     */
    @OnClick({R.id.plusIV, R.id.image_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_send:
                sendChat();
                break;
        }
    }

    /**
     * Emptiness is tested on the raw text while the trimmed text is sent, so input made only of
     * spaces goes out as an empty message.
     */
    private void sendChat() {
        if (!TextUtils.isEmpty(mETxtMessage.getText().toString())) {
            final String message = mETxtMessage.getText().toString().trim();
            // The field is cleared as soon as the request starts, before the server answers.
            mETxtMessage.setText("");
            new HomeImplement(new CallBackView() {

                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }

                @Override
                public void showData(Object data) {
                    // The local copy is added only after the send succeeds, built from the stored
                    // user id, the current TimeUtils time and a false flag. It is never re-fetched
                    // from the server.
                    listChat.add(adapterChat.getItemCount(), new ServiceTakenModel(PreferenceUtils.getInstance(getApplicationContext()).getUserID(""), message, TimeUtils.getTime(), false));
                    adapterChat.notifyDataSetChanged();
                    adapterChat.notifyItemInserted(adapterChat.getItemCount());
                    mRecyclerViewChat.smoothScrollToPosition(adapterChat.getItemCount() - 1);

                }

                @Override
                public void refreshData(Object data) {

                }

                @Override
                public void showMessage(BaseResponse response) {

                }
            }).onSendChat(token, serviceTakenID, memberID, message);
        }
    }

    /**
     * Payment method "2" hides both buttons whatever the status. Any other method picks the button
     * set from the status string. For example, status "4" with isReplyReason() false shows
     * cancel_text on acceptBT and sets BUTTON to CANCEL_PROBLEM, and a click then confirms and
     * calls changeStatus("2"). Statuses other than "1", "2", "4", "6" and "7" keep the layout's
     * defaults and leave BUTTON at 0.
     */
    private void initRequest() {
        method = serviceTakenModel.getPaymentMethod();
        if (method.equals("2")) {
            declineBT.setVisibility(View.GONE);
            declineBT.setText(R.string.taken_abort);
            declineBT.setBackgroundColor(Color.GRAY);
            acceptBT.setVisibility(View.GONE);
            isReplyReason = false;
        } else {


            // Status "1" leaves BUTTON at 0 and disables acceptBT, so the waiting label cannot be
            // clicked.
            if (serviceTakenModel.getStatus().equals("1")) {
                acceptBT.setText(R.string.taken_waiting_accept);
                declineBT.setVisibility(View.GONE);
                acceptBT.setEnabled(false);
            }
            if (serviceTakenModel.getStatus().equals("2")) {
                declineBT.setVisibility(View.VISIBLE);
                declineBT.setText(R.string.taken_abort);
                declineBT.setBackgroundColor(Color.GRAY);
                acceptBT.setVisibility(View.GONE);
                isReplyReason = false;
            }
            if (serviceTakenModel.getStatus().equals("7")) {
                declineBT.setVisibility(View.GONE);
                acceptBT.setText(R.string.taken_hire_service);
                BUTTON = HIRE_SERVICE;
            }
            // Status "4" splits on the model's isReplyReason(): true opens the reason form, and
            // false offers to cancel the problem.
            if (serviceTakenModel.getStatus().equals("4") && serviceTakenModel.isReplyReason()) {
                acceptBT.setText(R.string.taken_give_reason);
                declineBT.setVisibility(View.GONE);
                BUTTON = GIVE_REASON;
                isReplyReason = true;
            } else if (serviceTakenModel.getStatus().equals("4") && !serviceTakenModel.isReplyReason()) {
                acceptBT.setText(R.string.cancel_text);
                declineBT.setVisibility(View.GONE);
                BUTTON = CANCEL_PROBLEM;
            }
            // Status "6" is the only case where both buttons are shown with an action: accept
            // leads to the review, and decline runs changeStatus("2").
            if (serviceTakenModel.getStatus().equals("6")) {
                acceptBT.setText(R.string.finish_text);
                declineBT.setText(R.string.cancel_text);
                declineBT.setVisibility(View.VISIBLE);

                BUTTON = FINISH;
            }
        }
    }

    @Override
    protected void onResume() {
        // Registration here pairs with unregistration in onPause, so pushed messages are appended
        // only while this screen is in the foreground.
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                messageReceiver, new IntentFilter("update-message"));
        // Tells BaseApplication that the chat is visible; onPause resets the flag.
        BaseApplication.setChatActivityOpen(true);

    }


    @Override
    protected void onPause() {
        super.onPause();
        BaseApplication.setChatActivityOpen(false);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                messageReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // By this point onPause has already removed the receiver, and LocalBroadcastManager does
        // nothing when asked to remove a receiver it no longer holds.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                messageReceiver);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Accept clicks dispatch on BUTTON, set once by initRequest. Decline clicks check the status
     * the model had when the screen opened, because the screen finishes after every status change
     * and never refreshes the model.
     */
    @OnClick({R.id.acceptBT, R.id.declineBT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acceptBT:
                if (BUTTON == FINISH) {
                    startActivity(new Intent(this, AddReviewActivity.class).putExtra("model", serviceTakenModel));
                    // Finishing here means going back from the next screen skips this chat.
                    finish();
                } else if (BUTTON == GIVE_REASON) {
                    startActivity(new Intent(this, ServiceProblemRequestActivity.class)
                            .putExtra("isReplyReason", isReplyReason)
                            .putExtra("isSeller", isSeller)
                            .putExtra("model", serviceTakenModel));
                    finish();

                } else if (BUTTON == HIRE_SERVICE) {
                    startActivity(new Intent(this, HireServiceActivity.class)
                            .putExtra("model", serviceTakenModel)
                            .putExtra("code", 11));
                    finish();
                } else if (BUTTON == CANCEL_PROBLEM) {
                    // Asks for confirmation before calling changeStatus("2"); choosing Cancel
                    // leaves the status as it is.
                    new MaterialDialog.Builder(this).title("Alert")
                            .content("Are you sure want to cancel this problem ?")
                            .positiveText("Ok")
                            .negativeText("Cancel")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    changeStatus("2");
                                }
                            }).build().show();
                }
                break;
            case R.id.declineBT:
                // Status "2" sends the buyer to the problem form with isSeller false, status "4"
                // does nothing, and every other status calls changeStatus("2") directly.
                if (serviceTakenModel.getStatus().equals("2")) {
                    startActivity(new Intent(this, ServiceProblemRequestActivity.class)
                            .putExtra("isReplyReason", isReplyReason)
                            .putExtra("isSeller", false)
                            .putExtra("model", serviceTakenModel));
                    finish();
                } else if (!serviceTakenModel.getStatus().equals("4")) {
                    changeStatus("2");
                }
                break;
        }
    }

    /**
     * Sends the token, service id, new status and payment method as text/plain parts and passes
     * null for the five parts in between. The progress dialog is tied to the request's callbacks.
     */
    public void changeStatus(final String status) {
        final RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"),
                PreferenceUtils.getInstance(this).getActiveToken(""));
        final RequestBody serviceID = RequestBody.create(MediaType.parse("text/plain"), serviceTakenModel.getId());
        final RequestBody statusBody = RequestBody.create(MediaType.parse("text/plain"), status);
        // method is null until initRequest has run, so this must not be called before initView.
        final RequestBody paymentBody = RequestBody.create(MediaType.parse("text/plain"), method);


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
                // The buttons are updated just before finish(), so the abort state and the toast
                // are the only visible result of the change.
                if (status.equals("2")) {
                    declineBT.setText(R.string.taken_abort);
                    declineBT.setBackgroundColor(Color.GRAY);
                    acceptBT.setVisibility(View.GONE);
                    declineBT.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getString(R.string.toast_cancel_problem));
                }
                // Runs for every successful status, not just "2", which closes the chat after any
                // change.
                finish();

            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse response) {

            }
        }).onChangeStatus(tokenBody, serviceID, statusBody, null, null, null, null, null, paymentBody);

    }

}
