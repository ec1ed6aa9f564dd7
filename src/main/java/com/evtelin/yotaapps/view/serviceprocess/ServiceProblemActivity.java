/*
 * Lists the service problems the member has not yet voted on and refreshes them each time the
 * screen resumes. HomeImplement.getServiceProblem is called with the active token. The callback
 * filters out voted problems, copies the rest into new models and hands them to the adapter, or
 * shows the empty or error view. Tapping a row opens ServiceProblemDetailActivity with that model.
 * Because loading happens in onResume, coming back from the detail screen reloads the list. The
 * options menu opens ServiceProblemHistoryActivity.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ServiceProblemAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceProblemModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class ServiceProblemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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

    @Override
    public void initContentView() {
        setContentView(R.layout.recycler_view_refresh_toolbar);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // No request is made here; loading is left to onResume.
        title.setText(R.string.toolbar_list_problem);
        initRecyclerView();
        initSwipeRefresh();
        initEmptyView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen sends a fresh request.
        getServiceProblem();
    }

    private void initSwipeRefresh() {

        swipeRefreshLayout.setOnRefreshListener(this);


    }

    private void initEmptyView() {

        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        // Replaces the empty layout's default text with a message about having no problems.
        TextView textView = notDataView.findViewById(R.id.nodataTV);
        textView.setText(R.string.alert_no_problem);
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
        baseQuickAdapter = new ServiceProblemAdapter(R.layout.item_service_problem,false);
        baseQuickAdapter.openLoadAnimation();


        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The row's model is read from the adapter's current data at the tapped position
                // and sent under "model". The value 18 is passed under "from" as it stands.
                ServiceProblemModel serviceProblemModel = (ServiceProblemModel) adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(), ServiceProblemDetailActivity.class)
                        .putExtra("model",serviceProblemModel)
                        .putExtra("from",18));


            }
        });
        recyclerView.setAdapter(baseQuickAdapter);


    }

    @Override
    public void initPresenter() {

    }

    private void getServiceProblem() {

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
                List<ServiceProblemModel> serviceProblemModels = (List<ServiceProblemModel>) results;
                List<ServiceProblemModel> unvotedProblems = new ArrayList<>();
                if (results != null) {

                    // Only problems with isMemberVoted false are kept. Each one is copied field by
                    // field, so a field not set below is not carried into the shown model. For
                    // example, 3 problems where only the second is voted leave 2 rows.
                    if (serviceProblemModels.size()>0){
                        for (int i = 0; i < serviceProblemModels.size(); i++) {
                            if (!serviceProblemModels.get(i).isMemberVoted()){
                                ServiceProblemModel model = new ServiceProblemModel();
                                model.setMemberVoted(serviceProblemModels.get(i).isMemberVoted());
                                model.setServiceID(serviceProblemModels.get(i).getServiceID());
                                model.setDoneVoted(serviceProblemModels.get(i).isDoneVoted());
                                model.setProblemTitle(serviceProblemModels.get(i).getProblemTitle());
                                model.setJobDescription(serviceProblemModels.get(i).getJobDescription());
                                model.setId(serviceProblemModels.get(i).getId());
                                model.setServiceTakenID(serviceProblemModels.get(i).getServiceTakenID());
                                model.setBuyer_id(serviceProblemModels.get(i).getBuyer_id());
                                model.setSeller_id(serviceProblemModels.get(i).getSeller_id());
                                model.setProblemStatus(serviceProblemModels.get(i).getProblemStatus());
                                model.setDate(serviceProblemModels.get(i).getDate());
                                model.setBuyerReason(serviceProblemModels.get(i).getBuyerReason());
                                model.setSellerReason(serviceProblemModels.get(i).getSellerReason());
                                unvotedProblems.add(model);
                            }


                        }

                        // If every problem is voted, the adapter gets an empty list here rather
                        // than a call to setEmptyView.
                        baseQuickAdapter.setNewData(unvotedProblems);

                    }else{
                        baseQuickAdapter.setEmptyView(notDataView);
                    }


                } else {

                    // A null result shows the empty view, which can be tapped to retry.
                    baseQuickAdapter.setEmptyView(notDataView);

                }


            }


            @Override
            public void showMessage(BaseResponse<Object> message) {
                // On error the list is replaced by errorView and swipe refresh is switched off.
                // Nothing in this class turns it back on, so later retries come from tapping
                // errorView or from the next resume.
                baseQuickAdapter.setEmptyView(errorView);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (swipeRefreshLayout.isEnabled()) {
                    swipeRefreshLayout.setEnabled(false);
                }


            }




        }).getServiceProblem(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""));
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off before the list is fetched again.
        baseQuickAdapter.setEnableLoadMore(false);
        getServiceProblem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the history item is handled here; every other item goes to the superclass.
        if (id == R.id.history) {

            startActivity(new Intent(ServiceProblemActivity.this,ServiceProblemHistoryActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
