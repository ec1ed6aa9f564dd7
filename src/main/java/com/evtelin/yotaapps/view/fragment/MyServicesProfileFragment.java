/*
 * Lists services in a pull-to-refresh list and opens a detail screen for the tapped service. The
 * fragment acts as its own CallBackView. onRefresh runs on a pull gesture and on every onResume,
 * and it asks the HomeImplement built in initView for the services. HomeImplement reports back
 * through showProgress, showData and hideProgress. showData refills servicesModelList in place, so
 * the adapter, which holds that same list, shows the new rows after notifyDataSetChanged.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ListMyServicesAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.view.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyServicesProfileFragment extends BaseFragment implements CallBackView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    ListMyServicesAdapter adapter;
    List<ServicesModel> servicesModelList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    HomeImplement homeImplement;
    Location location;
    int page;
    String idMember;
    static String memberID ="";

    public static MyServicesProfileFragment newInstance(int page, String idMember) {
        Bundle args = new Bundle();
        MyServicesProfileFragment fragment = new MyServicesProfileFragment();
        args.putInt("page", page);
        args.putString("idMember",idMember);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Drives the swipe layout's spinner, so the spinner also shows during loads started by
     * onResume, not only during a pull.
     */
    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showData(Object data) {
       servicesModelList.clear();
       // Assumes data is a List; another type throws ClassCastException.
       servicesModelList.addAll((List)data);
       adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData(Object data) {

    }

    @Override
    public void showMessage(BaseResponse res) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_view_no_toolbar;
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // homeImplement must exist before onResume calls onRefresh, so initView has to run first.
        homeImplement = new HomeImplement(this);
        layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        // Every tap opens the detail screen, whatever the page.
        adapter = new ListMyServicesAdapter(idMember,getActivity(), page,location, servicesModelList, new ListMyServicesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ServicesModel model) {
                startActivity(new Intent(getActivity(), ServiceDetailActivity.class).putExtra("model", model));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void managerArguments() {
        Bundle bundle = getArguments();
        page = bundle.getInt("page", 0);
        idMember = bundle.getString("idMember","0");
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }
    /**
     * Writes the static memberID, which is shared by all instances.
     */
    public void setMemberID(String memberId) {
        memberID = memberId;
    }

    /**
     * Pages 20 and 21 send the same request. It is built from the active token and the id read
     * with getOthersID, not from idMember. Any other page sends nothing, and the list stays as
     * it was.
     */
    @Override
    public void onRefresh() {
        String id = PreferenceUtils.getInstance(getActivity()).getOthersID("");
        if(page == 21) {
            homeImplement.getMyServices(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),id);
        }else if(page == 20){
            homeImplement.getMyServices(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),id);
        }
    }


}
