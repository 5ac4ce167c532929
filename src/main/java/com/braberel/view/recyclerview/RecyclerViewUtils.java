package com.braberel.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header views of a RecyclerView whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /**
     * Puts header above the rows, once: a header already shown is left where it is. Nothing
     * happens for any other adapter.
     */
    public static void setHeaderView(RecyclerView recyclerView, View header) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter wrapper = (HeaderAndFooterRecyclerViewAdapter) adapter;
        if (!wrapper.hasHeaderView(header)) {
            wrapper.addHeaderView(header);
        }
    }
}
