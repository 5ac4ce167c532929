/*
 * RecyclerView adapter base with one optional header row ahead of the data. Rows below headerCount
 * get TYPE_HEADER and are served by the single header view; the other rows create holders from
 * mLayoutId and are filled by convert with the header offset removed. Example: with a header and
 * three items, getItemCount is 4, and adapter position 2 reaches convert as data index 1.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 通用适配器：子类在 convert 中给条目赋值。可设置一个头部视图（第一行），
 * convert 收到的 position 为数据下标（不含头部）。
 */
public abstract class RecycleCommonAdapter<T> extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_ITEM = 0;

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    private View headerView;

    public RecycleCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(RecycleCommonViewHolder holder, T item, int position);

    /** 设置头部视图，显示在第一行 */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // A header's presence shifts every position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so it is detached from any earlier parent before
            // the holder reuses it.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // The width fills the list and the height wraps the header's content.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecycleCommonViewHolder(headerView);
        }
        return RecycleCommonViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header view is filled by whoever supplied it, so there is nothing to convert.
            return;
        }
        int dataPosition = position - headerCount();
        convert(holder, mDatas.get(dataPosition), dataPosition);
    }

    @Override
    public int getItemCount() {
        return headerCount() + (mDatas == null ? 0 : mDatas.size());
    }
}
