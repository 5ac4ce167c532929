/*
 * Keeps the adapter's row list, inherited as mDatas, mutable and in step with the screen.
 * setNewData swaps all rows, loadMoreData appends a page, and clearData empties the list, each
 * followed by notifyDataSetChanged.
 */
package com.belvabex.butler;

import android.content.Context;

import com.belvabex.common.commonAdapter.RecycleCommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecycleCommonAdapter whose rows can be replaced (setNewData), extended by a next page
 * (loadMoreData) or emptied (clearData).
 */
public abstract class ButlerAdapter<T> extends RecycleCommonAdapter<T> {

    public ButlerAdapter(Context context, List<T> datas, int layoutId) {
        // A null list is swapped for a new ArrayList, so the later clear and addAll calls always
        // have a list to work on.
        super(context, datas == null ? new ArrayList<T>() : datas, layoutId);
    }

    public void setNewData(List<T> datas) {
        // The identity check matters: if the caller passes mDatas itself, clearing it first would
        // empty the source, and the addAll would restore nothing.
        if (datas != mDatas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
        notifyDataSetChanged();
    }

    public void loadMoreData(List<T> datas) {
        // A null or empty page changes nothing and skips the refresh.
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
