/*
 * Lists the services the user has taken as a buyer and refreshes them on every resume or
 * pull-to-refresh. onRefresh turns the current FILTER into a status string for
 * HomeImplement.onGetChatAsBuyer, and the reply comes back through the CallBackView methods,
 * mainly showData. Tapping an item opens a different screen depending on its status. Long-pressing
 * an item with status "7" or "1" offers to delete it. FILTER is shared state: the sort dialog
 * writes it and onRefresh reads it.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.ChatAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.serviceprocess.ChatBuyerActivity;
import com.evtelin.yotaapps.view.serviceprocess.DoneServiceBuyerActivity;
import com.evtelin.yotaapps.view.serviceprocess.ResultServiceProblemUserActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceChatAsBuyerFragment extends BaseFragment implements CallBackView, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.filterText) CustomTextView filterText;

    HomeImplement homeImplement;
    ChatAdapter adapter;
    List<ServiceTakenModel> servicesModelList = new ArrayList<>();
    View notDataView;
    LinearLayoutManager layoutManager;
    Location location;

    /**
     * Holds one of the int constants below. initView starts it at ALL.
     */
    int FILTER;
    /**
     * Labels matched to filter values by their position, in showDialogSorting.
     */
    CharSequence[] sortBy = new CharSequence[] { "All", "Waiting Confirmation", "On Going", "Done", "Problem Requested", "Problem On Going", "Give Review", "Problem Done" };
    /**
     * The positive constants are the same numbers sent as status strings in onRefresh and compared
     * against item statuses in the click handlers. ALL sends an empty status.
     */
    int ALL = -1;
    int WAITING_ACCEPTED = 1;
    int ONGOING = 2;
    int PROBLEM_REQ = 4;
    int PROBLEM_ONGOING = 5;
    int DONE = 3;
    int DONE_WAITING = 6;
    int NEW_REQUEST = 7;
    int PROBLEM_DONE = 8;

    public static ServiceChatAsBuyerFragment newInstance() {
        Bundle args = new Bundle();
        ServiceChatAsBuyerFragment fragment = new ServiceChatAsBuyerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list_chat_service;
    }

    /**
     * Each pick sets FILTER, shows the picked label in filterText and fetches again right away.
     */
    private void showDialogSorting() {
        new MaterialDialog.Builder(getActivity())

                .items(sortBy)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            FILTER = ALL;
                            filterText.setText(text);
                            onRefresh();
                        } else if (which == 1) {
                            FILTER = WAITING_ACCEPTED;
                            filterText.setText(text);
                            onRefresh();
                        } else if (which == 2) {
                            FILTER = ONGOING;
                            filterText.setText(text);
                            onRefresh();
                        } else if (which == 3) {
                            FILTER = DONE;
                            filterText.setText(text);
                            onRefresh();
                        } else if (which == 4) {
                            FILTER = PROBLEM_REQ;
                            filterText.setText(text);
                            onRefresh();
                        } else if (which == 5) {
                            FILTER = PROBLEM_ONGOING;
                            filterText.setText(text);
                            onRefresh();
                        }else if (which == 6) {
                            FILTER = DONE_WAITING;
                            filterText.setText(text);
                            onRefresh();
                        }else if (which == 7) {
                            FILTER = PROBLEM_DONE;
                            filterText.setText(text);
                            onRefresh();
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onRefresh() {
        // Example: FILTER == ONGOING (2) sends the status "2" with the stored token, which falls
        // back to "" when none is stored. A FILTER value not covered by these branches sends no
        // request.
        if (FILTER == ALL) {
            homeImplement.onGetChatAsBuyer(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),"");
        } else if (FILTER == WAITING_ACCEPTED) {
            homeImplement.onGetChatAsBuyer(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),"1");
        }else if (FILTER == ONGOING) {
            homeImplement.onGetChatAsBuyer(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),"2");
        }else if (FILTER == PROBLEM_REQ) {
            homeImplement.onGetChatAsBuyer(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),"4");
        }else if (FILTER == PROBLEM_ONGOING) {
            homeImplement.onGetChatAsBuyer(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),"5");
        } else if (FILTER == DONE) {
            homeImplement.onGetChatAsBuyer(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),"3");
        } else if (FILTER == DONE_WAITING) {
            homeImplement.onGetChatAsBuyer(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),"6");
        } else if (FILTER == PROBLEM_DONE) {
            homeImplement.onGetChatAsBuyer(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),"8");
        }
    }

    @OnClick(R.id.filterLL)
    public void onFilter() {
        showDialogSorting();
    }
    @Override
    public void showProgress() {
        // Posting puts the change on the view's message queue, so this can be called from any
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
    public void showData(Object result) {
        // The result is cast unchecked to List<ServiceTakenModel>. The list is cleared and
        // refilled in place, so the adapter and the long-press handler keep sharing the same list
        // object.
        servicesModelList.clear();
        servicesModelList.addAll((List<ServiceTakenModel>) result);
        if (servicesModelList != null) {

            if (servicesModelList.size() > 0) {
                adapter.setNewData(servicesModelList);
            } else {
                // With no rows, the adapter data is set to null and the empty view is shown.
                // Tapping that empty view triggers onRefresh.
                adapter.setNewData(null);

                adapter.setEmptyView(notDataView);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData(Object result) {

    }

    @Override
    public void showMessage(BaseResponse baseResponse) {

    }

    @Override
    public void initView() {
        // The empty view is created first, and FILTER is set before onResume calls onRefresh.
        // homeImplement is created here with this fragment as its callback, so it exists before
        // the first refresh.
        initEmptyView();
        FILTER = ALL;
        homeImplement = new HomeImplement(this);
        layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(R.layout.item_service_taken_chat,true);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status "3" (DONE) opens DoneServiceBuyerActivity with the whole model. Status
                // "5" or "8" (problem on going or problem done) opens
                // ResultServiceProblemUserActivity with only the id. Every other status opens the
                // buyer chat.
                ServiceTakenModel model = (ServiceTakenModel) adapter.getData().get(position);
                if (model.getStatus().equals("3")) {
                    startActivity(new Intent(getActivity(), DoneServiceBuyerActivity.class).putExtra("model", model));
                }else if(model.getStatus().equals("5") || model.getStatus().equals("8")) {
                    startActivity(new Intent(getActivity(), ResultServiceProblemUserActivity.class).putExtra("id", model.getId()));
                }  else {
                    Intent myIntent = new Intent(getActivity(), ChatBuyerActivity.class);
                    myIntent.putExtra("model", model);
                    startActivity(myIntent);
                }

            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final ServiceTakenModel item = servicesModelList.get(position);
                // Deletion is offered only for statuses "7" (NEW_REQUEST) and "1"
                // (WAITING_ACCEPTED). Other items show no dialog.
                if (item.getStatus().equals("7") || item.getStatus().equals("1")) {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.delete_service)
                            .autoDismiss(false)

                            .positiveColor(Color.RED)
                            .positiveText(R.string.delete_text)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull final MaterialDialog confirmDialog, @NonNull DialogAction action) {
                                    // The delete request uses a callback that ignores every
                                    // response. The row is removed from the local list right after
                                    // the call, without waiting for the server's result.
                                    new HomeImplement(new CallBackView() {
                                        @Override
                                        public void showProgress() {

                                        }

                                        @Override
                                        public void hideProgress() {

                                        }

                                        @Override
                                        public void showData(Object result) {

                                        }

                                        @Override
                                        public void refreshData(Object result) {

                                        }

                                        @Override
                                        public void showMessage(BaseResponse baseResponse) {

                                        }
                                    }).deleteServiceTaken(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),item.getId());
                                    servicesModelList.remove(position);
                                    adapter.notifyDataSetChanged();
                                    confirmDialog.dismiss();
                                }
                            })
                            .negativeText(R.string.no_text)
                            .negativeColor(Color.BLACK)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction action) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    return true;
                }
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, using whatever FILTER was last chosen.
        onRefresh();
    }



    private void initEmptyView() {
        // The recycler's parent is passed so layout parameters are resolved, but with attachToRoot
        // false the view is not added to it. The adapter shows this view when the list is empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
}
