/*
 * Lets the user tick several categories in a list and returns the ticked ones to the caller.
 * onRefresh runs once from initView and again on each pull; it loads categories through
 * HomeImplement.getCategory and installs a fresh MultipleCategoryAdapter. Row taps flip each
 * model's checked flag and keep the static counter in step with it. The select button copies the
 * ticked models into a new list and finishes with it as a RESULT_OK extra named list, but the
 * counter, not the list, decides whether anything counts as selected.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.adapter.MultipleCategoryAdapter;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    MultipleCategoryAdapter adapter;
    /**
     * Number of rows currently ticked, raised and lowered by onItemClick. Because it is static,
     * every instance of this activity shares it; each new list of categories sets it back to 0.
     */
    public static int checked = 0;
    ArrayList<CategoryModel> selectedCategory = new ArrayList<>();
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initContentView() {
        setContentView(R.layout.list_view);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
        title.setText(getString(R.string.select_category));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.okBT)
    public void onClick() {
        checkCategory();
    }

    /**
     * With at least one tick, walks the adapter's options in order and copies the name and id of
     * each checked one into a new CategoryModel, so the returned objects carry nothing else. With
     * none, or before the categories have come, it shows a toast and the screen stays open.
     */
    private void checkCategory() {
        selectedCategory = new ArrayList<CategoryModel>();
        selectedCategory.clear();
        List<CategoryModel> optionList = adapter == null ? null : adapter.optionList;
        try {
            if (checked < 1 || optionList == null) {
                ToastUtils.showShort(getString(R.string.select_category));
            } else {
                for (int i = 0; i < optionList.size(); i++) {
                    CategoryModel singleOption = optionList.get(i);
                    if (singleOption.isChecked()) {
                        CategoryModel item = new CategoryModel();
                        item.setName(singleOption.getName());
                        item.setId(singleOption.getId());
                        selectedCategory.add(item);
                    }

                }
                Intent intent = new Intent();
                intent.putExtra("list", selectedCategory);
                setResult(RESULT_OK, intent);
                finish();
            }
            Log.d("category", "checMultiplekAnswer: " + selectedCategory.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The model flag, the row checkbox and the counter change together. For example, ticking rows
     * 0 and 2 makes checked 2; tapping row 0 again drops it to 1 and clears both its flag and its
     * box.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryModel option = (CategoryModel) parent.getItemAtPosition(position);
        CheckBox checkBox = view.findViewById(R.id.checkbox);

        if (option.isChecked()) {
            checked -= 1;
            checkBox.setChecked(false);
            option.setChecked(false);
        } else {
            checked += 1;
            checkBox.setChecked(true);
            option.setChecked(true);
        }
    }

    @Override
    public void onRefresh() {
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                // Spinner changes are posted to the refresh layout's message queue rather than
                // applied at once. They therefore run after UI work already queued, such as the
                // first layout pass when this is called from initView.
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

            @SuppressWarnings("unchecked")
            @Override
            public void showData(Object data) {
                // Each load builds a new adapter from the returned list, so ticks held in the
                // previous list's models are no longer shown, and the counter starts again.
                ArrayList<CategoryModel> category = (ArrayList<CategoryModel>) data;
                adapter = new MultipleCategoryAdapter(getApplicationContext(), category);
                checked = 0;
                listView.setAdapter(adapter);
            }

            @Override
            public void refreshData(Object data) {

            }

            @Override
            public void showMessage(BaseResponse data) {

            }
        }).getCategory(PreferenceUtils.getInstance(this).getActiveToken(""), false);
    }
}
