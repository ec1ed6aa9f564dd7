/*
 * Lists the user's past service problems and opens the selected one in the detail screen in
 * read-only mode. initView sets up the list, the pull-to-refresh gesture and the empty and error
 * views, then loads the history. The swipe spinner serves as the progress indicator. A successful
 * load replaces the adapter data, a null list shows the empty view, and an error shows the error
 * view and disables swiping. Tapping either placeholder view, or pulling down, reloads.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.content.Intent;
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
import com.evtelin.yotaapps.adapter.ServiceProblemAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceProblemModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

public class ServiceProblemHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initRecyclerView; the load callbacks use it, so it must exist before
     * getServiceProblem runs.
     */
    BaseQuickAdapter baseQuickAdapter;
    Location location;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.recycler_view_refresh_toolbar);
    }


    /**
     * Fetches the history with the active token and the stored user id; showProgress and
     * hideProgress drive the swipe spinner instead of a dialog.
     */
    private void getServiceProblem() {

        new HomeImplement(new CallBackView() {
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
                // A non-null list, even an empty one, replaces the adapter data; only a null
                // response shows notDataView.
                List<ServiceProblemModel> response = (List<ServiceProblemModel>) data;
                if (response != null) {
                    baseQuickAdapter.setNewData(response);
                } else {
                    baseQuickAdapter.setEmptyView(notDataView);
                }
            }

            @Override
            public void showMessage(BaseResponse response) {
                // Shows the error view and stops the spinner. It also disables the swipe gesture,
                // so after an error the list reloads only by tapping errorView, which calls
                // onRefresh.
                baseQuickAdapter.setEmptyView(errorView);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (swipeRefreshLayout.isEnabled()) {
                    swipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void refreshData(Object o) {

            }
        })
                .getServiceProblemHistory(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken("")
                        , PreferenceUtils.getInstance(getApplicationContext()).getUserID(""));
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Placeholder views inflated once in initEmptyView and reused on every load.
     */
    private View notDataView;
    private View errorView;

    private void initEmptyView() {
        // Inflated against the RecyclerView's parent for layout parameters but not attached
        // (false); the adapter shows it when it is passed to setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void initRecyclerView() {
        //use a linear layout manager
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // The divider follows the layout manager's orientation, which is vertical by default.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));
        //specify an adapter
        baseQuickAdapter =
                new ServiceProblemAdapter(R.layout.item_service_problem, true);
        baseQuickAdapter.openLoadAnimation();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data at that position.
                final ServiceProblemModel model = (ServiceProblemModel) adapter.getData().get(position);
                // "from" = 17 marks the detail screen as opened from the history
                startActivity(new Intent(getApplicationContext(), ServiceProblemDetailActivity.class)
                        .putExtra("model", model)
                        .putExtra("from", 17));
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // recyclerView is set up before initEmptyView, which inflates against its parent, and
        // before the load, whose callbacks need the adapter.
        title.setText(R.string.toolbar_problem_history);
        initRecyclerView();
        initSwipeRefresh();
        initEmptyView();
        getServiceProblem();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off before reloading the whole list.
        baseQuickAdapter.setEnableLoadMore(false);
        getServiceProblem();
    }
}
