package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ExchangeProduct;

import java.util.List;

/**
 * The products the user may exchange for score points: each row shows the product's name and how
 * many are left, or that it can't be exchanged now (sold out, or outside its exchange time).
 */
public class ExchangeAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExchangeProduct> infos;
    private String score;

    public ExchangeAdapter(Context context, List<ExchangeProduct> infos) {
        mContext = context;
        this.infos = infos;
    }

    /** The user's current score points. */
    public void setScore(String score) {
        this.score = score;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exchange_item, parent, false);
        }
        ExchangeProduct product = infos.get(position);
        ((TextView) convertView.findViewById(R.id.exchange_name)).setText(product.getName());
        long now = System.currentTimeMillis() / 1000;
        boolean available = product.getRemainingNumber() > 0 && now >= product.getAvailableFrom() && now < product.getAvailableTo();
        ((TextView) convertView.findViewById(R.id.exchange_remaining)).setText(available
                ? mContext.getString(R.string.exchange_remaining, product.getRemainingNumber())
                : mContext.getString(R.string.exchange_not_available));
        return convertView;
    }
}
