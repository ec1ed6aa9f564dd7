/*
 * Shows the outcome of one service problem: a list of result rows and a label naming the winner.
 * The problem is identified by the "id" extra read when the content view is set. initView builds
 * the list, the pull-to-refresh and the empty and error views, then requests data.
 * HomeImplement.getMemberResult is called with the active token and that id, and its callback
 * fills the adapter or swaps in the empty or error view. Pulling down, or tapping the empty or
 * error view, runs the same request again.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.location.Location;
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
import com.evtelin.yotaapps.adapter.ResultServiceProblemAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ResultModel;
import com.evtelin.yotaapps.model.ServiceProblemModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

public class ResultServiceProblemUserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.title)
    CustomTextView title;

    private View notDataView;
    private View errorView;
    BaseQuickAdapter baseQuickAdapter;
    Location location;

    @BindView(R.id.winnerTV)
    CustomTextView winnerTV;
    /**
     * Read from the launching intent. It is sent unchanged as the second argument of every
     * getMemberResult request.
     */
    String takenID;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_result_user_problem);
        // getExtras() must not be null or this throws. If the "id" key is absent, getString
        // returns null and null is sent in the request.
        takenID = getIntent().getExtras().getString("id");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_problem_result);
        initRecyclerView();
        initSwipeRefresh();
        initEmptyView();
        // Requested last because the callback uses the adapter and the empty and error views
        // created above.
        getServiceProblem();

    }

    private void initSwipeRefresh() {

        swipeRefreshLayout.setOnRefreshListener(this);


    }

    private void initEmptyView() {

        // The parent is passed only so layout params resolve; attachToRoot is false because the
        // adapter places this view itself through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation()));
        baseQuickAdapter = new ResultServiceProblemAdapter(R.layout.item_result_service_problem,ResultServiceProblemUserActivity.this);
        baseQuickAdapter.openLoadAnimation();
        // Item taps are received but do nothing.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        recyclerView.setAdapter(baseQuickAdapter);

    }

    @Override
    public void initPresenter() {

    }

    private void getServiceProblem() {

        // A new HomeImplement and callback are built on every call. Progress is shown through the
        // swipe layout's spinner.
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void refreshData(Object results) {

            }

            @Override
            public void hideProgress() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void showData(Object results) {
                // The unchecked cast assumes the request delivers a list of ServiceProblemModel.
                // Only the first element is read below.
                List<ServiceProblemModel> serviceProblemModels = (List<ServiceProblemModel>) results;
                if (serviceProblemModels == null || serviceProblemModels.isEmpty()) {
                    baseQuickAdapter.setEmptyView(notDataView);
                    return;
                }
                // The rows shown come from the first problem's result models, not from the outer
                // list.
                List<ResultModel> resultModels = serviceProblemModels.get(0).getResultModels();
                // Winner "1" shows "Seller", "2" shows "Buyer", and any other value shows "-". If
                // the winner is null, the label keeps whatever text it had.
                if (serviceProblemModels.get(0).getWinner() != null){
                    if (serviceProblemModels.get(0).getWinner().equals("1")){
                        winnerTV.setText("Seller");
                    }else if (serviceProblemModels.get(0).getWinner().equals("2")){
                        winnerTV.setText("Buyer");
                    }else{
                        winnerTV.setText("-");
                    }
                }

                if (results != null) {
                    baseQuickAdapter.setNewData(resultModels);
                } else {

                    baseQuickAdapter.setEmptyView(notDataView);

                }


            }


            @Override
            public void showMessage(BaseResponse<Object> message) {
                // On error the list is replaced by errorView and swipe refresh is switched off.
                // Nothing in this class turns it back on, so later retries come only from tapping
                // errorView or notDataView.
                baseQuickAdapter.setEmptyView(errorView);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (swipeRefreshLayout.isEnabled()) {
                    swipeRefreshLayout.setEnabled(false);
                }


            }




        }).getMemberResult(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""),takenID);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off before the list is fetched again.
        baseQuickAdapter.setEnableLoadMore(false);
        getServiceProblem();
    }

}
