/*
 * Shows a paged list of reviews for the service passed as the "model" intent extra, using
 * HomeImplement.getReview. A pull-to-refresh sets page to 0 and fetches page "0". Responses return
 * through the CallBackView methods: the spinner is toggled in showProgress and hideProgress, and
 * showData replaces the list on the first page and appends through refreshData afterwards. When
 * scrolling comes to rest on the last row, the inner listener calls onLoadMore, which requests the
 * page number stored in page. That counter is the shared state tying the refresh, append and
 * scroll paths together.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ReviewAdapter2;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ReviewModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AllServiceReviewActivity extends BaseActivity implements CallBackView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    HomeImplement homeImplement;
    LinearLayoutManager layoutManager;
    ReviewAdapter2 adapter;
    ServicesModel servicesModel;
    private int count = 20;
    /**
     * Holds how many pages have arrived since the last refresh, and therefore which page to
     * request next: 0, then 1 after the first result, and so on.
     */
    private int page = 0;
    private final int group = 2;

    /**
     * Passed by reference to ReviewAdapter2 in initView, then modified in place, with a notify
     * call following each change.
     */
    List<ReviewModel> reviewModelList = new ArrayList<>();


    @Override
    public void initContentView() {
        setContentView(R.layout.recycler_view_no_toolbar);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void showProgress() {
        // View.post runs the change on the UI thread regardless of which thread delivered the
        // callback.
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
    public void showMessage(BaseResponse response) {

    }

    @Override
    public void refreshData(Object data) {
        // The old size marks where the new rows start. For example, with 40 items and a page of 20
        // arriving, the insert is reported at 40 with count 20.
        int mark = reviewModelList.size();
        this.reviewModelList.addAll((List<ReviewModel>) data);
        adapter.notifyItemRangeInserted(mark, reviewModelList.size() - mark);
        // The counter goes up even for a page with no items.
        page++;
    }

    @Override
    public void showData(Object data) {
        // The presenter hands every page here; a page after the first is appended.
        if (page > 0) {
            refreshData(data);
            return;
        }
        // A first-page result discards every loaded page and shows only the fresh one.
        reviewModelList.clear();
        this.reviewModelList.addAll((List<ReviewModel>) data);
        adapter.notifyDataSetChanged();
        // The refresh asks for page "0", so page becomes 1, the next page to fetch.
        page++;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Requires a ServicesModel extra named "model"; its id scopes the review request.
        servicesModel = (ServicesModel) getIntent().getExtras().getSerializable("model");
        homeImplement = new HomeImplement(this);
        // The first fetch starts here, while the screen is being built.
        onRefresh();
        layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.recyclerView.getContext(),
                layoutManager.getOrientation());
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.recyclerView.addOnScrollListener(new RecyclerViewScrollDetector());
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.recyclerView.setLayoutManager(layoutManager);
        adapter = new ReviewAdapter2(this, reviewModelList);
        this.recyclerView.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        // Because page goes back to 0 first, the response takes the replace branch in showData.
        page = 0;
        homeImplement.getReview(PreferenceUtils.getInstance(this).getActiveToken(""), "0", servicesModel.getId());
    }

    public void onLoadMore() {
        // No request is sent while the spinner is up, so load-more cannot overlap a request
        // already showing progress.
        if (!this.swipeRefreshLayout.isRefreshing()) {
            // Asks for the next undelivered page. For example, "1" is requested after only page 0
            // has arrived.
            homeImplement.getReview(PreferenceUtils.getInstance(this).getActiveToken(""), String.valueOf(page), servicesModel.getId());
        }
    }


    /**
     * Listens to scrolling to detect when the bottom of the list is reached.
     */
    class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
        private int lastVisibleItem;
        private int mScrollThreshold;

        RecyclerViewScrollDetector() {
            this.mScrollThreshold = DensityUtils.dp2px(AllServiceReviewActivity.this.getApplicationContext(), 1.0F);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The last row is visible when lastVisibleItem + 1 equals the item count, for example
            // position 9 of 10 items. The check runs only on the idle state, not on every frame of
            // the scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == AllServiceReviewActivity.this.adapter.getItemCount()) {
                AllServiceReviewActivity.this.onLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Holds the last visible position from the most recent scroll event, and 0 before any
            // scroll.
            lastVisibleItem = AllServiceReviewActivity.this.layoutManager.findLastVisibleItemPosition();
        }
    }
}
