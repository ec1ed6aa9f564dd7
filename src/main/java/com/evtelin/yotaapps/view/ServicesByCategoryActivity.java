package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ListByCategoryAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.FilterModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one category's services in pages, with sorting, filtering and pull-to-refresh; it is also
 * the CallBackView for homeImplement's paged sort requests.
 */
public class ServicesByCategoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CallBackView {
    /**
     * count is the nominal page size. A reply with fewer than count - 10 items (under 10 when
     * count is 20) is treated as the last page. page is the next page index to request, and
     * onFilter resets it to 0.
     */
    private int count = 20, page =0;
    private final int group=2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title)
    CustomTextView title;

    CategoryModel categoryModel;
    List<ServicesModel> servicesModelList = new ArrayList<>();
    ListByCategoryAdapter adapter;

    FilterModel filterModel;
    /**
     * These hold the sort field and direction sent by onFilter. The sort dialog changes them
     * together with SORTING.
     */
    String sort="id", order="DESC";

    HomeImplement homeImplement;

    LinearLayoutManager layoutManager;

    View notDataView;
    Location location;
    Parcelable mListState;
    String LIST_STATE_KEY;

    /**
     * The array order must match the positions handled in showDialogSorting. Position 2 is
     * "Highest Price" and position 3 is "Lowest Price".
     */
    CharSequence sortBy[] = {"Newest", "Oldest", "Highest Price", "Lowest Price"};
    /**
     * MINPRICE is 2 and MAXPRICE is 3, but showDialogSorting maps position 2 to MAXPRICE and
     * position 3 to MINPRICE. SORTING names the choice; sort and order carry it to the requests.
     */
    int NEWEST = 0, OLDEST = 1, MINPRICE = 2, MAXPRICE = 3, SORTING;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_service_by_category);
    }

    @OnClick({R.id.sortButton, R.id.filterButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sortButton:
                showDialogSorting();
                break;
            case R.id.filterButton:
                // Request code 100 and the "model" extra carry the current filter to
                // FilterActivity. onActivityResult reads the edited filter back from that same
                // key.
                startActivityForResult(new Intent(this, FilterActivity.class)
                        .putExtra("code", 16)
                        .putExtra("categoryID", categoryModel.getId())
                        .putExtra("model", filterModel), 100);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load-more is turned off before a fresh first-page reload, so a scroll cannot ask for a
        // later page while the list is being replaced.
        adapter.setEnableLoadMore(false);
        // isLoadMore is set to true so that showProgress on this activity skips the refresh
        // spinner during the resume reload.
        isLoadMore=true;
        onFilter();
        // The saved scroll position is restored after the reload is started. onFilter's callback
        // refreshes the data later, so the position may be applied to the old list.
        if (mListState != null) {
            layoutManager.onRestoreInstanceState(mListState);
        }
    }

    private void showDialogSorting() {
        new MaterialDialog.Builder(this)
                .items(sortBy)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Every branch calls onFilter, so a new sort always reloads from page 0
                        // with the current filter.
                        if (position == 0) {
                            SORTING = NEWEST;
                            sort="id";
                            order="DESC";
                            onFilter();
                        } else if (position == 1) {
                            SORTING = OLDEST;
                            sort="id";
                            order="ASC";
                            onFilter();
                        } else if (position == 2) {
                            SORTING = MAXPRICE;
                            sort="min_price";
                            order="DESC";
                            onFilter();
                        } else if (position == 3) {
                            SORTING = MINPRICE;
                            sort="max_price";
                            order="ASC";
                            onFilter();
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onRefresh() {
        // With isLoadMore false, showProgress shows the refresh spinner for a pull-to-refresh.
        isLoadMore=false;
        onFilter();
    }


    /**
     * Asks for the page at index page, with the filter, sort and order, through the given
     * presenter: load-more asks for the next page through homeImplement, onFilter for the first
     * through a callback of its own. The results come back through showData, which hands later
     * pages to refreshData to be appended.
     */
    private void getData(HomeImplement presenter){
        String[] arrayCategoryID = new String[filterModel.getCategoryID().size()];
        arrayCategoryID = filterModel.getCategoryID().toArray(arrayCategoryID);
        // getRadius must parse as a number, or Double.valueOf throws. For example, 500000 / 100
        // rounds to 5000, which is the value sent.
        double radius = Double.valueOf(filterModel.getRadius());
        long radius1 = Math.round(radius/100);
        presenter.getServiceByFilter(PreferenceUtils.getInstance(this).getActiveToken(""),
                Integer.toString(page), arrayCategoryID, PreferenceUtils.getInstance(getContext()).getLongitude("")+ "",
                PreferenceUtils.getInstance(getContext()).getLatitude("")+"", Long.toString(radius1),
                filterModel.getMinPrice(), filterModel.getMaxPrice(), filterModel.getGender(),
                sort, order, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // The layout manager state is captured so that onResume can restore the scroll position
        // after the list reloads.
        mListState = recyclerView.getLayoutManager().onSaveInstanceState();
        state.putParcelable(LIST_STATE_KEY, mListState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        if (state != null) {
            mListState = state.getParcelable(LIST_STATE_KEY);
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * When this is true, showProgress does not show the spinner, because the adapter's load-more
     * footer already shows progress.
     */
    boolean isLoadMore = false;
    @Override
    public void showProgress() {
        if(!isLoadMore) {
            // setRefreshing is posted so it runs after the layout has been laid out. Calling it
            // directly before layout may not show the spinner.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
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
    public void showMessage(BaseResponse baseResponse) {

    }

    /**
     * Handles an appended page from load-more. page is advanced before the append, so the next
     * request asks for the following page.
     */
    @Override
    public void refreshData(Object o) {
        page++;
        // A new list is made on each call so that the appended page stays separate from earlier
        // data passed to the adapter; the field keeps the adapter's list.
        List<ServicesModel> servicesModelList = new ArrayList<>();
        servicesModelList.addAll((List<ServicesModel>) o);
        Log.d("refreshData: ", servicesModelList.size()+"");
        adapter.addData(servicesModelList);
        // An empty or short page (fewer than count - 10 items) ends load-more. A fuller page lets
        // another request happen.
        if (servicesModelList.size() < count - 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Replaces the list with the first page; the presenter hands later pages here too, and they go
     * on to refreshData. servicesModelList is never null below, so the empty-view branch is never
     * reached.
     */
    @Override
    public void showData(Object o) {
        if (page > 0) {
            refreshData(o);
            return;
        }
        servicesModelList.clear();
        servicesModelList.addAll((List<ServicesModel>) o);
        if (servicesModelList != null) {
            adapter.setNewData(servicesModelList);
            if(servicesModelList.size() < count-10){
                adapter.setEnableLoadMore(false);
            }else{
                adapter.setEnableLoadMore(true);
            }
            page++;
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initEmptyView();
        // The "model" extra must be present. A missing extra or missing extras cause a
        // NullPointerException here. "location" is optional.
        categoryModel = (CategoryModel) getIntent().getExtras().getSerializable("model");
        if(getIntent().getExtras().getParcelable("location") != null) {
            location = getIntent().getExtras().getParcelable("location");
        }
        // These are the default filter values sent by onFilter before the user edits anything.
        // Radius is stored as a string, so for example 500000 becomes 5000 after division by 100.
        filterModel = new FilterModel();
        filterModel.setFilter(true);
        filterModel.setMinPrice("0");
        filterModel.setMaxPrice("10000");
        filterModel.setGender("1");
        filterModel.setRadius("500000");
        List<String> categoryID = new ArrayList<>();
        categoryID.add(categoryModel.getId());
        filterModel.setCategoryID(categoryID);

        title.setText(categoryModel.getName());
        homeImplement = new HomeImplement(this);

        // SORTING is set to NEWEST before the list exists, matching the default sort and order,
        // id descending, until the user picks another sort.
        SORTING = NEWEST;
        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));

        adapter = new ListByCategoryAdapter(R.layout.item_service, location);
        servicesModelList = new ArrayList<>();
        adapter.setNewData(servicesModelList);
        // The list is always empty at this point, so this branch always runs. It keeps load-more
        // disabled and registers the listener that fetches further pages through getData.
        if (servicesModelList.size() < count - 10) {
            adapter.setEnableLoadMore(false);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isLoadMore = true;
                    getData(homeImplement);
                }
            }, recyclerView);

        }
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data list, so position must index that
                // list and not servicesModelList.
                ServicesModel servicesModel = (ServicesModel) adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(), ServiceDetailActivity.class)
                        .putExtra("model", servicesModel));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            // The data is read only on RESULT_OK. On cancel the filter stays unchanged and nothing
            // reloads.
            filterModel = (FilterModel) data.getExtras().getSerializable("model");
            page=0;
            onFilter();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads page 0 using the filter, sort and order. A separate HomeImplement delivers the
     * results to a local callback, which hands them to showData.
     */
    private void onFilter(){
        page=0;
        getData(new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                // These calls are not posted, unlike the activity's own showProgress and
                // hideProgress.
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void hideProgress() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }

            @Override
            public void refreshData(Object o) {

            }

            @Override
            public void showData(Object o) {
                // showData replaces the list and sets the load-more state and the next page. This
                // is always the first page, also when an earlier reload's reply has moved page on
                // (a filter result and the resume after it both reload).
                page = 0;
                ServicesByCategoryActivity.this.showData(o);
            }
        }));
    }

    private void initEmptyView() {
        // The view is inflated with the RecyclerView's parent only for its layout params, using
        // attachToRoot false. The adapter attaches it later when it is shown as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
