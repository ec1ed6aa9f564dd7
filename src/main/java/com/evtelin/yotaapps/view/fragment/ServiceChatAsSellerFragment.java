/*
 * Lists the seller's service chats and lets the user filter them by status. initView sets up the
 * list, the pull-to-refresh and the empty view, then calls onRefresh. onRefresh asks HomeImplement
 * for chats with the current status code, and this fragment is the CallBackView that HomeImplement
 * answers through. showData fills the adapter, and a tap on a row opens a screen chosen by that
 * row's status. FILTER is the shared state: the filter dialog sets it, and every refresh, whether
 * from the dialog, a swipe, onResume or a tap on the empty view, reads it.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ChatAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.serviceprocess.ChatSellerActivity;
import com.evtelin.yotaapps.view.serviceprocess.DealServiceActivity;
import com.evtelin.yotaapps.view.serviceprocess.DoneServiceSellerActivity;
import com.evtelin.yotaapps.view.serviceprocess.ResultServiceProblemUserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the callback that receives HomeImplement's progress and data events and as the
 * swipe listener, so each path into a reload runs the same onRefresh.
 */
public class ServiceChatAsSellerFragment extends BaseFragment implements CallBackView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.filterText) CustomTextView filterText;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefreshLayout;

    HomeImplement homeImplement;
    ChatAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * A single list instance is kept for the whole life of the fragment; showData clears it and
     * refills it rather than replacing it.
     */
    List<ServiceTakenModel> servicesModelList = new ArrayList<>();
    View notDataView;

    /**
     * The dialog reports the position of the tapped entry in this array, so the order here must
     * match the index branches in showDialogSorting.
     */
    CharSequence[] sortBy =  {"All", "New Request", "On Going", "Done", "Problem Requested", "Problem On Going", "Waiting Review", "Problem Done"};

    /**
     * Current status code, set to ALL in initView and changed only by the filter dialog; it keeps
     * its value across swipes and onResume.
     */
    int FILTER;

    /**
     * ALL means no status filter and is sent as an empty string. Every other code is sent in
     * onRefresh as its own decimal string, and the same digits appear as model status strings in
     * the row-click routing.
     */
    int ALL = -1;
    int NEW_REQUEST = 7;
    int REQUEST = 1;
    int ONGOING = 2;
    int PROBLEM_REQ = 4;
    int PROBLEM_ONGOING = 5;
    int DONE = 3;
    int DONE_WAITING = 6;
    int PROBLEM_DONE = 8;

    public ServiceChatAsSellerFragment(){

    }

    /**
     * The arguments Bundle is empty and managerArguments reads nothing, so every instance starts
     * the same way.
     */
    public static ServiceChatAsSellerFragment newInstance() {
        Bundle args = new Bundle();
        ServiceChatAsSellerFragment fragment = new ServiceChatAsSellerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showMessage(BaseResponse baseResponse) {

    }

    @Override
    protected void managerArguments() {
    }

    @OnClick(R.id.filterLL) public void onFilter(){
        showDialogSorting();
    }

    /**
     * Maps the tapped position to a status code, shows the tapped label in filterText and reloads
     * at once. For example, position 1 ("New Request") sets FILTER to 7, and position 2 ("On
     * Going") sets it to 2.
     */
    private void showDialogSorting() {
        new MaterialDialog.Builder(getActivity())
                .items(sortBy)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        if (which == 0){
                            FILTER = ALL;
                            filterText.setText(text);
                            onRefresh();
                        }else if (which == 1){
                            FILTER = NEW_REQUEST ;
                            filterText.setText(text);
                            onRefresh();
                        }else if (which == 2){
                            FILTER = ONGOING;
                            filterText.setText(text);
                            onRefresh();
                        }else if (which == 3){
                            FILTER = DONE;
                            filterText.setText(text);
                            onRefresh();
                        }else if (which == 4){
                            FILTER = PROBLEM_REQ;
                            filterText.setText(text);
                            onRefresh();
                        }else if (which == 5){
                            FILTER = PROBLEM_ONGOING;
                            filterText.setText(text);
                            onRefresh();
                        }else if (which == 6){
                            FILTER = DONE_WAITING;
                            filterText.setText(text);
                            onRefresh();
                        }else if (which == 7){
                            FILTER = PROBLEM_DONE;
                            filterText.setText(text);
                            onRefresh();
                        }

                    }
                })
                .build()
                .show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list_chat_service;
    }


    /**
     * Sends the stored token and the code for FILTER as a string. For example, with FILTER equal
     * to DONE (3) the status sent is "3", and with ALL it is "". The token is read again on every
     * call. A FILTER value that matches no branch sends no request.
     */
    @Override
    public void onRefresh() {
        if (FILTER == ALL){
            homeImplement.onGetChatAsSeller(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "");
        }else if (FILTER == NEW_REQUEST){
            homeImplement.onGetChatAsSeller(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "7");
        }else if (FILTER == REQUEST){
            homeImplement.onGetChatAsSeller(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "1");
        }else if (FILTER == ONGOING){
            homeImplement.onGetChatAsSeller(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "2");
        }else if (FILTER == PROBLEM_REQ){
            homeImplement.onGetChatAsSeller(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "4");
        }else if (FILTER == PROBLEM_ONGOING){
            homeImplement.onGetChatAsSeller(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "5");
        }else if (FILTER == DONE){
            homeImplement.onGetChatAsSeller(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "3");
        }else if (FILTER == DONE_WAITING){
            homeImplement.onGetChatAsSeller(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "6");
        }else if (FILTER == PROBLEM_DONE){
            homeImplement.onGetChatAsSeller(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "8");
        }
    }

    @Override
    public void showProgress() {
        // View.post queues the change on the view's UI-thread message queue, so the spinner
        // updates even if this runs before layout or off the main thread.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void refreshData(Object o) {

    }

    /**
     * Assumes the payload is a List of ServiceTakenModel, since the cast is unchecked. If the list
     * is empty, the adapter is given null and then shown the empty view, which reuses notDataView
     * built in initEmptyView.
     */
    @Override
    public void showData(Object o) {
        servicesModelList.clear();
        servicesModelList.addAll((List<ServiceTakenModel>)o);

        if(servicesModelList != null){
            if(servicesModelList.size() > 0){
                adapter.setNewData(servicesModelList);
            }else{
                adapter.setNewData(null);
                adapter.setEmptyView(notDataView);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // The empty view must exist before any data can arrive, and homeImplement must exist
        // before onRefresh, or the call would hit a null reference.
        initEmptyView();
        FILTER = ALL;
        homeImplement = new HomeImplement(this);
        onRefresh();
        layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(R.layout.item_service_taken_chat, false);

        adapter.openLoadAnimation();
        // Routes by the row's status. "3" opens DoneServiceSellerActivity with the model, "5" or
        // "8" opens ResultServiceProblemUserActivity with only the id, and "1" opens
        // DealServiceActivity. Any other status, such as "2", opens ChatSellerActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceTakenModel model = (ServiceTakenModel) adapter.getData().get(position);
                if (model.getStatus().equals("3")){
                    startActivity(new Intent(getActivity(), DoneServiceSellerActivity.class)
                            .putExtra("model", model));
                }else if (model.getStatus().equals("5") || model.getStatus().equals("8")){
                    startActivity(new Intent(getActivity(), ResultServiceProblemUserActivity.class)
                            .putExtra("id", model.getId()));
                }else if (model.getStatus().equals("1")){
                    startActivity(new Intent(getActivity(), DealServiceActivity.class)
                            .putExtra("model", model));
                }else {
                    Intent intent = new Intent(getActivity(), ChatSellerActivity.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Reloads with the current FILTER each time the fragment returns to the foreground, so changes
     * made on a detail screen show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    private void initEmptyView() {
        // Inflates with the recycler's parent only for layout params and does not attach the view;
        // the adapter shows it. Tapping it retries the load with the same filter.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }
}
