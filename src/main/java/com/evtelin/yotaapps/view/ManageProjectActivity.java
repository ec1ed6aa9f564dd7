/*
 * Lists projects for the stored user ID in a RecyclerView, with pull-to-refresh, paged load-more
 * and a tap that opens a detail screen. Full reloads go through onFilter. It fetches page 0
 * through a HomeImplement with its own callback, refills projectsModelList in place and sets page
 * to 1. Load-more goes through getData on homeImplement, which was built with this activity as its
 * callback, so its replies come back through this activity's CallBackView methods. Both paths
 * share page, isLoadMore and projectsModelList, and a page of at least 10 rows is what turns
 * load-more on.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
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
import com.evtelin.yotaapps.adapter.ProjectsAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ProjectsModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class ManageProjectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CallBackView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    ProjectsAdapter adapter;
    HomeImplement homeImplement;
    private int count = 20;
    /**
     * Index of the next page to request: onFilter resets it to 0 and then sets it to 1 when its
     * reply arrives, and each refreshData or showData adds one.
     */
    private int page = 0;
    private final int group = 2;
    /**
     * The list handed to the adapter in initView; onFilter's callback clears and refills this same
     * object, so replacing it elsewhere would leave the adapter showing a stale list.
     */
    List<ProjectsModel> projectsModelList = new ArrayList<>();
    View notDataView;
    String LIST_STATE_KEY;
    Parcelable mListState;
    LinearLayoutManager layoutManager;

    CharSequence[] sortBy = new CharSequence[]{"Newest", "Oldest", "Highest Price", "Lowest Price"};
    /**
     * SORTING holds one of these four constants; initView starts it at NEWEST and
     * showDialogSorting changes it.
     */
    int NEWEST = 0, OLDEST = 1, MINPRICE = 2, MAXPRICE = 3, SORTING;
    /**
     * Read only by this activity's showProgress: while true, the pull-to-refresh spinner is not
     * turned on for a page fetch.
     */
    boolean isLoadMore = false;

    @OnClick({R.id.sortButton, R.id.filterButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sortButton:
                break;
            case R.id.filterButton:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load-more stays off until onFilter's reply is a full page, so the adapter cannot ask for
        // page 1 while onFilter is still reloading page 0.
        adapter.setEnableLoadMore(false);
        isLoadMore = true;
        onFilter();
        // mListState is filled by onSaveInstanceState or onRestoreInstanceState; applying it to
        // layoutManager puts the scroll position back.
        if (mListState != null) {
            layoutManager.onRestoreInstanceState(mListState);
        }
    }

    /**
     * Each of the four rows sets SORTING and then reloads from page 0 through onFilter; any other
     * position does nothing.
     */
    private void showDialogSorting() {
        new MaterialDialog.Builder(this)
                .items(sortBy)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            SORTING = NEWEST;
                            onFilter();
                        } else if (position == 1) {
                            SORTING = OLDEST;
                            onFilter();
                        } else if (position == 2) {
                            SORTING = MAXPRICE;
                            onFilter();
                        } else if (position == 3) {
                            SORTING = MINPRICE;
                            onFilter();
                        }
                    }
                })
                .build().show();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_manage_project);
    }

    @Override
    public void onRefresh() {
        // Clearing isLoadMore lets a later showProgress from this activity's own callback show the
        // spinner again.
        isLoadMore = false;
        onFilter();
    }

    /**
     * Asks homeImplement for the page held in page, with the stored token and user ID.
     */
    private void getData() {
        homeImplement.getProjects(PreferenceUtils.getInstance(this).getActiveToken(""),
                Integer.toString(page), PreferenceUtils.getInstance(this).getUserID(""));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save list state
        mListState = recyclerView.getLayoutManager().onSaveInstanceState();
        // Keeping the state in the field as well lets onResume restore the scroll position when
        // the activity comes back without being recreated.
        outState.putParcelable(LIST_STATE_KEY, mListState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Retrieve list state
        if (savedInstanceState != null)
            mListState = savedInstanceState.getParcelable(LIST_STATE_KEY);
    }

    @Override
    public void showProgress() {
        if (!isLoadMore)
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

    /**
     * Appends one load-more page and advances page. A short page, for example 7 rows, calls
     * loadMoreEnd so the adapter stops asking. A page of 10 or more calls loadMoreComplete, so the
     * next scroll to the bottom fetches page again.
     */
    @Override
    public void refreshData(Object data) {
        page++;
        // A list of its own is used so the rows passed to addData do not share a list the adapter
        // already holds, and projectsModelList stays the adapter's data.
        List<ProjectsModel> projectsModelList = new ArrayList<>();
        projectsModelList.addAll((List) data);
        Log.d("refreshData: ", "" + projectsModelList.size());
        adapter.addData(projectsModelList);
        if (projectsModelList.size() < 10)
            adapter.loadMoreEnd();
        else
            adapter.loadMoreComplete();
    }

    @Override
    public void showMessage(BaseResponse data) {

    }

    /**
     * Builds the list once. onResume relies on the adapter and layoutManager that are made here.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initEmptyView();
        title.setText("Manage Projects");
        homeImplement = new HomeImplement(this);
        SORTING = NEWEST;
        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        adapter = new ProjectsAdapter(R.layout.item_projects);
        projectsModelList = new ArrayList<>();
        adapter.setNewData(projectsModelList);
        // The list is still empty at this point, so the check passes: load-more starts off with
        // its listener registered, and onFilter or showData switch it on once a full page arrives.
        if (projectsModelList.size() < 10) {
            adapter.setEnableLoadMore(false);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Set before getData so this activity's showProgress keeps the pull-to-refresh
                    // spinner hidden while the next page loads.
                    isLoadMore = true;
                    getData();
                }
            }, recyclerView);
        }
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's model is passed whole as the "model" extra, so putExtra accepts
                // it only as a Serializable or Parcelable.
                ProjectsModel model = (ProjectsModel) adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(), ProjectDetailActivity.class)
                        .putExtra("model", model));
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces all rows with a first page and advances page. For example, 12 rows turn load-more
     * on and page goes from 0 to 1, while 4 rows leave load-more off.
     */
    @Override
    public void showData(Object data) {
        projectsModelList.clear();
        projectsModelList.addAll((List) data);
        if (projectsModelList != null) {
            adapter.setNewData(projectsModelList);
            if (projectsModelList.size() < 10) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
            page += 1;
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever its request code, reloads the list from the first page.
        if (resultCode == RESULT_OK) {
            page = 0;
            onFilter();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onFilter() {
        // The reload always starts from page 0; the list is refilled in place, and a full page lets
        // the next load-more ask for page 1.
        page = 0;
        // A separate callback is used so the result replaces the rows in place instead of going
        // through this activity's showData.
        new HomeImplement(new CallBackView() {
            // This callback sets the spinner directly, so isLoadMore has no effect on it here.
            @Override
            public void showProgress() {
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void hideProgress() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void refreshData(Object data) {
            }

            @Override
            public void showData(Object data) {
                projectsModelList.clear();
                projectsModelList.addAll((List) data);
                // notifyDataSetChanged is needed because the list was changed in place rather than
                // through setNewData.
                adapter.notifyDataSetChanged();
                // With 10 rows, load-more is turned on and the next request asks for page 1; with
                // 4 it stays off. loadMoreComplete clears any load-more that was still pending.
                adapter.setEnableLoadMore(projectsModelList.size() >= 10);
                adapter.loadMoreComplete();
                page = 1;
            }

            @Override
            public void showMessage(BaseResponse data) {

            }
        }).getProjects(PreferenceUtils.getInstance(this).getActiveToken(""),
                Integer.toString(page), PreferenceUtils.getInstance(this).getUserID(""));
    }

    /**
     * Inflated against the RecyclerView's parent for layout parameters but not attached; showData
     * sets it as the empty view, and tapping it reloads through onRefresh.
     */
    private void initEmptyView() {
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

}
