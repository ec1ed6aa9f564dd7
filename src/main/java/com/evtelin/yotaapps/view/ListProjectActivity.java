/*
 * Shows a paged, pull-to-refresh list of projects that the user can sort through a dialog and
 * narrow by category through a spinner. Every reload goes through onFilter, which resets page to 0
 * and uses its own callback to refill projectsModelList, the same list the adapter shows.
 * Load-more goes through getData and the shared homeImplement, whose results arrive in this
 * activity's own CallBackView methods. The fields page, sort, seq and IDcategory are shared by
 * both paths, so a change to any of them takes effect on the next request of either kind. Tapping
 * an item opens ProjectDetailActivity with that model and the location.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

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
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.ProjectsModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class ListProjectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CallBackView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.categorySpin)
    Spinner spinnerCategory;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.sortText)
    CustomTextView sortText;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private int count = 20;
    /**
     * Next page index to request. onFilter sets it to 0 before a reload and to 1 once the first
     * page arrives, and refreshData and showData each add 1 after applying a page.
     */
    private int page = 0;
    List<CategoryModel> categoryModelList = new ArrayList<>();
    private final int group = 2;
    String LIST_STATE_KEY;
    Parcelable mListState;
    List<ProjectsModel> projectsModelList = new ArrayList<>();
    ProjectsAdapter adapter;
    View notDataView;
    /**
     * The defaults match the "Newest" choice in the sort dialog, and "-" is the category id sent
     * when no category is picked.
     */
    String seq = "DESC", sort = "id", category = "-", IDcategory = "-";
    CharSequence[] categoryBy;
    LinearLayoutManager layoutManager;
    HomeImplement homeImplement;
    Location location;
    /**
     * Order matters: showDialogSorting maps each index to a sort key and direction, so reordering
     * this array changes what each label requests.
     */
    CharSequence[] sortBy = {"Newest", "Oldest", "Highest Price", "Lowest Price", "Nearest", "Longest"};
    /**
     * Read only by showProgress, so a load-more request made through homeImplement does not show
     * the pull-to-refresh spinner.
     */
    boolean isLoadMore = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_list_project);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initEmptyView();
        // Calls getExtras() with no null check, so the activity must be started with extras.
        // location stays null when the "location" extra is missing (no fix yet), and onFilter and
        // getData then send no coordinates.
        if (getIntent().getExtras().getParcelable("location") != null)
            location = getIntent().getExtras().getParcelable("location");
        title.setText("Projects");
        // This instance reports to the activity's own callbacks, and getData reuses it for
        // load-more.
        homeImplement = new HomeImplement(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        adapter = new ProjectsAdapter(R.layout.item_projects);
        projectsModelList = new ArrayList<>();
        // The adapter holds this same list object, which onFilter and showData later clear and
        // refill in place.
        adapter.setNewData(projectsModelList);
        sortText.setText("Newest");
        // The list was just created empty, so this branch always runs: the load-more listener is
        // registered but stays disabled until a full first page arrives.
        if (projectsModelList.size() < 10) {
            adapter.setEnableLoadMore(false);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Set before the request so that showProgress leaves the refresh spinner
                    // hidden while the footer loads.
                    isLoadMore = true;
                    getData();
                }
            }, recyclerView);
        }
        getCategory();
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position matches what is on screen
                // after pages are appended.
                ProjectsModel model = (ProjectsModel) adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(), ProjectDetailActivity.class).putExtra("model", model).putExtra("location", location));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.sortButton, R.id.filterButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sortButton:
                showDialogSorting();
                break;
        }
    }

    /**
     * Reloads from page 0 with the current filter and sort. The one-off callback clears the list
     * and refills it in place, then lets load-more ask for page 1 when the page was full.
     */
    private void onFilter() {
        page = 0;
        // A fresh HomeImplement with a one-off callback, so the first page lands here rather than
        // in the activity's refreshData or showData.
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void showMessage(BaseResponse message) {

            }

            @Override
            public void hideProgress() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void refreshData(Object o) {

            }

            @Override
            public void showData(Object o) {
                projectsModelList.clear();
                projectsModelList.addAll((List<ProjectsModel>) o);
                adapter.notifyDataSetChanged();
                // Load-more is allowed only after a full page: 10 or more items enable it, while 6
                // items, for example, leave the list closed at its end.
                adapter.setEnableLoadMore(projectsModelList.size() >= 10);
                adapter.loadMoreComplete();
                // The next load-more request then asks for page 1.
                page = 1;
            }
        }).getProjectsWithFilter(PreferenceUtils.getInstance(this).getActiveToken(""), Integer.toString(page), IDcategory, location == null ? "" : Double.toString(location.getLatitude()), location == null ? "" : Double.toString(location.getLongitude()), sort, seq, "");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load-more is turned off during the reload; a full first page turns it back on.
        adapter.setEnableLoadMore(false);
        isLoadMore = true;
        onFilter();
        // Restore state
        if (mListState != null)
            layoutManager.onRestoreInstanceState(mListState);
    }

    private void showDialogSorting() {
        new MaterialDialog.Builder(this)
                .items(sortBy)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        sortText.setText(text);
                        // Index to request: 0 is id DESC, 1 is id ASC, 2 and 3 are max_bid DESC
                        // and ASC, and 4 and 5 are nearby DESC and ASC. For example, picking
                        // "Lowest Price" (index 3) sends sort=max_bid and seq=ASC, then reloads
                        // from page 0.
                        if (which == 0) {
                            seq = "DESC";
                            sort = "id";
                            onFilter();
                        } else if (which == 1) {
                            seq = "ASC";
                            sort = "id";
                            onFilter();
                        } else if (which == 2) {
                            seq = "DESC";
                            sort = "max_bid";
                            onFilter();
                        } else if (which == 3) {
                            seq = "ASC";
                            sort = "max_bid";
                            onFilter();
                        } else if (which == 4) {
                            seq = "DESC";
                            sort = "nearby";
                            onFilter();
                        } else if (which == 5) {
                            seq = "ASC";
                            sort = "nearby";
                            onFilter();
                        }

                    }
                })
                .build()
                .show();
    }


    @Override
    public void onRefresh() {
        // Marks the request as a pull-to-refresh, so a later showProgress from homeImplement shows
        // the spinner. The reload itself shows the spinner through onFilter's own callback.
        isLoadMore = false;
        onFilter();
    }

    private void getData() {
        // Sends the current page, category id, sort key and direction. Latitude and longitude go
        // as empty strings when no location was passed in.
        homeImplement.getProjectsWithFilter(PreferenceUtils.getInstance(this).getActiveToken(""), Integer.toString(page), IDcategory, location == null ? "" : Double.toString(location.getLatitude()), location == null ? "" : Double.toString(location.getLongitude()), sort, seq, "");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save list state
        mListState = recyclerView.getLayoutManager().onSaveInstanceState();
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
        if (!isLoadMore) {
            // Posted, so setRefreshing runs from the view's message queue rather than directly
            // inside this call.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void showMessage(BaseResponse message) {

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
     * Load-more result. The page goes into a list of its own, so projectsModelList stays the
     * adapter's data. A page with fewer than 10 items (e.g. 7) ends load-more; 10 or more keeps it
     * going.
     */
    @Override
    public void refreshData(Object o) {
        page++;
        List<ProjectsModel> projectsModelList = new ArrayList<>();
        projectsModelList.addAll((List<ProjectsModel>) o);
        Log.d("refreshData: ", projectsModelList.size() + "");
        adapter.addData(projectsModelList);
        if (projectsModelList.size() < 10)
            adapter.loadMoreEnd();
        else
            adapter.loadMoreComplete();
    }

    @Override
    public void showData(Object o) {
        projectsModelList.clear();
        projectsModelList.addAll((List<ProjectsModel>) o);
        if (projectsModelList != null) {


            // Hands the same list back to the adapter and uses its size to decide load-more. For
            // example, 12 items turn load-more on and move page forward by one.
            adapter.setNewData(projectsModelList);
            if (projectsModelList.size() < 10) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
            page++;
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(notDataView);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result from a started activity reloads from the first page, whatever the
        // requestCode.
        if (resultCode == Activity.RESULT_OK) {
            page = 0;
            onFilter();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initEmptyView() {
        // Inflated against the list's parent to get layout params, but not attached; showData sets
        // it as the adapter's empty view. Tapping it runs a pull-to-refresh.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }

    /**
     * Loads the categories into the spinner once, and wires each spinner selection to a reload of
     * the list.
     */
    private void getCategory() {
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {

            }

            @Override
            public void showMessage(BaseResponse message) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void refreshData(Object o) {

            }

            @Override
            public void showData(Object o) {
                categoryModelList.clear();

                // Replaces the field with the returned list, so spinner position p maps to
                // categoryModelList.get(p - 1).
                categoryModelList = (List<CategoryModel>) o;
                // first entry is the "select category" placeholder
                String[] categories = new String[categoryModelList.size() + 1];

                categories[0] = getString(R.string.select_category);
                for (int i = 1; i < categories.length; i++) {
                    categories[i] = categoryModelList.get(i - 1).getName();
                }
                ArrayAdapter adapter = new ArrayAdapter(ListProjectActivity.this, android.R.layout.simple_spinner_dropdown_item, categories);
                spinnerCategory.setAdapter(adapter);
            }

        }).getCategory(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), true);
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the placeholder and resets the filter to "-". Position 2, for
                // example, selects categoryModelList.get(1) and sends its id. Either way the list
                // reloads from page 0.
                if (position > 0) {
                    category = categoryModelList.get(position - 1).getName();
                    IDcategory = categoryModelList.get(position - 1).getId();

                    onRefresh();
                } else {
                    category = "-";
                    IDcategory = "-";
                    onRefresh();
                }

                Log.d("onItemSelected: ", category + ", " + IDcategory);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
