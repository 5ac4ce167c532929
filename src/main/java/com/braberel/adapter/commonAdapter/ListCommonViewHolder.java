/*
 * Wraps one inflated row. The row view stores its holder as its tag, so get can find the holder
 * again when the list view passes the row back for reuse. Child views are looked up by id on first
 * use and cached, and the chained setters act on them. The position field is refreshed each time
 * get hands the holder out, and the whole-row tap that reports a position reads it when the tap
 * happens.
 */
package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

/**
 * Holder of one ListCommonAdapter row: the row view keeps it as its tag, and it finds the row's
 * views by id once.
 */
public class ListCommonViewHolder {
    /**
     * Cache keyed by view id; it stays valid for the holder's whole life because convertView never
     * changes.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    /**
     * Row index last passed to get; a reused row receives its new index before convert runs.
     */
    private int position;

    private ListCommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder as the tag is what lets get recognise this view when it is offered
        // back for reuse.
        convertView.setTag(this);
    }

    /** The holder of a reused row, or a new row's, now showing the row at position. */
    public static ListCommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ListCommonViewHolder holder;
        // A missing convertView, or one whose tag is not a holder, gets a freshly inflated row and
        // a new holder.
        if (convertView == null || !(convertView.getTag() instanceof ListCommonViewHolder)) {
            holder = new ListCommonViewHolder(context, parent, layoutId);
        } else {
            holder = (ListCommonViewHolder) convertView.getTag();
        }
        holder.position = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A null lookup result is not treated as cached, so an id absent from the layout is
        // searched again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ListCommonViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public ListCommonViewHolder setTextColor(Context context, int id, int colorRes) {
        TextView view = getView(id);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ListCommonViewHolder setImageBackground(int id, int res) {
        getView(id).setBackgroundResource(res);
        return this;
    }

    public ListCommonViewHolder setViewVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Taps on one view of the row. */
    public ListCommonViewHolder setOnItemClickListener(int id, final OnRecycleItemClickListener listener) {
        getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick();
                }
            }
        });
        return this;
    }

    /** Taps on the whole row, told the row's position. */
    public ListCommonViewHolder setOnItemClickListener(final OnItemClickListener listener) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is read at tap time, so after reuse the listener gets the row's
                    // current index, not the index from the first bind.
                    listener.onItemClick(position);
                }
            }
        });
        return this;
    }

    /** Taps on the whole row. */
    public ListCommonViewHolder setOnItemClickListener(final OnRecycleItemClickListener listener) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick();
                }
            }
        });
        return this;
    }
}
