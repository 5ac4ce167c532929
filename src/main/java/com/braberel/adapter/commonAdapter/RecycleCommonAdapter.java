/*
 * Base RecyclerView adapter whose optional header takes adapter position 0. Every other position
 * is shifted down by the header count before the item is looked up and passed to convert. Header
 * holders wrap the header view itself and are never bound. Item holders are given the header count
 * so their position-reporting tap can subtract it.
 */
package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter for one item layout: the subclass fills each item in convert. An
 * optional header view goes above the items; convert still gets the item's own position.
 */
public abstract class RecycleCommonAdapter<T> extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private static final int TYPE_HEADER = 1;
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

    /** 换上新的数据并刷新。 */
    public void setNewData(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while a header view is set; with no header,
        // every position is an item.
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecycleCommonViewHolder(headerView);
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new RecycleCommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header, adapter position 3 maps to data index 2; without one, it maps to
        // 3.
        int index = position - headerCount();
        holder.headerCount = headerCount();
        convert(holder, mDatas.get(index), index);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so when a header is set the adapter still shows that header
        // on its own.
        return (mDatas == null ? 0 : mDatas.size()) + headerCount();
    }
}
