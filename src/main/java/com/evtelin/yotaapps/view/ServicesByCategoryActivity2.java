/*
 * Shows the services of one category, passed in the intent extras as "model", in a paged list with
 * swipe-refresh and load-more. initContentView binds the views and reads the category, and
 * initView builds the list and asks HomeImplement for page mPage. Replies come back through the
 * CallBackView methods: showData replaces the list, refreshData appends a page and showMessage
 * puts up a retry view. mPage is the page index shared by these paths: retry and refresh reset it
 * to 0, and each load-more raises it by one before asking. Swipe-refresh starts disabled and is
 * turned on only in refreshData.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ListByCategoryAdapter2;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Another category list. Load-more requests the next page after a fixed delay, and refreshData
 * appends it.
 */
public class ServicesByCategoryActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CallBackView, BaseQuickAdapter.RequestLoadMoreListener {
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

    HomeImplement homeImplement;

    CharSequence sortBy[] = {"Newest", "Oldest", "Highest Price", "Lowest Price"};
    private static final int TOTAL_COUNTER = 6;
    /**
     * errorView is shown by showMessage and notDataView by showData; tapping either reloads page 0
     * through onRequestAgain.
     */
    private View errorView,notDataView;

    BaseQuickAdapter baseQuickAdapter;
    private int delayMillis = 1000;

    Location location;

    /**
     * mPage is the page index sent to getServices as text; mCurrentCounter is the adapter's item
     * count after the latest append.
     */
    int mCurrentCounter = 0, mPage=0;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_service_by_category);
        // Binding must follow setContentView so the views can be found, and location,
        // categoryModel and homeImplement must be set here before initView's initRecyclerView and
        // getServices read them.
        ButterKnife.bind(this);
        categoryModel = (CategoryModel) getIntent().getExtras().getSerializable("model");
        if(getIntent().getExtras().getParcelable("location") != null) {
            location = getIntent().getExtras().getParcelable("location");
        }
        title.setText(categoryModel.getName());
        // HomeImplement reports back to this activity through its CallBackView methods.
        homeImplement = new HomeImplement(this);
    }

    @OnClick({R.id.sortButton, R.id.filterButton})
    public void onViewClicked(View view) {
        // Only the sort button has a case, so a filter click matches nothing and does nothing
        // here.
        switch (view.getId()) {
            case R.id.sortButton:
                showDialogSorting();
                break;
        }
    }

    private void showDialogSorting() {
        new MaterialDialog.Builder(this)
                .items(sortBy)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                    }
                })
                .build()
                .show();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onRefresh() {
        baseQuickAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        onRequestAgain();

    }

    @Override
    public void showMessage(BaseResponse baseResponse) {
        // The error view replaces the list, the spinner stops, and swipe-refresh stays off until
        // refreshData turns it back on.
        baseQuickAdapter.setEmptyView(errorView);
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        if (swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setEnabled(false);
        }
    }


    @Override
    public void showProgress() {
        // The view's post runs this on the UI thread, after work already queued there.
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
     * Appends a page that onLoadMoreRequested asked for; an empty page ends load-more.
     */
    @Override
    public void refreshData(Object o) {
        // Example: with 20 items shown and a 20-item page, mCurrentCounter becomes 40 and
        // loadMoreComplete lets the adapter ask again; an empty page leaves 20 and loadMoreEnd
        // stops further requests.
        baseQuickAdapter.addData((List<ServicesModel>) o);
        mCurrentCounter = baseQuickAdapter.getData().size();
        if (((List<ServicesModel>) o).isEmpty()) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        // The first append is the point where pull-to-refresh becomes usable.
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showData(Object o) {
        // The reply replaces the whole list, whatever mPage is.
        servicesModelList.clear();
        servicesModelList.addAll((List<ServicesModel>) o);
        if (servicesModelList != null) {
            baseQuickAdapter.setNewData(servicesModelList);
        } else {
            baseQuickAdapter.setEmptyView(notDataView);
        }
        // Turns load-more back on after onRefresh switched it off; swipe-refresh is left as it
        // was.
        if (!baseQuickAdapter.isLoadMoreEnable()) {
            baseQuickAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The empty and error views need recyclerView bound, and the adapter must exist before the
        // first reply reaches showData or refreshData.
        initSwipeRefresh();
        initEmptyView();

        initRecyclerView();

        getServices();
    }

    private void getServices(){
        // The page index goes as text, so mPage 2 sends "2", together with the category id read in
        // initContentView.
        homeImplement.getServices(PreferenceUtils.getInstance(this).getActiveToken(""),
                String.valueOf(mPage),categoryModel.getId());
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext().getApplicationContext()));
        baseQuickAdapter = new ListByCategoryAdapter2(R.layout.item_service, location);
        baseQuickAdapter.openLoadAnimation();
        // The activity itself answers load-more requests, in onLoadMoreRequested.
        baseQuickAdapter.setOnLoadMoreListener(this);

        // Taps are caught by a touch listener on the RecyclerView and open ServiceDetailActivity
        // with the tapped ServicesModel.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServicesModel servicesModel = (ServicesModel) adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(), ServiceDetailActivity.class)
                        .putExtra("model", servicesModel));
            }
        });

        recyclerView.setAdapter(baseQuickAdapter);
        mCurrentCounter = baseQuickAdapter.getData().size();
    }

    private void initEmptyView(){
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter attaches them as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequestAgain();
            }
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequestAgain();
            }
        });
    }

    /**
     * Retry and refresh load the first page again.
     */
    private void onRequestAgain(){
        // After a retry or refresh, the next load-more asks for page 1 again.
        mPage = 0;
        getServices();
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Starts off, so the list can't be pulled to refresh before a page has been appended.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe-refresh is off while the delayed request is pending, so a pull cannot reset mPage
        // in between.
        swipeRefreshLayout.setEnabled(false);
        // The next page is requested after delayMillis (1 s); refreshData appends it.
        recyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // mPage rises only when the request is actually sent; after page 0, the first
                // load-more asks for "1".
                mPage = mPage + 1;
                getServices();
            }
        }, delayMillis);
    }
}
