/*
 * Shows one row per ServiceAreaInfo with its province name. When the entry is selected, a column
 * of city labels is built in code under the province, and cities named in the entry's
 * selected-city value get a second text colour. Province and city taps are passed, with the row's
 * position, to whichever OnItemClicklistener is set when the tap happens.
 */
package com.braberel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServiceAreaInfo;

import java.util.List;

/**
 * The areas a service is delivered to, one province a row; a selected province shows its cities,
 * and the ticked ones are marked. Taps go to the listener while one is registered.
 */
public class ServiceAreaAdapter extends BaseAdapter {

    public interface OnItemClicklistener {
        void onProvinceClick(int position);

        void onCityClick(int position, String city);
    }

    private final List<ServiceAreaInfo> infos;
    private final Context context;
    /**
     * Read at tap time, not at bind time, so registering or removing it also affects rows already
     * on screen.
     */
    private OnItemClicklistener listener;

    public ServiceAreaAdapter(List<ServiceAreaInfo> infos, Context context) {
        this.infos = infos;
        this.context = context;
    }

    public void registOnitemClickListener(OnItemClicklistener listener) {
        this.listener = listener;
    }

    public void remveItemClickListener() {
        this.listener = null;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public ServiceAreaInfo getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_service_area, parent, false);
        ServiceAreaInfo info = getItem(position);
        TextView province = row.findViewById(R.id.tv_province);
        province.setText(info.getProvinceName());
        province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProvinceClick(position);
                }
            }
        });
        LinearLayout cities = row.findViewById(R.id.ll_cities);
        // Rows are reused, so the city labels left by the province that last used this row are
        // cleared before any are added; without this they would pile up.
        cities.removeAllViews();
        cities.setVisibility(info.isSelected() ? View.VISIBLE : View.GONE);
        if (info.isSelected() && info.getCityList() != null) {
            // Ten density-independent pixels in screen pixels: at density 3.0 padding is 30 px, so
            // each city label gets 60 px on the left and 30 px on the other sides.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            for (final String city : info.getCityList()) {
                TextView cityView = new TextView(context);
                cityView.setPadding(padding * 2, padding, padding, padding);
                cityView.setText(city);
                // A city is ticked only if getCitySelectStr() is non-null and its contains(city)
                // is true; a null value leaves every city in the plain colour.
                boolean ticked = info.getCitySelectStr() != null && info.getCitySelectStr().contains(city);
                cityView.setTextColor(ticked ? Color.parseColor("#FF2DB87D") : Color.parseColor("#FF333333"));
                cityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCityClick(position, city);
                        }
                    }
                });
                cities.addView(cityView);
            }
        }
        return row;
    }
}
