/*
 * Shows a paged list of discussions for one service, which arrives as the "model" intent extra.
 * onRefresh sets page to 0 and asks HomeImplement for page "0". Results come back through this
 * activity's CallBackView methods: showProgress and hideProgress drive the swipe spinner, and
 * showData either replaces the list or hands later pages to refreshData. The inner scroll listener
 * calls onLoadMore when scrolling stops on the last row, and onLoadMore asks for the page number
 * held in page. The page field is shared by all of these steps and always means the index of the
 * next page to fetch.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.DiscussionAdapter2;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.DiscussModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AllServiceDiscussActivity extends BaseActivity implements CallBackView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    HomeImplement homeImplement;
    LinearLayoutManager layoutManager;
    ServicesModel servicesModel;
    DiscussionAdapter2 adapter;
    private int count = 20;
    /**
     * Counts the pages delivered since the last refresh, so it is also the next page index: 0
     * before any result, 1 after the first page, 2 after the second.
     */
    private int page = 0;
    private final int group = 2;

    /**
     * The same list object is handed to the adapter in initView, so it is changed in place and the
     * adapter is notified after each change.
     */
    List<DiscussModel> discussModelList = new ArrayList<>();


    @Override
    public void initContentView() {
        setContentView(R.layout.recycler_view_no_toolbar);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void showProgress() {
        // Posting to the view queues the spinner change on the UI thread, so it works whichever
        // thread the callback arrives on.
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
        // The size before appending is the first inserted position. For example, 20 existing items
        // plus a page of 20 notifies an insert starting at 20 with count 20.
        int mark = discussModelList.size();
        this.discussModelList.addAll((List<DiscussModel>) data);
        adapter.notifyItemRangeInserted(mark, discussModelList.size() - mark);
        // The counter advances even when the appended page is empty.
        page++;
    }

    @Override
    public void showData(Object data) {
        // The presenter hands every page here; a page after the first is appended.
        if (page > 0) {
            refreshData(data);
            return;
        }
        // A page-0 result replaces everything already shown, so a pull-to-refresh drops all
        // earlier pages.
        discussModelList.clear();
        this.discussModelList.addAll((List<DiscussModel>) data);
        adapter.notifyDataSetChanged();
        // After a refresh (which requests page "0") page becomes 1, the next page to fetch.
        page++;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The intent must carry a serializable ServicesModel under "model", and its id chooses
        // which discussions are fetched.
        servicesModel = (ServicesModel) getIntent().getExtras().getSerializable("model");
        homeImplement = new HomeImplement(this);
        // Starts loading page 0 as soon as the screen is built.
        onRefresh();
        layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.recyclerView.getContext(),
                layoutManager.getOrientation());
        // Pull-to-refresh and load-more both end up calling HomeImplement, with this activity as
        // the callback.
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.recyclerView.addOnScrollListener(new RecyclerViewScrollDetector());
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscussionAdapter2(this, discussModelList);
        this.recyclerView.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        // Resetting page before the request makes the coming showData take the replace branch
        // rather than the append branch.
        page = 0;
        homeImplement.getDiscussion(PreferenceUtils.getInstance(this).getActiveToken(""), "0", servicesModel.getId());
    }

    public void onLoadMore() {
        // Skipped while the swipe spinner is showing, so a load-more is not sent on top of a
        // request that showProgress has marked as running.
        if (!this.swipeRefreshLayout.isRefreshing()) {
            // Requests the page after the last one delivered. For example, page "2" is requested
            // once pages 0 and 1 have arrived.
            homeImplement.getDiscussion(PreferenceUtils.getInstance(this).getActiveToken(""), String.valueOf(page), servicesModel.getId());
        }
    }


    /**
     * Watches scrolling to find out when the last row of the list is on screen.
     */
    class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
        private int lastVisibleItem;
        private int mScrollThreshold;

        RecyclerViewScrollDetector() {
            this.mScrollThreshold = DensityUtils.dp2px(AllServiceDiscussActivity.this.getApplicationContext(), 1.0F);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The condition lastVisibleItem + 1 == item count means the final row is visible, for
            // example position 19 of 20 items. It is checked only when scrolling settles to idle,
            // so each fling sends at most one request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == AllServiceDiscussActivity.this.adapter.getItemCount()) {
                AllServiceDiscussActivity.this.onLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Refreshed on every scroll event, and it stays at 0 until the first one arrives.
            lastVisibleItem = AllServiceDiscussActivity.this.layoutManager.findLastVisibleItemPosition();
        }
    }
}
