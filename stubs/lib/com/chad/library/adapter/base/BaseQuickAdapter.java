/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base.BaseQuickAdapter):
 * a RecyclerView.Adapter that inflates one item layout, binds each item through
 * convert(BaseViewHolder, T), and offers a header view, a load-more row and item clicks.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the list as an optional header at position 0, the data items shifted by
 * getHeaderViewsCount(), and one trailing load-more row that isLoadMore() adds only when
 * openLoadMore has set a page size, a load-more listener is set, loading is enabled and at least
 * pageSize items are held; binding that row asks the listener once, and asks again only after
 * setNewData or notifyDataChangedAfterLoadMore clears the in-progress flag.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected static final int HEADER_VIEW = 0x00000111;
    protected static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private View mHeaderView;
    private View mLoadingView;
    private int pageSize = -1;
    private boolean mNextLoadEnable;
    private boolean mLoadingMoreEnable;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position + getHeaderViewsCount());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderViewsCount());
    }

    public void setHeaderView(View header) {
        this.mHeaderView = header;
        notifyDataSetChanged();
    }

    /** The same one header as setHeaderView. */
    public void addHeaderView(View header) {
        setHeaderView(header);
    }

    public int getHeaderViewsCount() {
        return mHeaderView == null ? 0 : 1;
    }

    /** Shows the load-more row once a page of pageSize items is listed and enable is true. */
    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        this.mNextLoadEnable = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
    }

    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && pageSize != -1 && mRequestLoadMoreListener != null
                && mData.size() >= pageSize;
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + mData.size() + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return HEADER_VIEW;
        }
        if (position == mData.size() + getHeaderViewsCount()) {
            return LOADING_VIEW;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == HEADER_VIEW) {
            detach(mHeaderView);
            return new BaseViewHolder(mHeaderView);
        }
        if (viewType == LOADING_VIEW) {
            if (mLoadingView == null) {
                FrameLayout frame = new FrameLayout(mContext);
                ProgressBar progressBar = new ProgressBar(mContext);
                frame.addView(progressBar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                frame.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mLoadingView = frame;
            }
            detach(mLoadingView);
            return new BaseViewHolder(mLoadingView);
        }
        final BaseViewHolder holder = new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeaderViewsCount());
                }
            }
        });
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            if (isLoadMore() && !mLoadingMoreEnable) {
                mLoadingMoreEnable = true;
                // Asked after this layout pass, so the listener may change the data at once.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                });
            }
            return;
        }
        convert(holder, mData.get(position - getHeaderViewsCount()));
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
