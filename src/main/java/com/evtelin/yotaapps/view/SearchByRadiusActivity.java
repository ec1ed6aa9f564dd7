/*
 * Loads the services near a passed location and shows them in a pull-to-refresh list. initView
 * reads the location and radius extras, builds the adapter and the empty view, then calls
 * onRefresh once itself; every later pull calls it again. The server's answer comes back through
 * this activity's CallBackView methods, which toggle the refresh spinner and replace the list.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ListByCategoryAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

/**
 * Lists the services within "radius" of "location"; a row opens the service's details.
 */
public class SearchByRadiusActivity extends BaseActivity implements CallBackView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    ListByCategoryAdapter adapter;
    /**
     * location, radius and isDefaultRadius are read from the intent once in initView and reused by
     * every onRefresh.
     */
    Location location;
    double radius;
    boolean isDefaultRadius;

    @Override
    public void initContentView() {
        setContentView(R.layout.recycler_view_refresh_toolbar);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        location = getIntent().getParcelableExtra("location");
        // Without a location there is nothing to search around, so the screen closes before the
        // list or any request is set up.
        if (location == null) {
            ToastUtils.showShort(getString(R.string.toast_location_not_enabled));
            finish();
            return;
        }
        // A missing radius reads as 0 and a missing flag reads as true; both go to the server
        // unchanged.
        radius = getIntent().getDoubleExtra("radius", 0);
        isDefaultRadius = getIntent().getBooleanExtra("isDefaultRadius", true);
        title.setText(R.string.toolbar_nearby_service);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListByCategoryAdapter(R.layout.item_service, location);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which each refresh replaces.
                startActivity(new Intent(SearchByRadiusActivity.this, ServiceDetailActivity.class)
                        .putExtra("model", (ServicesModel) adapter.getData().get(position)));
            }
        });
        // The parent is passed only for layout parameters, and the view is not attached; the
        // adapter shows it while the list is empty.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.nodataTV)).setText(R.string.search_alert_not_found);
        adapter.setEmptyView(notDataView);
        recyclerView.setAdapter(adapter);
        // The first load is started here because the refresh listener fires only when the user
        // pulls.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Each call builds a new HomeImplement with this activity as its callback.
        new HomeImplement(this).getServicesByRadius(PreferenceUtils.getInstance(this).getActiveToken(""),
                location.getLatitude(), location.getLongitude(), radius, isDefaultRadius);
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showData(Object model) {
        // The result is cast unchecked to a list of ServicesModel, and it replaces the rows rather
        // than adding to them.
        adapter.setNewData((List<ServicesModel>) model);
    }

    @Override
    public void showMessage(BaseResponse response) {
        ToastUtils.showShort(response.getMsg());
    }

    @Override
    public void refreshData(Object model) {

    }
}
