/*
 * Runs a chat screen about one service between the signed-in user and the service's owner, with
 * accept and decline buttons for the request. init reads the "model" and "code" extras and the
 * active token. onServiceTaken then fetches the service-taken record, and its id and status drive
 * initRequest and getChat. getChat replaces listChat with the fetched history. sendChat posts a
 * message and appends a local copy on success. messageReceiver appends messages broadcast as
 * "update-message" while the screen is resumed. listChat is the one list the adapter shows, so
 * each path edits it and then notifies adapterChat.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.AdapterChat;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.model.ServicesModel;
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

public class ChatServiceActivity extends BaseActivity {

    private static final String TAG = "ChatServiceActivity";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewChat;

    @BindView(R.id.chatET)
    EditText mETxtMessage;

    @BindView(R.id.declineBT)
    Button declineBT;

    @BindView(R.id.acceptBT)
    Button acceptBT;

    @BindView(R.id.layoutButtonStatus)
    LinearLayout layoutButtonStatus;

    @BindView(R.id.title)
    CustomTextView title;

    @BindView(R.id.image_send)
    FrameLayout sendBT;

    /**
     * Active session token, read in init and sent with the service-taken, chat history and send
     * requests.
     */
    String token;

    /**
     * Member id passed to onSendChat, taken from the service model in init.
     */
    String memberID;

    /**
     * Status of the service-taken record. It is null until onServiceTaken answers, and a null
     * status in that answer leaves the old value in place.
     */
    String status;

    /**
     * Id of the service-taken record. It stays null until the first request answers, which is why
     * accept and decline check it.
     */
    String serviceTakenID;

    int code;

    int BUTTON = 0;

    int FINISH = 1;

    int GIVE_REASON = 2;

    int CANCEL_PROBLEM = 3;

    ServicesModel servicesModel;

    boolean isRequest;

    /**
     * Backing list given to adapterChat. getChat replaces its contents, and sendChat and
     * messageReceiver append to it.
     */
    List<ServiceTakenModel> listChat = new ArrayList<>();
    AdapterChat adapterChat;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_chat2);
        // Views must be bound before init, because init writes to title and acceptBT.
        ButterKnife.bind(this);
        init();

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
            public void showMessage(BaseResponse baseResponse) {

            }

            @Override
            public void showData(Object data) {
                ServiceTakenModel serviceTaken = (ServiceTakenModel) data;
                serviceTakenID = serviceTaken.getId();
                // A null status keeps the earlier value, so initRequest runs again with the last
                // known status.
                if (serviceTaken.getStatus() != null) {
                    status = serviceTaken.getStatus();
                }
                // Second call of initRequest, now with the fetched status. The first call ran in
                // init while status was still null.
                initRequest();
                Log.d(TAG, "servicetakenid: " + serviceTakenID);
                // The chat history needs serviceTakenID, so it is only requested here, after the
                // record has come.
                getChat();

            }

            @Override
            public void refreshData(Object data) {
            }
        });
        // Runs before the adapter is created below; the callbacks use adapterChat, so they
        // rely on the response arriving after this method returns.
        homeImplement.onServiceTaken(token, servicesModel.getId());

        adapterChat = new AdapterChat(this, listChat);
        mRecyclerViewChat.setHasFixedSize(true);
        mRecyclerViewChat.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewChat.setAdapter(adapterChat);
    }

    private void getChat() {
        HomeImplement homeImplement = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void showData(Object data) {
                List<ServiceTakenModel> listTaken = (List<ServiceTakenModel>) data;
                // Reverses the fetched list in place before copying it. For example, a response
                // [c, b, a] is shown as a, b, c, with a at the top.
                Collections.reverse(listTaken);
                listChat.clear();
                listChat.addAll(listTaken);
                adapterChat.notifyDataSetChanged();
                // Scrolls to the last index, so 5 messages go to position 4. The guard skips the
                // scroll on an empty history, where the target would be -1.
                if (adapterChat.getItemCount() > 0)
                    mRecyclerViewChat.smoothScrollToPosition(adapterChat.getItemCount() - 1);
            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }

            @Override
            public void refreshData(Object data) {

            }
        });
        homeImplement.onGetAllChat(token, serviceTakenID);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    private void init() {
        // The launching intent must carry extras with a Serializable "model". Without them, these
        // calls or getOwnerName throw a NullPointerException.
        code = getIntent().getExtras().getInt("code");
        servicesModel = (ServicesModel) getIntent().getExtras().getSerializable("model");
        title.setText(servicesModel.getOwnerName());
        token = PreferenceUtils.getInstance(this).getActiveToken("");
        memberID = servicesModel.getMember_id();
        // First call, made before any record has come. status is null here, so the accept button
        // shows the hire-service text.
        initRequest();
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({ R.id.image_send, R.id.plusIV })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_send:
                sendChat();
                break;
            // The plus icon is wired to this handler but does nothing.
            case R.id.plusIV:
                break;
        }
    }

    private void sendChat() {
        // The emptiness test uses the untrimmed text. A message of only spaces passes it and is
        // sent as an empty string after trim.
        if (!TextUtils.isEmpty(mETxtMessage.getText().toString())) {
            final String message = mETxtMessage.getText()
                    .toString()
                    .trim();
            // Clears the box before the request. message keeps the text for the success callback,
            // and the box stays empty even if sending fails.
            mETxtMessage.setText("");
            HomeImplement homeImplement = new HomeImplement(new CallBackView() {
                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }

                @Override
                public void showMessage(BaseResponse baseResponse) {

                }

                @Override
                public void showData(Object data) {
                    // Builds the local copy from the stored user id, the sent text and the current
                    // time, not from anything in the response.
                    ServiceTakenModel model =
                            new ServiceTakenModel(PreferenceUtils.getInstance(getApplicationContext())
                                    .getUserID(""), message, TimeUtils.getTime(), false);
                    // Inserting at getItemCount() appends when the adapter's count equals
                    // listChat's size. The scroll then targets the new last row.
                    listChat.add(adapterChat.getItemCount(), model);
                    adapterChat.notifyDataSetChanged();
                    adapterChat.notifyItemInserted(adapterChat.getItemCount());
                    mRecyclerViewChat.smoothScrollToPosition(adapterChat.getItemCount() - 1);
                }

                @Override
                public void refreshData(Object data) {
                }
            });
            // Sends the token, the record id, the owner's member id and the trimmed text.
            homeImplement.onSendChat(token, serviceTakenID, memberID, message);

        } else {
            ToastUtils.showShort("No message");
        }

    }

    /**
     * Sends a status change for the current record as text/plain parts. The six null arguments
     * pass nothing for the other parameters, and success changes nothing on screen.
     */
    public void changeStatus(String status) {
        // This local token shadows the field and reads the active token from preferences again.
        RequestBody token =
                RequestBody.create(MediaType.parse("text/plain"), PreferenceUtils.getInstance(this).getActiveToken(""));
        RequestBody taken_id = RequestBody.create(MediaType.parse("text/plain"), serviceTakenID);
        RequestBody statusBody = RequestBody.create(MediaType.parse("text/plain"), status);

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
            public void showMessage(BaseResponse baseResponse) {
            }

            @Override
            public void showData(Object data) {

            }

            @Override
            public void refreshData(Object data) {

            }
        });
        homeImplement.onChangeStatus(token, taken_id, statusBody, null, null, null, null, null, null);
    }

    @OnClick({ R.id.acceptBT, R.id.declineBT })
    public void onRequestChat(View view) {
        switch (view.getId()) {
            case R.id.acceptBT:
                // Hands off to HireServiceActivity with code 15 and closes this chat, once the
                // service-taken record has come.
                if (serviceTakenID == null) break;
                startActivity(new Intent(this, HireServiceActivity.class).putExtra("takenID", serviceTakenID)
                        .putExtra("code", 15)
                        .putExtra("model", servicesModel));
                finish();
                break;
            case R.id.declineBT:
                // Status "7" is also what DealServiceActivity sends for reject. There is nothing to
                // decline until the service-taken record has come.
                if (serviceTakenID != null) changeStatus("7");
                break;
        }
    }

    /**
     * Only status "1" changes the button: it shows the already-taken text and is disabled. Any
     * other non-null status leaves the button as an earlier call set it. A null status sets the
     * hire-service text.
     */
    private void initRequest() {
        if (status != null) {
            if (status.equals("1")) {
                acceptBT.setText(R.string.taken_already_take);
                acceptBT.setEnabled(false);
            }
        } else {
            acceptBT.setText(R.string.taken_hire_service);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so live appends happen only
        // while the screen is in the foreground. The BaseApplication flag is kept in step with
        // that same window.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(messageReceiver, new IntentFilter("update-message"));
        BaseApplication.setChatActivityOpen(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseApplication.setChatActivityOpen(false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        EventBus.getDefault().unregister(ChatServiceActivity.this);
    }

    /**
     * Appends the ServiceTakenModel from the "model" extra of each "update-message" broadcast and
     * scrolls to it, the same way sendChat appends its local copy.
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
}
