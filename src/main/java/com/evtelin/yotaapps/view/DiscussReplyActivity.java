/*
 * Lists the replies of a discussion that the launching screen passes in as a serializable
 * ArrayList under the "model" extra. initView reads that list, sets up a vertical RecyclerView
 * with divider lines, and gives the list to a quick adapter. The adapter renders each reply with
 * the item_discuss layout. The rows are display-only, because the reply action on each row is
 * hidden.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.DiscussModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.ArrayList;

public class DiscussReplyActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager layoutManager;
    /**
     * Starts empty but is replaced by the intent's list in initView.
     */
    ArrayList<DiscussModel.RepliesModel> repliesModel = new ArrayList<>();
    BaseQuickAdapter adapter;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.recycler_view_refresh_toolbar);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The unchecked cast relies on the caller putting an ArrayList of RepliesModel under
        // "model".
        repliesModel = (ArrayList<DiscussModel.RepliesModel>) getIntent().getExtras().getSerializable("model");

        layoutManager = new LinearLayoutManager(this);
        // The divider follows the layout manager's orientation, which is vertical by default, so
        // the lines sit between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscussionReplyAdapter(R.layout.item_discuss);
        adapter.setNewData(repliesModel);

        recyclerView.setAdapter(adapter);

        title.setText(getString(R.string.toolbar_discuss_reply));
    }

    private class DiscussionReplyAdapter extends BaseQuickAdapter<DiscussModel.RepliesModel, BaseViewHolder> {

        public DiscussionReplyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscussModel.RepliesModel item) {
            helper.setText(R.id.messageTV, item.getMessage())
                    .setText(R.id.userNameTV, item.getName());
            helper.getView(R.id.replyTV).setVisibility(View.GONE);
            helper.setText(R.id.timeTV, TimeUtils.convertDateNames(item.getDateTime()));
        }
    }
}
