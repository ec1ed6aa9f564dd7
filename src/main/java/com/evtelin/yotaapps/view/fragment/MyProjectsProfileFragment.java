/*
 * Shows a member's projects in a vertical, divided list and opens another screen when a row is
 * tapped. newInstance stores the page and member id as arguments, and managerArguments reads them
 * back. initView builds the adapter over projectModelList and loads the data, and onResume loads
 * it again. Each load creates a HomeImplement with a callback that replaces the shared list's
 * contents in place and then notifies the adapter.
 */
package com.evtelin.yotaapps.view.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.MyProjectsAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ProjectsModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.view.EditProjectActivity;
import com.evtelin.yotaapps.view.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyProjectsProfileFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    MyProjectsAdapter adapter;
    List<ProjectsModel> projectModelList = new ArrayList<>();
    int page;
    String idMember;
    static String memberID = "";
    /**
     * The values travel in the arguments Bundle so the fragment still has them after the system
     * recreates it.
     */
    public static MyProjectsProfileFragment newInstance(int page, String idMember) {
        Bundle args = new Bundle();
        MyProjectsProfileFragment fragment = new MyProjectsProfileFragment();
        args.putInt("page", page);
        args.putString("idMember",idMember);
        fragment.setArguments(args);
        return fragment;
    }

@Override
public void initView() {
    layoutManager = new LinearLayoutManager(getActivity());
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
            layoutManager.getOrientation());
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setLayoutManager(layoutManager);
    // The lambda captures page, so what a tap does is fixed by the arguments; for any page other
    // than 20 or 21 a tap does nothing.
    adapter = new MyProjectsAdapter(idMember,getActivity(), page, projectModelList, model -> {
        // page 21 opens the editor, with the project's own place as its location; page 20 the
        // read-only detail view
        if (page == 21) {
            Location location = new Location("");
            location.setLatitude(Double.parseDouble(model.getLatitude()));
            location.setLongitude(Double.parseDouble(model.getLongitude()));
            startActivity(new Intent(getActivity(), EditProjectActivity.class).putExtra("model", model).putExtra("location", location));
        } else if (page == 20) {
            startActivity(new Intent(getActivity(), ProjectDetailActivity.class).putExtra("model", model));
        }
    });
    recyclerView.setAdapter(adapter);
    setData();
}

@Override
public int getLayoutRes() {
    return R.layout.fragment_my_project;
}

@Override
protected void managerArguments() {
    Bundle bundle = getArguments();
    page = bundle.getInt("page", 0);
    // Missing keys fall back to page 0 and member id "0".
    idMember = bundle.getString("idMember","0");
}

@Override
public void onResume() {
    super.onResume();
    setData();
}
    /**
     * Loads the projects for idMember with the stored active token, or an empty string if there is
     * none. Only showData changes the list, so every other callback leaves the current rows as
     * they are.
     */
    public void setData() {
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showData(Object data) {
                // The list is cleared and refilled rather than replaced because the adapter holds
                // this same list object. data is assumed to be a List; any other type throws
                // ClassCastException.
                projectModelList.clear();
                projectModelList.addAll((List) data);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse res) {

            }
        }).getProjects(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),"0",idMember);
    }
    /**
     * memberID is static, so this value is shared by every instance of the fragment.
     */
    public void setMemberID(String memberId) {
        memberID = memberId;
    }
}
