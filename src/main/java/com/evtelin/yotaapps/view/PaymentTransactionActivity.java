/*
 * Shows two pages, a summary and a transaction list, in a swipeable pager with matching tabs. Both
 * pages receive the same integer "code" read from the launching intent. initView needs the bound
 * tabLayout and viewPager and an intent that carries extras.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.MyViewPagerAdapter;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.view.fragment.SummaryFragment;
import com.evtelin.yotaapps.view.fragment.TransactionFragment;

public class PaymentTransactionActivity extends BaseActivity {


  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;


  int code;

  @Override
  public void initContentView() {
    setContentView(R.layout.activity_payment_transaction);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // getExtras() must not be null here. If the "code" key is absent, getInt yields 0, which is
    // the value the wallet screen passes anyway.
    code = getIntent().getExtras().getInt("code");

    Fragment frags[] = new Fragment[2];

    SummaryFragment summaryFragment = new SummaryFragment();
    // One Bundle instance is handed to both fragments, so each sees the same "code".
    Bundle arg = new Bundle();
    arg.putInt("code", code);
    summaryFragment.setArguments(arg);
    TransactionFragment transactionFragment = new TransactionFragment();
    transactionFragment.setArguments(arg);

    // The array index decides the page order, so the summary comes first and the transactions
    // second.
    frags[0] = summaryFragment;
    frags[1] = transactionFragment;

    MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
    myViewPagerAdapter.setFragment(frags);

    viewPager.setAdapter(myViewPagerAdapter);
    // Must follow setAdapter, because the tabs are built from the pages the adapter already
    // reports.
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  public void initPresenter() {

  }
}
