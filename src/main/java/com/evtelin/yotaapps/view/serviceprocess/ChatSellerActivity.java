/*
 * Shows the chat between the seller and the buyer of one taken service, and lets the seller move
 * that service to another status. initContentView reads the serialized model from the intent, then
 * initView fills the header, token and buyer id, sets up the action buttons from the model's
 * payment method and status, requests the chat history and attaches the adapter to the shared
 * listChat. Sent messages and messages arriving through the local "update-message" broadcast are
 * appended to that same list; the receiver is registered in onResume and removed in onPause.
 * Button taps either open ServiceProblemRequestActivity or confirm a status change through a
 * dialog and changeStatus, which closes this screen once the call returns data.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ChatSellerActivity extends BaseActivity {

    private final static String TAG = ChatSellerActivity.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewChat;
    @BindView(R.id.chatET)
    EditText mETxtMessage;
    @BindView(R.id.declineBT)
    Button declineBT;
    @BindView(R.id.acceptBT)
    Button acceptBT;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.layoutButtonStatus)
    LinearLayout layoutButtonStatus;

    @BindView(R.id.image_send)
    FrameLayout sendBT;
    /**
     * The one list the adapter renders; the history load, sends and broadcasts all change it in
     * place and then notify the adapter, so it must never be replaced by a new list.
     */
    List<ServiceTakenModel> listChat = new ArrayList<>();
    AdapterChat adapterChat;
    ServiceTakenModel serviceTakenModel;
    String token;
    /**
     * Buyer id from the model, passed as the recipient on every send.
     */
    String memberID;
    int code;
    /**
     * Both flags travel as extras to ServiceProblemRequestActivity; isSeller is never changed
     * here, and isReplyReason is set only by initRequest.
     */
    boolean isReplyReason = false;
    boolean isSeller = true;

    // Action performed when acceptBT is clicked
    int BUTTON = 0;

    /**
     * Values compared against BUTTON. initRequest assigns only FINISH, GIVE_REASON and
     * CANCEL_PROBLEM, and while BUTTON keeps its initial 0 a tap on acceptBT matches no branch.
     */
    int FINISH = 1;
    int GIVE_REASON = 2;
    int CANCEL_PROBLEM = 3;
    int FINISH_REQUEST = 4;
    int CANCEL_FINISH = 5;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_chat2);
        // The intent must carry a Serializable "model" extra; init, getChat and every later
        // request read its id and buyer fields.
        this.serviceTakenModel = (ServiceTakenModel) getIntent().getExtras().getSerializable("model");

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init must run first because getChat sends the token that init loads from preferences.
        init();
        getChat();
        // The adapter wraps listChat itself, so later changes to the list appear once the adapter
        // is notified.
        adapterChat = new AdapterChat(this, listChat);
        mRecyclerViewChat.setHasFixedSize(true);
        mRecyclerViewChat.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewChat.setAdapter(adapterChat);

    }
    private void getChat(){
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void showData(Object data) {
                // The server list is reversed before copying, so [a, b, c] is shown as c, b, a and
                // the scroll below lands on a.
                List<ServiceTakenModel> serviceTakenModelList = (List<ServiceTakenModel>) data;
                Collections.reverse(serviceTakenModelList);
                listChat.clear();
                listChat.addAll(serviceTakenModelList);
                adapterChat.notifyDataSetChanged();
                // Skips scrolling when the chat is empty, since the target position would be -1.
                if (adapterChat.getItemCount() > 0)
                    mRecyclerViewChat.smoothScrollToPosition(adapterChat.getItemCount() - 1);
            }

            @Override
            public void refreshData(Object data) {
            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }
        }).onGetAllChat(token, serviceTakenModel.getId());
    }
    private void init() {
        // Bundle.getInt yields 0 when the "code" extra is absent.
        this.code = getIntent().getExtras().getInt("code");
        title.setText(serviceTakenModel.getBuyer_name());
        // Falls back to an empty string when no token is stored.
        token = PreferenceUtils.getInstance(this).getActiveToken("");
        memberID = serviceTakenModel.getBuyer_id();
        // Runs last because it reads the model and changes the already bound buttons.
        initRequest();
    }

    @OnClick({R.id.image_send, R.id.plusIV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_send:
                sendChat();
                break;
        }
    }

    private void sendChat() {
        // The check uses the untrimmed text, so whitespace-only input passes and is sent as an
        // empty string after trimming.
        if (!TextUtils.isEmpty(mETxtMessage.getText().toString())) {
            final String chatMessage = mETxtMessage.getText().toString().trim();
            // The box is cleared before the request; the text survives only in chatMessage, which
            // the success callback uses to build the bubble.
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
                    Log.d(TAG, "showData: "+ TimeUtils.getTime());
                    // Index equals the current count, so the local copy (own user id, text,
                    // current time, false flag) goes to the end of the list; nothing is added if
                    // the send never returns data.
                    listChat.add(adapterChat.getItemCount(), new ServiceTakenModel(
                                    PreferenceUtils.getInstance(getApplicationContext()).getUserID(""),
                                    chatMessage,
                                    TimeUtils.getTime(),
                                    false
                            )
                    );
                    adapterChat.notifyDataSetChanged();
                    adapterChat.notifyItemInserted(adapterChat.getItemCount());
                    mRecyclerViewChat.smoothScrollToPosition(adapterChat.getItemCount() - 1);
                }

                @Override
                public void refreshData(Object data) {

                }

                @Override
                public void showMessage(BaseResponse baseResponse) {

                }
            }).onSendChat(token, serviceTakenModel.getId(), memberID, chatMessage);
        }
    }

    /**
     * Sends the token, the taken id and the new status as text/plain parts, with null for the six
     * other arguments. On returned data, "3" opens DoneServiceSellerActivity, "2" restyles the
     * buttons and shows a toast, and every status then closes this screen; this class itself calls
     * it with "6" and "2".
     */
    public void changeStatus(String status) {
        // This local token shadows the field and is read fresh from preferences.
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), PreferenceUtils.getInstance(this).getActiveToken(""));
        RequestBody taken_id = RequestBody.create(MediaType.parse("text/plain"), serviceTakenModel.getId());
        RequestBody statusBody = RequestBody.create(MediaType.parse("text/plain"), status);
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog("Loading...");
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object data) {
                if (status.equals("3")) {
                    startActivity(new Intent(getApplicationContext(), DoneServiceSellerActivity.class).putExtra("model", serviceTakenModel));
                }
                if (status.equals("2")) {
                    declineBT.setText(R.string.taken_abort);
                    declineBT.setBackgroundColor(Color.GRAY);
                    acceptBT.setVisibility(View.GONE);
                    declineBT.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getString(R.string.toast_cancel_problem));
                }
                // Runs for every status, so the button changes made for "2" last only until the
                // screen closes.
                finish();
            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }
        }).onChangeStatus(token, taken_id, statusBody, null, null, null, null, null, null);
    }

    @OnClick({R.id.declineBT, R.id.acceptBT})
    public void onRequestChat(View v) {
        switch (v.getId()) {
            case R.id.acceptBT:
                // FINISH asks for confirmation and only the positive button sends status "6";
                // cancelling leaves everything unchanged.
                if (BUTTON == FINISH) {
                    new MaterialDialog.Builder(this).title("Alert").content(R.string.taken_alert_finish_service)
                            .positiveText("Ok")
                            .negativeText("Cancel")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    changeStatus("6");
                                }
                            })
                            .build().show();
                }
                // GIVE_REASON opens the problem screen with isReplyReason true, as set by
                // initRequest, and closes this chat.
                if (BUTTON == GIVE_REASON) {
                    startActivity(new Intent(this, ServiceProblemRequestActivity.class).putExtra("isReplyReason", isReplyReason).putExtra("isSeller", isSeller).putExtra("model", serviceTakenModel));
                    finish();
                }
                // CANCEL_PROBLEM also needs confirmation before sending status "2".
                if (BUTTON == CANCEL_PROBLEM) {
                    new MaterialDialog.Builder(this).title("Alert").content(R.string.taken_alert_cancel_problem)
                            .positiveText("Ok")
                            .negativeText("Cancel")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    changeStatus("2");
                                }
                            })
                            .build().show();
                }
                break;
            case R.id.declineBT:
                // Declining opens the problem request screen
                startActivity(new Intent(this, ServiceProblemRequestActivity.class).putExtra("isReplyReason", isReplyReason).putExtra("isSeller", isSeller).putExtra("model", serviceTakenModel));
                finish();
                break;
        }
    }

    /**
     * Maps payment method and status onto the button bar. With payment method "2" only statuses
     * "7" (bar hidden) and "2" (FINISH, decline hidden) are handled. Otherwise "2" keeps decline
     * visible, "4" chooses GIVE_REASON or CANCEL_PROBLEM from the model's isReplyReason, and "6"
     * disables accept. For example, payment "1", status "4" and isReplyReason false give a cancel
     * label and BUTTON = CANCEL_PROBLEM. Any other status leaves the layout defaults and BUTTON at
     * 0.
     */
    private void initRequest() {
        if (serviceTakenModel.getPaymentMethod().equals("2")){
            if (serviceTakenModel.getStatus().equals("7")) {
                layoutButtonStatus.setVisibility(View.GONE);
            }
            if (serviceTakenModel.getStatus().equals("2") ) {
                acceptBT.setText(R.string.finish_text);
                declineBT.setVisibility(View.GONE);
                BUTTON = FINISH;
                isReplyReason = false;
            }
        }else {
            if (serviceTakenModel.getStatus().equals("7")) {
                layoutButtonStatus.setVisibility(View.GONE);
            }
            if (serviceTakenModel.getStatus().equals("2")) {
                acceptBT.setText(R.string.finish_text);
                declineBT.setVisibility(View.VISIBLE);
                BUTTON = FINISH;
                isReplyReason = false;
            }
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
            if (serviceTakenModel.getStatus().equals("6") ) {
                acceptBT.setText(R.string.taken_waiting_buyer_approve);
                // BUTTON is not set here, so it keeps its initial value while the button is
                // disabled.
                acceptBT.setEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("update-message"));
        // Marks the chat as visible application-wide; onPause clears the flag again.
        BaseApplication.setChatActivityOpen(true);
    }

    /**
     * Appends the model carried in the broadcast's "model" extra to the end of the list and
     * scrolls to it.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ServiceTakenModel model = (ServiceTakenModel) intent.getSerializableExtra("model");
            listChat.add(adapterChat.getItemCount(), model);
            adapterChat.notifyDataSetChanged();
            adapterChat.notifyItemInserted(adapterChat.getItemCount());
            mRecyclerViewChat.smoothScrollToPosition(adapterChat.getItemCount() - 1);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        BaseApplication.setChatActivityOpen(false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        EventBus.getDefault().unregister(this);

    }
}
