/*
 * Inflates my_exchange_item for new rows and looks up the picture, name and count views on every
 * bind. A null product list counts as empty.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ExchangeProItem;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * The products of a score exchange order: each row shows the product's picture, name, score and
 * how many were booked.
 */
public class MyExchangeItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExchangeProItem> infos;

    public MyExchangeItemAdapter(Context context, List<ExchangeProItem> infos) {
        mContext = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows instead of failing.
        return infos == null ? 0 : infos.size();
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
        // A recycled row is reused as it is, and all three of its views are rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_exchange_item, parent, false);
        }
        // getRequiredScore and getBookedNumber fill the my_exchange_item_count string in that
        // order, so the resource's placeholders must take them in that order.
        ExchangeProItem item = infos.get(position);
        ((UamaImageView) convertView.findViewById(R.id.my_exchange_pic)).setImage(item.getPicurl());
        ((TextView) convertView.findViewById(R.id.my_exchange_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.my_exchange_count)).setText(
                mContext.getString(R.string.my_exchange_item_count, item.getRequiredScore(), item.getBookedNumber()));
        return convertView;
    }
}
