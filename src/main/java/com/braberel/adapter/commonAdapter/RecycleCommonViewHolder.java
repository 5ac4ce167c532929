/*
 * Holds one RecyclerView item and caches its child views by id, filling the cache on first lookup,
 * so repeated binds do not search the view tree again. Setters return the holder so calls can be
 * chained. Each click setter replaces the listener on the item or on a child. One variant reports
 * a data position by subtracting headerCount, which RecycleCommonAdapter writes before each bind.
 */
package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holder of one RecycleCommonAdapter item: finds its views by id once, and sets them in chains.
 */
public class RecycleCommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * The same view as the base class's itemView; every lookup and every whole-item listener goes
     * through it.
     */
    private final View convertView;
    /** Rows of the adapter above the items (its header), left out of the position taps tell. */
    int headerCount;

    public RecycleCommonViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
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

    public RecycleCommonViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public RecycleCommonViewHolder setTextColor(Context context, int id, int colorRes) {
        TextView view = getView(id);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /** true shows the view, false hides it (GONE). */
    public RecycleCommonViewHolder setViewVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecycleCommonViewHolder setSimpleDraweeView(int id, String url) {
        SimpleDraweeView view = getView(id);
        // An empty or null address clears the picture by passing a null Uri; any other string is
        // parsed as a Uri.
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
        return this;
    }

    public RecycleCommonViewHolder setImageResource(int id, int res) {
        ImageView view = getView(id);
        view.setImageResource(res);
        return this;
    }

    public RecycleCommonViewHolder setImageBackground(int id, int res) {
        getView(id).setBackgroundResource(res);
        return this;
    }

    /** Taps on the whole item. */
    public RecycleCommonViewHolder setOnItemClickListener(final OnRecycleItemClickListener listener) {
        // All three whole-item setters install the click or long-click listener on convertView, so
        // for plain clicks whichever setter was called last is the one that fires.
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

    /** Taps on the whole item, told the item's position. */
    public RecycleCommonViewHolder setOnItemClickListener(final OnItemClickListener listener) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Worked case: with a header, the item at adapter position 4 reports 3.
                    // headerCount stays 0 unless RecycleCommonAdapter has bound this holder.
                    listener.onItemClick(getAdapterPosition() - headerCount);
                }
            }
        });
        return this;
    }

    /** Taps on one view of the item. */
    public RecycleCommonViewHolder setOnItemClickListener(int id, final OnRecycleItemClickListener listener) {
        // Only the child view with this id gets the listener; the item's own click listener is
        // left unchanged.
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

    public RecycleCommonViewHolder setOnLongItemClickListener(final OnRecycleItemClickListener listener) {
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.itemClick();
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        return this;
    }
}
