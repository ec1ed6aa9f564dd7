/*
 * Shows a member's favorite services in a swipe-to-refresh list, and tapping an item opens
 * ServiceDetailActivity with that item's model. initView wires the refresh listener, the
 * HomeImplement presenter, the divider and the adapter. The presenter is handed this fragment as
 * its CallBackView: showProgress and hideProgress toggle the refresh spinner, and showData swaps
 * the list contents. Loads are fetched with the stored memberID, which stays an empty string until
 * setMemberID is called.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ListMyFavoriteAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.FavoriteModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.view.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FavoriteProfileFragment extends BaseFragment implements CallBackView
        , SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager layoutManager;

    ListMyFavoriteAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so it is changed in place rather than
     * replaced.
     */
    List<FavoriteModel> favoriteModelList = new ArrayList<>();

    HomeImplement homeImplement;
    int page;
    String memberID = "";

    /**
     * The page value goes into the arguments bundle under "page", where managerArguments reads it
     * back.
     */
    public static FavoriteProfileFragment newInstance(int page) {

        Bundle args = new Bundle();
        FavoriteProfileFragment fragment = new FavoriteProfileFragment();
        args.putInt("page",page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void refreshData(Object object) {

    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(BaseResponse baseResponse) {

    }

    /**
     * Expects a Collection of FavoriteModel; any other object causes a ClassCastException at the
     * cast below.
     */
    @Override
    public void showData(Object object) {
        // Clearing before addAll makes each response replace the list instead of appending to it,
        // so a repeated refresh does not duplicate rows.
        favoriteModelList.clear();
        favoriteModelList.addAll((Collection<? extends FavoriteModel>) object);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        homeImplement = new HomeImplement(this);
        layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()
        );
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ListMyFavoriteAdapter(getActivity(), favoriteModelList, new ListMyFavoriteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ServicesModel model) {
                startActivity(new Intent(getActivity(), ServiceDetailActivity.class).putExtra("model", model));
            }
        });
        recyclerView.setAdapter(adapter);

        // Only a page of 21 loads at once; any other page waits for a swipe or for setMemberID.
        if(page == 21){
            onRefresh();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_view_no_toolbar;
    }

    @Override
    protected void managerArguments() {
        page = getArguments().getInt("page");
    }

    @Override
    public void onRefresh() {
        // Re-fetches using whatever memberID is stored at the time of the swipe.
        homeImplement.getMyFavorit(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "0", memberID);
    }

    /**
     * Needs homeImplement, which initView creates; calling this earlier throws a
     * NullPointerException. The id is kept so later swipes reload the same member.
     */
    public void setMemberID(String memberID) {
        this.memberID = memberID;
        homeImplement.getMyFavorit(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "0", memberID);
    }
}
