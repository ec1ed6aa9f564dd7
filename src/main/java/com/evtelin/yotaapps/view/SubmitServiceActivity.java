/*
 * Fetches the current member's services in the category given by the "category_id" extra and lists
 * them with pull to refresh. initView builds the adapter and the empty view, then calls onRefresh
 * for the first load. Each request reports back through this activity's CallBackView methods,
 * which toggle the spinner and replace the rows. Picking a row passes that service and the
 * incoming "project_id" on to SubmittedServiceDetailActivity.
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
 * Lists my services in the project's category ("category_id"); a row opens the service to bid it
 * on the project ("project_id").
 */
public class SubmitServiceActivity extends BaseActivity implements CallBackView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    ListByCategoryAdapter adapter;
    Location location;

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
        title.setText(R.string.toolbar_submit_service);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListByCategoryAdapter(R.layout.item_service, location);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // project_id is read from this screen's intent at click time and forwarded
                // unchanged, so the detail screen receives the same project.
                startActivity(new Intent(SubmitServiceActivity.this, SubmittedServiceDetailActivity.class)
                        .putExtra("model", (ServicesModel) adapter.getData().get(position))
                        .putExtra("project_id", getIntent().getStringExtra("project_id")));
            }
        });
        // Inflated against the list's parent only for layout parameters; the adapter shows it
        // while no services are loaded.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.nodataTV)).setText(R.string.submit_service_empty);
        adapter.setEmptyView(notDataView);
        recyclerView.setAdapter(adapter);
        // The refresh listener fires only when the user pulls, so the first load is started by
        // hand.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The token, member id and category are read again on every refresh; a token or id that is
        // not stored becomes an empty string.
        new HomeImplement(this).getMyBidService(PreferenceUtils.getInstance(this).getActiveToken(""),
                PreferenceUtils.getInstance(this).getUserID(""), getIntent().getStringExtra("category_id"));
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
        // The answer is cast unchecked to a list of ServicesModel and replaces the current rows.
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
