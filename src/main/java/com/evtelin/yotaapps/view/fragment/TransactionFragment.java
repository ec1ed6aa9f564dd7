/*
 * Lists the member's payments (services paid for and top ups) from getPaymentActivity with the
 * stored token. An empty answer shows the empty view, and a tap on it or a pull asks again.
 */
package com.evtelin.yotaapps.view.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.PaymentTransactionAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.PaymentModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionFragment extends BaseFragment implements CallBackView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager layoutManager;
    HomeImplement homeImplement;
    View notDataView;
    BaseQuickAdapter adapter;
    List<PaymentModel> paymentModelList = new ArrayList<>();

    public TransactionFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_view_no_toolbar;
    }

    @Override
    public void initView() {
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        homeImplement = new HomeImplement(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        adapter = new PaymentTransactionAdapter(R.layout.item_payment_transaction);
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        homeImplement.getPaymentActivity(PreferenceUtils.getInstance(getActivity()).getActiveToken(""));
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showData(Object data) {
        paymentModelList.clear();
        paymentModelList.addAll((List<PaymentModel>) data);
        if (paymentModelList.size() > 0) {
            adapter.setNewData(paymentModelList);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(notDataView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData(Object data) {

    }

    @Override
    public void showMessage(BaseResponse baseResponse) {

    }

    @Override
    protected void managerArguments() {

    }
}
