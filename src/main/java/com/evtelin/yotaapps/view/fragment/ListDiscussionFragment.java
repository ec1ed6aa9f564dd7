/*
 * Shows the discussions for one service as a list and opens reply screens from it. initView reads
 * the service from the hosting activity's intent, builds a HomeImplement presenter with this
 * fragment as its callback, and requests the data. The presenter reports back through
 * showProgress, hideProgress and showData, and showData refills the list the adapter already
 * holds. Tapping a row opens its replies, tapping a child view opens a reply form, and onResume
 * reloads so the list reflects changes made in those screens.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.DiscussionAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.DiscussModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.view.AddDiscussActivity;
import com.evtelin.yotaapps.view.AllServiceDiscussActivity;
import com.evtelin.yotaapps.view.DiscussReplyActivity;

import java.util.ArrayList;
import java.util.List;

public class ListDiscussionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,CallBackView {

    private int count = 20;
    private int page = 0;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private final int group=2;
    BaseQuickAdapter adapter;
    LinearLayoutManager layoutManager;
    List<DiscussModel> discussModelList=new ArrayList<>();
    HomeImplement homeImplement;
    ServicesModel servicesModel;
    public static ListDiscussionFragment newInstance(String url) {
        Bundle args = new Bundle();

        ListDiscussionFragment fragment = new ListDiscussionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_view_no_toolbar;
    }

    @Override
    public void showProgress() {
        // Posting queues the change on the view's message queue, so it runs on the UI thread after
        // pending layout, whichever thread calls showProgress.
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
    public void showData(Object data) {

            // Emptied and refilled in place rather than replaced, because initView gave the
            // adapter this same list object; notifyDataSetChanged then redraws every row. data
            // is expected to be a List of DiscussModel.
            discussModelList.clear();
            discussModelList.addAll( (List<DiscussModel>) data);
            adapter.notifyDataSetChanged();

    }

    @Override
    public void showMessage(BaseResponse baseResponse) {

    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void onRefresh() {
        // Requests with the stored active token, page "0" and the service's id, so every refresh
        // asks for the same first page. The result comes back through the CallBackView methods.
        homeImplement.getDiscussion(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "0",servicesModel.getId());

    }

    @Override
    public void refreshData(Object data) {

    }

    @Override
    public void initView() {
        // Turns off the pull gesture, so the layout serves only as a loading indicator driven by
        // showProgress and hideProgress.
        swipeRefreshLayout.setEnabled(false);
        // Precondition: the hosting activity's intent must carry a Serializable ServicesModel
        // under "model"; this fragment's own arguments are not read.
        servicesModel= (ServicesModel) getActivity().getIntent().getExtras().getSerializable("model");
        // Must be built before onRefresh, which dereferences homeImplement.
        homeImplement=new HomeImplement(this);
        onRefresh();
        layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscussionAdapter(R.layout.item_discuss);
        adapter.setNewData(discussModelList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DiscussModel discussModel= (DiscussModel) adapter.getItem(position);
                // Only the tapped item's replies are passed on, as a Serializable extra under
                // "model".
                ArrayList<DiscussModel.RepliesModel> repliesModelList=discussModel.getRepliesModelList();
                startActivity(new Intent(getActivity(),DiscussReplyActivity.class).putExtra("model",repliesModelList));


            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DiscussModel discussModel= (DiscussModel) adapter.getItem(position);

                // Opens the form in reply mode with the whole DiscussModel and request code 1;
                // onResume reloads the list on return.
                startActivityForResult(new Intent(getActivity(),AddDiscussActivity.class).putExtra("isReply",true).putExtra("model",discussModel),1);
            }
        });
        adapter.addFooterView(getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer click opens the full discussion list for the same service, passed as
                // "model".
                startActivity(new Intent(getActivity(), AllServiceDiscussActivity.class).putExtra("model", servicesModel));
            }
        }));
        recyclerView.setAdapter(adapter);
    }
    /**
     * Inflates footer_seemore against the recycler's parent only to get matching layout params.
     * attachToRoot is false, so the view comes back with its click listener already set, for the
     * adapter to show below the rows.
     */
    private View getFooterView(View.OnClickListener clickListener) {
        View view = this.getLayoutInflater().inflate(R.layout.footer_seemore, (ViewGroup)recyclerView.getParent(), false);
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including returns from the reply and reply-form screens opened
        // above.
        super.onResume();
        onRefresh();
    }
}
