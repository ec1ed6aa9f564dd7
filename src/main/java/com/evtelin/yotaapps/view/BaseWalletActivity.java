/*
 * Wallet screen that combines a pull-to-refresh transaction history with a balance header that is
 * reloaded on every resume. The homeImplement field reports back to the activity itself, so its
 * progress drives the swipe spinner and its data fills the history adapter. getBalance instead
 * builds a fresh HomeImplement with an anonymous callback that swaps a progress bar for the
 * balance block and writes three dollar amounts from a USDWalletModel. The two withdraw buttons
 * open PaymentWitdrawActivity with a "type" extra: "2" for revenue and "1" for topup.
 */
package com.evtelin.yotaapps.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.HistoryTransactionAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.HistoryModel;
import com.evtelin.yotaapps.model.USDWalletModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class BaseWalletActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CallBackView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title)
    CustomTextView title;
    LinearLayoutManager layoutManager;
    HomeImplement homeImplement;
    /**
     * Inflated once in initEmptyView and shown when the history comes back empty. Tapping it runs
     * onRefresh again.
     */
    View notDataView;
    Context context;
    /**
     * Declared as the BaseQuickAdapter base type but holds a HistoryTransactionAdapter, and it is
     * replaced with new data on each result.
     */
    BaseQuickAdapter adapter;
    List<HistoryModel> historyModelList = new ArrayList<>();
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.baseLL)
    LinearLayout baseLL;
    @BindView(R.id.balanceTV)
    CustomTextView balanceTV;
    @BindView(R.id.balanceRevenueTV)
    CustomTextView balanceRevenueTV;
    @BindView(R.id.balanceTopupTV)
    CustomTextView balanceTopupTV;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_base_wallet);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showMessage(BaseResponse response) {
    }

    @Override
    public void refreshData(Object data) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflating the empty view needs the bound recyclerView's parent, which exists by the time
        // initView runs.
        initEmptyView();
        title.setText(getString(R.string.detail_wallet));
        context = this;
        homeImplement = new HomeImplement(this);
        onRefresh();
        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new HistoryTransactionAdapter(R.layout.item_history_wallet);
        // Turns on BaseQuickAdapter's item load animation.
        adapter.openLoadAnimation();
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched on every resume, including the first start and each return from
        // another screen.
        getBalance();
    }


    public void getBalance() {
        // The total stays hidden until a balance response makes it visible again.
        balanceTV.setVisibility(View.GONE);
        // A separate HomeImplement with its own callback means balance progress and errors touch
        // only the header, never the swipe spinner or the history list. A new one is built on each
        // call.
        HomeImplement implement = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                // While loading, the progress bar takes the place of the whole balance block.
                progressBar.setVisibility(View.VISIBLE);
                baseLL.setVisibility(View.GONE);
            }

            @Override
            public void hideProgress() {
                progressBar.setVisibility(View.GONE);
                baseLL.setVisibility(View.VISIBLE);
            }

            @Override
            public void showMessage(BaseResponse response) {
                // Shows the response's message as a long toast.
                Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void refreshData(Object data) {


            }

            @Override
            public void showData(Object data) {
                USDWalletModel model = (USDWalletModel) data;
                balanceTV.setVisibility(View.VISIBLE);
                balanceRevenueTV.setVisibility(View.VISIBLE);
                balanceTopupTV.setVisibility(View.VISIBLE);
                // The total is formatted directly, but the revenue and topup values arrive as
                // strings and go through Double.parseDouble. A non-numeric string throws
                // NumberFormatException, and null throws NullPointerException.
                balanceTV.setText("$ " + UIUtils.dollarCurrency(model.getTotalBalance()));
                balanceRevenueTV.setText("$ " + UIUtils.dollarCurrency(Double.parseDouble(model.getWallet_revenue())));
                balanceTopupTV.setText("$ " + UIUtils.dollarCurrency(Double.parseDouble(model.getWallet_topup())));
            }


        });
        implement.getUSDWallet(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""));
    }


    @Override
    public void onRefresh() {
        // The history request takes only the active token and has no paging, so each refresh
        // reloads the whole list.
        homeImplement.getTransaction(PreferenceUtils.getInstance(this).getActiveToken(""));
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
        this.historyModelList.clear();
        this.historyModelList.addAll((List<HistoryModel>) data);
        if (historyModelList != null) {
            // A non-empty list goes to the adapter. Zero transactions clears the adapter and shows
            // notDataView, which can be tapped to reload.
            if (historyModelList.size() > 0) {
                adapter.setNewData(historyModelList);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(notDataView);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initEmptyView() {
        // Passing the parent with attachToRoot false gives the view the right layout params
        // without adding it. The adapter shows it later.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWalletActivity.this.onRefresh();
            }
        });
    }


    /**
     * Both ids are wired to this method by the binding class. Any other id falls through the
     * switch and starts nothing.
     */
    @OnClick({R.id.withdrawalRevenueTV, R.id.withdrawTopupTV})
    public void onViewClicked(View view) {
        Intent i = null;
        switch (view.getId()) {
            case R.id.withdrawalRevenueTV:
                i = new Intent(this, PaymentWitdrawActivity.class);
                i.putExtra("type", "2");// 2 revenue
                startActivity(i);
                break;
            case R.id.withdrawTopupTV:
                i = new Intent(this, PaymentWitdrawActivity.class);
                // "1" selects the topup wallet.
                i.putExtra("type", "1");
                startActivity(i);
                break;
        }
    }
}
