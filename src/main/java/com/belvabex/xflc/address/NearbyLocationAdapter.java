package com.belvabex.xflc.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.braberel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图中心周边的地点：每行一个地点的名称和地址。
 */
public class NearbyLocationAdapter extends BaseAdapter {
    private final Context context;
    private List<PoiItem> places = new ArrayList<>();

    public NearbyLocationAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PoiItem> places) {
        this.places = places;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.select_location_item, parent, false);
        PoiItem place = getItem(position);
        ((TextView) row.findViewById(R.id.location_title)).setText(place.getTitle());
        ((TextView) row.findViewById(R.id.location_address)).setText(place.getSnippet());
        return row;
    }
}
