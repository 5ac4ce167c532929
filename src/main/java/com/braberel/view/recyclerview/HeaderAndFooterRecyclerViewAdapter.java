/*
 * Positions run headers first, then the inner adapter's rows shifted by the header count, then
 * footers. Header and footer views get view types made from two negative bases plus their index,
 * which onCreateViewHolder maps back to the views. Every other type goes to the inner adapter. An
 * observer forwards the inner adapter's events with positions moved past the headers, while header
 * or footer edits and adapter swaps refresh everything. Header and footer holders are never
 * recycled and span every column of a staggered grid.
 */
package com.braberel.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows header views above its rows and footer views below
 * them. Changes of the inner adapter are passed on, moved by the number of headers.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of headers and footers: the base plus the view's index. */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    /**
     * Footer types start halfway up from MIN_VALUE, which leaves the range below them for header
     * types.
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;

    /**
     * The inner adapter reports positions counted from its first row, so each ranged event is
     * shifted by the current header count.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With two headers, an inner change at position 3 becomes adapter position 5.
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are not shifted; they trigger a full refresh instead.
            notifyDataSetChanged();
        }
    };

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        setAdapter(innerAdapter);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            // The old adapter is unregistered first, so its events stop reaching this wrapper.
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        // The adapter must not be null; the constructor goes through here as well.
        innerAdapter.registerAdapterDataObserver(observer);
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        // Removal goes by List.remove equality. A view that is not in the list leaves it
        // unchanged, but a refresh still happens.
        headerViews.remove(header);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        footerViews.remove(footer);
        notifyDataSetChanged();
    }

    public boolean hasHeaderView(View header) {
        return headerViews.contains(header);
    }

    /** The first footer, or null when there is none. */
    public View getFooterView() {
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    /** The first header, or null when there is none. */
    public View getHeaderView() {
        return headerViews.isEmpty() ? null : headerViews.get(0);
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public boolean isHeader(int position) {
        return position < headerViews.size();
    }

    public boolean isFooter(int position) {
        // Positions from getItemCount onward are never asked for, so anything past the inner rows
        // counts as a footer.
        return position >= headerViews.size() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // A header at position 2 gets type MIN_VALUE + 2, which onCreateViewHolder turns back
            // into index 2.
            return TYPE_HEADER_BASE + position;
        }
        int inner = position - headerViews.size();
        if (inner < innerAdapter.getItemCount()) {
            return innerAdapter.getItemViewType(inner);
        }
        // With one header and five inner rows, position 7 gives inner = 6, which is footer index 1
        // and type TYPE_FOOTER_BASE + 1.
        return TYPE_FOOTER_BASE + (inner - innerAdapter.getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            // The same header view object is handed out each time, so it is first detached from
            // any earlier parent.
            return new FixedViewHolder(detach(headerViews.get(viewType - TYPE_HEADER_BASE)));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footerViews.size()) {
            return new FixedViewHolder(detach(footerViews.get(viewType - TYPE_FOOTER_BASE)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Staggered grids otherwise put a header or footer in a single column; full span
            // stretches it across all columns.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            return;
        }
        // The inner adapter binds with its own position, counted from its first row.
        innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    private static View detach(View view) {
        // A view can have only one parent, so it is removed from the old one before RecyclerView
        // adds it again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A view without layout params gets match-parent width and wrap-content height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /**
     * Holds a fixed header or footer view, which the wrapper never binds with data.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // Kept out of the pool: its view type names an index, whose view changes when one is removed.
            setIsRecyclable(false);
        }
    }
}
