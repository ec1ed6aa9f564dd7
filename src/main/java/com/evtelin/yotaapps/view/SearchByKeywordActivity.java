/*
 * Shows a keyword search over services as a paged list, with sort and filter controls. A search
 * action, a sort choice, a filter result or a pull to refresh calls onRefresh, which starts again
 * from page 0. onRefresh builds the request from keyword, filterModel, sort and order, plus
 * the token and coordinates from PreferenceUtils, and hands it to HomeImplement. Results return
 * through the CallBackView methods: showData replaces the list, refreshData appends to it, and
 * each advances page. Scrolling to the last item while idle calls onLoadMore for the next page,
 * and initView must run before any request because it creates homeImplement and filterModel.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ListByCategoryAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.FilterModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.DensityUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchByKeywordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CallBackView {

    private int count = 20;
    /**
     * Zero-based page sent with each request; reset to 0 before a fresh query and incremented
     * after every delivered result.
     */
    private int page = 0;
    private final int group = 2;

    ListByCategoryAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the rows shown; showData passes it to the adapter with setNewData, and refreshData
     * appends to it and reports only the inserted range.
     */
    List<ServicesModel> servicesModelList = new ArrayList<>();
    HomeImplement homeImplement;
    LinearLayoutManager layoutManager;
    @BindView(R.id.floating_search_view)
    FloatingSearchView floatingSearchView;

    String keyword = "";
    View notDataView;

    /**
     * These defaults match the Newest entry of sortBy, so the first search is ordered by id
     * descending.
     */
    String sort = "id";
    String order = "DESC";

    FilterModel filterModel;

    /**
     * Labels are in dialog position order; showDialogSorting maps each position to a sort and
     * order pair.
     */
    CharSequence sortBy[] = {"Newest", "Oldest", "Highest Price", "Lowest Price"};

    int NEWEST = 0;
    int OLDEST = 1;
    int MINPRICE = 2;
    int MAXPRICE = 3;
    /**
     * Set by showDialogSorting to one of the constants above.
     */
    int SORTING;

    /**
     * Optional location from the launching intent, handed to the adapter when it is built.
     */
    Location location;

    /**
     * The filter screen receives the current filterModel under request code 100, and its result
     * comes back through onActivityResult.
     */
    @OnClick({R.id.sortButton, R.id.filterButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sortButton:
                showDialogSorting();
                break;
            case R.id.filterButton:
                Intent i = new Intent(this, FilterActivity.class);
                i.putExtra("code", 19);
                i.putExtra("model", filterModel);
                startActivityForResult(i, 100);
                break;
        }
    }

    private void showDialogSorting() {
        new MaterialDialog.Builder(this)
                .items(sortBy)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Every choice calls onRefresh, which restarts from page 0 because the new
                        // ordering makes earlier pages meaningless.
                        if (position == 0) {
                            SORTING = NEWEST;
                            sort = "id";
                            order = "DESC";
                            onRefresh();
                        } else if (position == 1) {
                            SORTING = OLDEST;
                            sort = "id";
                            order = "ASC";
                            onRefresh();
                        } else if (position == 2) {
                            SORTING = MAXPRICE;
                            sort = "min_price";
                            order = "DESC";
                            onRefresh();
                        } else if (position == 3) {
                            SORTING = MINPRICE;
                            sort = "max_price";
                            order = "ASC";
                            onRefresh();
                        }

                    }
                })
                .build()
                .show();
    }

    @Override
    public void onRefresh() {
        page = 0;
        // Converts the category list to an array for the request; an empty list gives a
        // zero-length array.
        String[] arrayCategoryID = new String[filterModel.getCategoryID().size()];
        arrayCategoryID = filterModel.getCategoryID().toArray(arrayCategoryID);

        // The radius string must parse as a number or parseDouble throws NumberFormatException;
        // with the default "5000" the division gives 50, sent as "50".
        double km = Double.parseDouble(filterModel.getRadius());
        long meter = Math.round(km / 100);
        // Coordinates are turned into strings by concatenating an empty string, and the current
        // page is sent as its decimal text.
        homeImplement.searchByKeyword(PreferenceUtils.getInstance(this).getActiveToken(""), Integer.toString(page), keyword, arrayCategoryID,
                PreferenceUtils.getInstance(getContext()).getLongitude("") + "", PreferenceUtils.getInstance(getContext()).getLatitude("") + "",
                Long.toString(meter), filterModel.getMinPrice(), filterModel.getMaxPrice(), filterModel.getGender(), sort, order, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showProgress() {
        // Posting defers the change to the view's message queue on the UI thread, so the presenter
        // can call this from any thread.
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

    @Override
    public void initPresenter() {

    }

    @Override
    public void showMessage(BaseResponse baseResponse) {

    }

    @Override
    public void refreshData(Object object) {
        // Appends a following page: with 20 rows shown and 20 new ones, the insert is reported at
        // positions 20 to 39, then page moves on.
        List<ServicesModel> newItems = (List<ServicesModel>) object;
        int position = servicesModelList.size();
        servicesModelList.addAll(newItems);
        adapter.notifyItemRangeInserted(position,
                newItems.size());
        page++;
    }

    @Override
    public void showData(Object object) {
        // Replaces the rows with a first page; an empty result clears the adapter and shows
        // notDataView, and page is still incremented so the next load asks for page 1.
        servicesModelList.clear();
        servicesModelList.addAll((List<ServicesModel>) object);
        if (servicesModelList != null) {
            if (servicesModelList.size() > 0) {
                adapter.setNewData(servicesModelList);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(notDataView);
            }
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    public void initView(Bundle bundle) {
        initEmptyView();
        // getExtras() must not be null; the location extra is optional and stays null when absent,
        // and it must be read before the adapter is built below.
        if (getIntent().getExtras().getParcelable("location") != null)
            location = getIntent().getExtras().getParcelable("location");
        homeImplement = new HomeImplement(this);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerViewScrollDetector());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        // Default filter: no categories, price 0 to 10000, gender "1", radius "5000"; onRefresh
        // uses these until the filter screen returns a new model.
        filterModel = new FilterModel();
        ArrayList<String> listCate = new ArrayList<String>();
        filterModel.setCategoryID(listCate);
        filterModel.setFilter(true);
        filterModel.setMinPrice("0");
        filterModel.setMaxPrice("10000");
        filterModel.setGender("1");
        filterModel.setRadius("5000");

        adapter = new ListByCategoryAdapter(R.layout.item_service, location);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the adapter's own data and opens its detail screen
                // with it.
                ServicesModel servicesModel = (ServicesModel) adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(), ServiceDetailActivity.class).putExtra("model", servicesModel));
            }
        });
        recyclerView.setAdapter(adapter);

        floatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
            }

            @Override
            public void onSearchAction(String query) {
                // Clears the rows and returns to page 0; an empty query only shows a toast and
                // sends no request.
                servicesModelList.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                keyword = query;
                if (keyword.equals("")) {
                    ToastUtils.showShort(getString(R.string.toast_input_keyword));
                } else {
                    onRefresh();
                }
            }
        });
    }

    /**
     * Fetches the next page with the same parameters as onRefresh, but skips while the refresh
     * indicator is showing, so no second request starts while showProgress is in effect.
     */
    public void onLoadMore() {
        if (!swipeRefreshLayout.isRefreshing()) {
            String[] arrayCategoryID = new String[filterModel.getCategoryID().size()];
            arrayCategoryID = filterModel.getCategoryID().toArray(arrayCategoryID);
            double km = Double.parseDouble(filterModel.getRadius());
            long meter = Math.round(km / 100);
            homeImplement.searchByKeyword(PreferenceUtils.getInstance(this).getActiveToken(""), Integer.toString(page), keyword, arrayCategoryID,
                    PreferenceUtils.getInstance(getContext()).getLongitude("") + "", PreferenceUtils.getInstance(getContext()).getLatitude("") + "",
                    Long.toString(meter), filterModel.getMinPrice(), filterModel.getMaxPrice(), filterModel.getGender(), sort, order, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK replaces the filter whatever the requestCode and reloads from page 0; a
        // cancelled filter screen keeps the old filter.
        if (resultCode == RESULT_OK) {
            filterModel = (FilterModel) data.getExtras().getSerializable("model");
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initEmptyView() {
        // Inflated against the list's parent without attaching it, so its layout params come from
        // that parent; tapping it calls onRefresh, which asks for the first page again.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        TextView tv = notDataView.findViewById(R.id.nodataTV);
        tv.setText(R.string.search_alert_not_found);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    /**
     * Drives paging: onScrolled tracks the last visible position, and onScrollStateChanged acts
     * only once scrolling stops.
     */
    class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
        private int mScrollThreshold;
        private int lastVisibleItem;

        public RecyclerViewScrollDetector() {
            mScrollThreshold = DensityUtils.dp2px(getApplicationContext(), 1);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // load the next page once scrolling stops at the last item
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == adapter.getItemCount()) {
                // With 20 rows, stopping with index 19 visible gives 19 + 1 == 20, so the next
                // page is requested.
                onLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Updated on every scroll so the idle check above sees the latest position.
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
    }
}
