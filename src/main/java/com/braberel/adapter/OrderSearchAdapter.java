/*
 * Inflates order_search_item for new rows and, on each bind, puts the result's getData text into
 * its single text view.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.OrderSearchResult;

import java.util.List;

/**
 * The orders an order search found: each row shows the text the server gives for the order.
 */
public class OrderSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderSearchResult> infos;

    public OrderSearchAdapter(Context context, List<OrderSearchResult> infos) {
        mContext = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size() is called on it directly.
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and its text is overwritten on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_search_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.order_search_text)).setText(infos.get(position).getData());
        return convertView;
    }
}
