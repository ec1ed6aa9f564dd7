/*
 * Shows a pull-to-refresh list of countries and hands the one the user taps back to the calling
 * activity. initContentView sets the layout, binds the views, and attaches a linear layout manager
 * and a divider to the list. A swipe triggers onRefresh, which asks implement for the countries
 * using the stored active token. The answers come back through the CallBackView methods:
 * showProgress and hideProgress drive the refresh spinner, and showData turns the list into a
 * CountryAdapter. A tap puts the chosen CountryModel under the "country" extra with RESULT_OK and
 * closes the screen.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.CountryAdapter;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CountryModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

public class PickCountryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CallBackView {
    LinearLayoutManager layoutManager;
    LoginRegisterImplement implement;
    CountryAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title)
    CustomTextView title;

    @Override
    public void onRefresh() {
        // An empty string is the default passed to getActiveToken. The country list does not come
        // back from this call; it arrives later through showData.
        implement.getCountry(PreferenceUtils.getInstance(PickCountryActivity.this).getActiveToken(""));
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.recycler_view_refresh_toolbar);
        ButterKnife.bind(this);

        title.setText(R.string.toolbar_country);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        // The divider takes the layout manager's orientation, which is vertical for a default
        // LinearLayoutManager, so lines are drawn between rows.
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onRefresh();
    }

    @Override
    public void initPresenter() {
        implement = new LoginRegisterImplement(this);
    }

    @Override
    public void showMessage(BaseResponse message) {
    }

    @Override
    public void refreshData(Object data) {
    }

    @Override
    public void showProgress() {
        // Posting puts the change on the view's UI-thread queue, so the spinner is updated after
        // any pending layout of the view.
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
        // data must be a List of CountryModel. The cast to List is checked here, but the element
        // type is only checked when items are read. Each call builds a new adapter, which replaces
        // the whole previous list.
        List<CountryModel> models = (List<CountryModel>) data;
        adapter = new CountryAdapter(this, models, new CountryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CountryModel model) {
                Intent intent = new Intent();
                // putExtra needs CountryModel to be Parcelable or Serializable to accept it as a
                // value.
                intent.putExtra("country", model);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);

    }
}
