/*
 * Lists the reviews of one service and reports their count to the hosting screen. initView takes
 * the service from the activity's intent, creates a HomeImplement presenter that calls back into
 * this fragment, and requests the reviews. showData refills the adapter's list in place, redraws
 * it, and passes the new size to the host's setTitleTab.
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
import com.evtelin.yotaapps.adapter.ReviewAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ReviewModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.view.AllServiceReviewActivity;
import com.evtelin.yotaapps.view.ServiceDetailActivity;
import com.evtelin.yotaapps.view.SubmittedServiceDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ListReviewFragment extends BaseFragment implements CallBackView, SwipeRefreshLayout.OnRefreshListener {
    private int count = 20;
    private int page = 0;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private final int group=2;
    BaseQuickAdapter adapter;
    LinearLayoutManager layoutManager;
    List<ReviewModel> reviewModelList=new ArrayList<>();
    HomeImplement homeImplement;
    ServicesModel servicesModel;

    /**
     * The model is stored in the arguments under "model", but initView reads the service from the
     * activity's intent, so the activity's intent must carry it as well.
     */
    public static ListReviewFragment newInstance(ServicesModel model) {
        Bundle args = new Bundle();

        ListReviewFragment fragment = new ListReviewFragment();
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_view_no_toolbar;
    }

    @Override
    public void showProgress() {
        // Posted so the indicator change runs on the UI thread after pending layout.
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
        // Refilled in place because the adapter has held this exact list object since initView.
        // The count goes to the host's tab title, on ServiceDetailActivity or
        // SubmittedServiceDetailActivity; an empty result reports 0.
        reviewModelList.clear();
        reviewModelList.addAll( (List<ReviewModel>) data);
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof SubmittedServiceDetailActivity)
            ((SubmittedServiceDetailActivity)getActivity()).setTitleTab(reviewModelList.size());
        else
            ((ServiceDetailActivity)getActivity()).setTitleTab(reviewModelList.size());
    }

    @Override
    public void showMessage(BaseResponse baseResponse) {

    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void refreshData(Object data) {

    }

    @Override
    public void onRefresh() {
        // Always asks for page "0" with the service's id; nothing here advances page.
        homeImplement.getReview(PreferenceUtils.getInstance(getActivity()).getActiveToken(""), "0",servicesModel.getId());

    }

    @Override
    public void initView() {
        // With the pull gesture off and no onResume reload, reviews load only from the onRefresh
        // call in initView.
        swipeRefreshLayout.setEnabled(false);
        servicesModel= (ServicesModel) getActivity().getIntent().getExtras().getSerializable("model");
        // Created before onRefresh, which uses homeImplement.
        homeImplement=new HomeImplement(this);
        onRefresh();
        layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReviewAdapter(R.layout.item_review);
        adapter.setNewData(reviewModelList);


        // The footer click opens AllServiceReviewActivity with the same service under "model".
        adapter.addFooterView(getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllServiceReviewActivity.class).putExtra("model", servicesModel));
            }
        }));
        recyclerView.setAdapter(adapter);
    }
    /**
     * Inflated against the recycler's parent for layout params only; the listener is set before it
     * is returned, and the adapter shows it below the rows.
     */
    private View getFooterView(View.OnClickListener clickListener) {
        View view = this.getLayoutInflater().inflate(R.layout.footer_seemore, (ViewGroup)recyclerView.getParent(), false);
        view.setOnClickListener(clickListener);
        return view;
    }

}
