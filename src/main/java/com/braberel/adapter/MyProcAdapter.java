/*
 * Lists SpecInfo entries as plain rows showing each item's name, quantity and price with its unit.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.R.id;
import com.braberel.domain.SpecInfo;

import java.util.List;

public class MyProcAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SpecInfo> subList;

    public MyProcAdapter(Context context, List<SpecInfo> subList) {
        inflater = LayoutInflater.from(context);
        this.subList = subList;
    }

    @Override
    public int getCount() {
        // The count reads the list given to the constructor.
        return subList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        // Inflates and caches the three text views only when there is no recycled row; otherwise
        // the holder is reused from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.proc_list_item, null);
            holder.proc_name = (TextView) convertView.findViewById(R.id.proc_name);
            holder.proc_price = (TextView) convertView.findViewById(R.id.proc_price);
            holder.proc_count = (TextView) convertView.findViewById(R.id.proc_count);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpecInfo specInfo = subList.get(position);
        holder.proc_name.setText(specInfo.getItemName());
        // The quantity gets an "x" prefix, so 2 shows as "x2".
        holder.proc_count.setText("x" + specInfo.getItemNum());
        // Price and unit are joined directly, so "8.50" with unit "/pc" shows as "8.50/pc".
        holder.proc_price.setText(specInfo.getItemPrice() + specInfo.getItemUnit());
        return convertView;
    }

    class ViewHolder {
        TextView proc_name;
        TextView proc_price;
        TextView proc_count;

    }

}
