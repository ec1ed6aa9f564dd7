/*
 * Shows a pull-to-refresh list of notifications fetched with the stored active token, and opens a
 * different screen for a tapped item based on its status and seller values. initView first clears
 * the "isNotifNew" preference flag. It then builds the adapter around the shared notificationModel
 * list, wires the RecyclerView and item clicks, and starts the first load through onRefresh.
 * getNotificationList creates one HomeImplement on its first call, and that object's callback
 * drives the refresh spinner and rewrites notificationModel in place. initView must run before any
 * load, because the callback uses both notificationModel and adapter.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.NotificationAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.serviceprocess.ChatBuyerActivity;
import com.evtelin.yotaapps.view.serviceprocess.ChatSellerActivity;
import com.evtelin.yotaapps.view.serviceprocess.DealServiceActivity;
import com.evtelin.yotaapps.view.serviceprocess.DoneServiceBuyerActivity;
import com.evtelin.yotaapps.view.serviceprocess.DoneServiceSellerActivity;
import com.evtelin.yotaapps.view.serviceprocess.HireServiceActivity;
import com.evtelin.yotaapps.view.serviceprocess.ResultServiceProblemUserActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initView with notificationModel as its data, so changes to that list are what the
     * adapter displays.
     */
    NotificationAdapter adapter;
    HomeImplement homeImplement;
    /**
     * The list is owned by the activity and shared with the adapter. It is cleared and refilled
     * rather than replaced, so the adapter's reference stays valid across refreshes.
     */
    List<ServiceTakenModel> notificationModel;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    public void initContentView() {
        setContentView(R.layout.recycler_view_refresh_toolbar);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Only the first call builds the HomeImplement and its callback; later refreshes reuse it.
     * Every call requests the list with the active token, which falls back to "" when none is
     * stored.
     */
    private void getNotificationList() {
        if (homeImplement == null) {
            homeImplement = new HomeImplement(new CallBackView() {
                @Override
                public void showProgress() {
                    // Because these two callbacks drive the swipe spinner, the load started from
                    // initView also shows it, not only a user swipe.
                    swipeRefreshLayout.setRefreshing(true);
                }

                @Override
                public void hideProgress() {
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void showData(Object data) {
                    int i;
                    List<ServiceTakenModel> responseList;
                    // The callback delivers a plain Object, which this code casts to a list of
                    // ServiceTakenModel without checking.
                    responseList = ((List<ServiceTakenModel>) data);
                    // The list is cleared before it is refilled, so a refresh replaces the old
                    // entries instead of appending duplicates.
                    notificationModel.clear();
                    if (responseList.size() > 0) {
                        // Each server item is copied field by field into a new model marked
                        // fromServer true. Only the fields set here reach the displayed list.
                        for (i = 0; i < responseList.size(); i++) {
                            ServiceTakenModel model = new ServiceTakenModel();
                            model.setFrom_id(responseList.get(i).getFrom_id());
                            model.setTo_id(responseList.get(i).getTo_id());
                            model.setMessage(responseList.get(i).getMessage());
                            model.setId(responseList.get(i).getId());
                            model.setService_id(responseList.get(i).getService_id());
                            model.setMinPrice(responseList.get(i).getMinPrice());
                            model.setMaxPrice(responseList.get(i).getMaxPrice());
                            model.setBuyer_id(responseList.get(i).getBuyer_id());
                            model.setBuyer_name(responseList.get(i).getBuyer_name());
                            model.setSeller_id(responseList.get(i).getSeller_id());
                            model.setSeller_name(responseList.get(i).getSeller_name());
                            model.setSeller(responseList.get(i).getSeller());
                            model.setPrice_offers(responseList.get(i).getPrice_offers());
                            model.setPaymentMethod(responseList.get(i).getPaymentMethod());
                            model.setDate_time(responseList.get(i).getDate_time());
                            model.setStatus(responseList.get(i).getStatus());
                            model.setFromServer(true);
                            model.setReplyReason(responseList.get(i).isReplyReason());
                            model.setDealDescription(responseList.get(i).getDealDescription());
                            model.setDescription(responseList.get(i).getDescription());
                            model.setServiceName(responseList.get(i).getServiceName());
                            model.setReviewBuyer(responseList.get(i).getReviewBuyer());
                            model.setImage1(responseList.get(i).getImage1());
                            model.setImage2(responseList.get(i).getImage2());
                            model.setImage3(responseList.get(i).getImage3());
                            model.setSentence(responseList.get(i).getSentence());
                            notificationModel.add(model);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // When the result is empty, an empty_view is inflated against the
                        // RecyclerView's parent with attachToRoot false, and the adapter shows it
                        // as a placeholder in place of the cleared rows.
                        View empty= getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
                        adapter.setEmptyView(empty);
                        adapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void refreshData(Object data) {

                }

                @Override
                public void showMessage(BaseResponse reason) {

                }
            });
        }

        homeImplement.onGetNotificationList(PreferenceUtils.getInstance(NotificationActivity.this).getActiveToken(""));

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Writing false to "isNotifNew" on open marks the notifications as seen, and commit()
        // saves the change synchronously.
        pref=getSharedPreferences("YOTANOTIFPREF",MODE_PRIVATE);
        editor=getSharedPreferences("YOTANOTIFPREF",MODE_PRIVATE).edit();
        editor.putBoolean("isNotifNew",false);
        editor.commit();
        title.setText(R.string.toolbar_notification);
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new NotificationAdapter(R.layout.item_notification);
        notificationModel = new ArrayList<>();
        // setNewData gets the same list object that getNotificationList later clears and fills.
        adapter.setNewData(notificationModel);

        // set recyclerview divider
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Routes taps by status string. Statuses "6", "3" and "4" also branch on getSeller() equal
        // to "0": for example, status "4" with seller "0" opens ChatSellerActivity, and any other
        // seller value opens ChatBuyerActivity. Status "5" passes only the id; the others pass the
        // whole model as "model". Any status not listed does nothing.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceTakenModel model = (ServiceTakenModel) adapter.getData().get(position);
                if (model.getStatus().equals("6")) {
                    if (model.getSeller().equals("0")) {
                        startActivity(new Intent(getApplicationContext(), WaitingForReviewActivity.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(), AddReviewActivity.class).putExtra("model", model));
                    }
                } else if (model.getStatus().equals("3")) {
                    if (model.getSeller().equals("0")) {
                        startActivity(new Intent(getApplicationContext(), DoneServiceSellerActivity.class).putExtra("model", model));
                    } else {
                        startActivity(new Intent(getApplicationContext(), DoneServiceBuyerActivity.class).putExtra("model", model));
                    }
                } else if (model.getStatus().equals("5")) {
                    startActivity(new Intent(getApplicationContext(), ResultServiceProblemUserActivity.class).putExtra("id", model.getId()));
                } else if (model.getStatus().equals("1")) {
                    startActivity(new Intent(getApplicationContext(), DealServiceActivity.class).putExtra("model", model));
                } else if (model.getStatus().equals("7")) {
                    startActivity(new Intent(getApplicationContext(), HireServiceActivity.class).putExtra("model", model));
                } else if (model.getStatus().equals("4")) {
                    if (model.getSeller().equals("0")) {
                        startActivity(new Intent(getApplicationContext(), ChatSellerActivity.class).putExtra("model", model));
                    } else {
                        startActivity(new Intent(getApplicationContext(), ChatBuyerActivity.class).putExtra("model", model));
                    }
                }
            }
        });
        // The first load reuses the refresh path, so opening the screen and swiping run the same
        // code.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getNotificationList();
    }

    @Override
    public void onDestroy() {
        // The adapter is detached before super.onDestroy so the RecyclerView no longer holds the
        // adapter and its item views.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }
}
