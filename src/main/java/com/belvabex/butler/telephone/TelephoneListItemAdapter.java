/*
 * Holds the Telephone items behind a RecyclerView adapter and leaves view-holder creation and
 * binding to subclasses. Each mutating method changes the backing list and then calls
 * notifyDataSetChanged, so the whole list is redrawn. Item ids are declared stable and come from
 * each item's hashCode.
 */
package com.belvabex.butler.telephone;

import android.support.v7.widget.RecyclerView;

import com.belvabex.butler.telephone.model.Telephone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class TelephoneListItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<Telephone> items = new ArrayList<Telephone>();

    public TelephoneListItemAdapter() {
        // Stable ids let RecyclerView match rows across full refreshes through getItemId.
        setHasStableIds(true);
    }

    public void add(Telephone item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, Telephone item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<Telephone> collection) {
        // A null collection is ignored and causes no refresh.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(Telephone... item) {
        addAll(Arrays.asList(item));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(String item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public Telephone getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
