/*
 * Shows one text row per door name in a list view, reusing recycled rows through a holder kept in
 * each row's tag.
 */
package com.belvabex.applet.door.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.common.entity.BleDoorInfo;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private Context context;
    private List<BleDoorInfo> list;

    public MyAdapter(Context context, List<BleDoorInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the door, so callers index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder cardViewHolder;
        if (convertView == null) {
            cardViewHolder = new ViewHolder();
            // Inflating with a null parent drops the layout root's own layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.butler_door_info_item,
                    null);
            cardViewHolder.textview = (TextView) convertView
                    .findViewById(R.id.tv_door_info);
            // The tag lets recycled rows skip findViewById.
            convertView.setTag(cardViewHolder);
        } else {
            cardViewHolder = (ViewHolder) convertView.getTag();
        }
        // If setting the text fails, the row is returned still showing whatever text a recycled
        // view had.
        try {
            cardViewHolder.textview.setText(list.get(position).doorName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView textview;
    }
}
