/*
 * Shows every service category in a three-column grid and opens ServicesByCategoryActivity for the
 * tapped one, passing along the location this screen was started with. All setup happens in
 * initContentView: layout and binding, then the list, the pull-to-refresh hook and the two
 * placeholder views, and finally the first fetch. Each fetch calls HomeImplement.getCategory with
 * the stored token. A non-empty result replaces the grid data, an empty list shows the no-data
 * view, and a failure shows the error view.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.CategoryAllAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

public class CategoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Placeholders set as the adapter's empty view: notDataView after an empty result, errorView
     * after a failed request; tapping either retries the fetch.
     */
    private View errorView, notDataView;
    /**
     * Optional; it stays null when the starting intent has no location, and item taps pass it on
     * unchanged.
     */
    Location location;

    @Override
    public void initContentView() {
        setContentView(R.layout.recycler_view_refresh_toolbar);
        ButterKnife.bind(this);
        title.setText(getString(R.string.addservice_category));
        // The intent must carry an extras bundle, because getExtras() is dereferenced before the
        // location key is checked.
        if (getIntent().getExtras().getParcelable("location") != null) {
            location = getIntent().getExtras().getParcelable("location");
        }

        // Order matters: the adapter must exist before getCategory's callbacks use it, and the
        // placeholder views must exist before a response can select one.
        initRecyclerView();
        initSwipeRefresh();
        initEmptyView();
        getCategory();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {


    }

    private void getCategory() {
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void hideProgress() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void showData(Object data) {
                List<CategoryModel> categoryModels = (List<CategoryModel>) data;
                // A null result leaves the grid untouched. A non-empty list replaces the data, and
                // an empty one swaps in the no-data view.
                if (categoryModels != null) {
                    if (categoryModels.size() > 0) {
                        baseQuickAdapter.setNewData(categoryModels);

                    } else {
                        baseQuickAdapter.setEmptyView(notDataView);

                    }
                    baseQuickAdapter.notifyDataSetChanged();
                }
                swipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void refreshData(Object data) {

            }

            // On failure the error view replaces the list, the spinner stops and pull-to-refresh
            // is turned off until a fetch succeeds, so retries come from tapping the error view.
            @Override
            public void showMessage(BaseResponse data) {
                baseQuickAdapter.setEmptyView(errorView);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (swipeRefreshLayout.isEnabled()) {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        }).getCategory(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), false);
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initEmptyView() {
        // The list's parent is given only to resolve layout parameters; the view is not attached
        // to it.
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
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));

        baseQuickAdapter = new CategoryAllAdapter(R.layout.item_category_grid);

        baseQuickAdapter.openLoadAnimation();//第一次展示动画

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @SuppressWarnings("unchecked")
            @Override

            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the CategoryModel list
                // from the last successful fetch.
                CategoryModel categoryModel = (CategoryModel)adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(), ServicesByCategoryActivity.class).putExtra("model", categoryModel).putExtra("location",location));
            }

        });

        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * Called by the pull gesture and by taps on either placeholder; it turns off load-more and
     * fetches the full list again.
     */
    @Override
    public void onRefresh() {
        baseQuickAdapter.setEnableLoadMore(false);
        getCategory();
    }

}
