// Stand-in for BaseRecyclerViewAdapterHelper 2.x, not served at a version the sources can use:
// a RecyclerView adapter over a list of items, one layout per row, with item and child clicks,
// an empty view, footer views below the rows, load more at the end of the list and an alpha-in
// animation.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM_VIEW = 0;
    private static final int EMPTY_VIEW = 0x555;
    private static final int LOADING_VIEW = 0x222;
    private static final int FOOTER_VIEW = 0x333;
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private FrameLayout mEmptyLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = true;
    private int mLoadState = LOAD_IDLE;
    private boolean mOpenAnimation;
    private int mLastAnimatedPosition = -1;
    private RecyclerView mRecyclerView;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Shows this list (kept, not copied); null shows an empty one. Load more may run again.
     */
    public void setNewData(List<T> data) {
        // Unlike the library's 2.x setNewData, which also turns load more back on when a load-more
        // listener is set, this stub leaves the enabled flag as it was.
        mData = data == null ? new ArrayList<T>() : data;
        mLoadState = LOAD_IDLE;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, mData.size() - start);
        }
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    /**
     * Shown in place of the rows while the list is empty.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * Shown below the rows, in the order added, while the list is not showing its empty view.
     */
    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void openLoadAnimation() {
        mOpenAnimation = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * The listener is asked for more when the row after the last item comes into view, while load
     * more is enabled and the list is not empty.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /**
     * The recyclerView argument is ignored here, whereas the library keeps it as the adapter's
     * RecyclerView when none is set yet.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The adapter learns its RecyclerView when it is set on it.
        setOnLoadMoreListener(listener);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(mData.size() + getFooterLayoutCount());
        } else if (before == 0 && after == 1) {
            mLoadState = LOAD_IDLE;
            notifyItemInserted(mData.size() + getFooterLayoutCount());
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /**
     * This page has come; the next one may be asked for.
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadState = LOAD_IDLE;
        notifyItemChanged(mData.size() + getFooterLayoutCount());
    }

    /**
     * There is nothing more to load; the end row says so.
     */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadState = LOAD_END;
        notifyItemChanged(mData.size() + getFooterLayoutCount());
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return 1;
        }
        return mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        if (position < mData.size()) {
            return ITEM_VIEW;
        }
        return position == mData.size() && getFooterLayoutCount() == 1 ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            return (K) new BaseViewHolder(mEmptyLayout);
        }
        if (viewType == FOOTER_VIEW) {
            if (mFooterLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            return (K) new BaseViewHolder(mFooterLayout);
        }
        if (viewType == LOADING_VIEW) {
            // The load-more row here is a bare TextView whose text shows the state; the library
            // inflates its own load-more layout.
            TextView loadMoreView = new TextView(mContext);
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            loadMoreView.setPadding(padding, padding, padding, padding);
            loadMoreView.setGravity(Gravity.CENTER);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(loadMoreView);
        }
        // Every item holder here is a plain BaseViewHolder cast to K, whereas the library builds a
        // holder of the subclass K itself.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == ITEM_VIEW) {
            convert(holder, mData.get(position));
        } else if (viewType == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(mLoadState == LOAD_END ? "No more data" : "Loading…");
            if (mLoadState == LOAD_IDLE) {
                mLoadState = LOAD_LOADING;
                // Asked after this layout pass, so the listener may change the data.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRequestLoadMoreListener != null) {
                            mRequestLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mOpenAnimation && holder.getItemViewType() == ITEM_VIEW && position > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastAnimatedPosition = position;
        }
    }

    void onItemChildClick(View view, int position) {
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }
}
