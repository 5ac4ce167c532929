/*
 * Inflates my_bill_item once per recycled row and caches its five views in a ViewHolder stored as
 * the row's tag. On each bind, the icon and the type label are both derived through Utils from the
 * same two values, the bill's type and specialType. The title, money change and time are shown as
 * the bill gives them.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MyBillInfo;
import com.braberel.utils.Utils;

import java.util.List;

/**
 * Lists the user's bills: each row shows the bill type's icon and name, the bill's title, money change and time.
 */
public class MyBillAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must not be null, since getCount calls size() on it directly.
     */
    private List<MyBillInfo> infos;

    public MyBillAdapter(Context context, List<MyBillInfo> infos) {
        mContext = context;
        this.infos = infos;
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
        ViewHolder holder;
        // Only a newly inflated row needs its views looked up; a recycled row brings its holder in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_bill_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.bill_icon);
            holder.type = (TextView) convertView.findViewById(R.id.bill_type);
            holder.title = (TextView) convertView.findViewById(R.id.bill_title);
            holder.moneyChange = (TextView) convertView.findViewById(R.id.bill_money_change);
            holder.time = (TextView) convertView.findViewById(R.id.bill_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyBillInfo info = infos.get(position);
        // Utils.getResIdByType maps the type/specialType pair to a drawable id, and
        // Utils.getBillType maps the same pair to the label below, so icon and label follow the
        // same pair.
        holder.icon.setImageResource(Utils.getResIdByType(info.getType(), info.getSpecialType()));
        holder.type.setText(Utils.getBillType(info.getType(), info.getSpecialType()));
        holder.title.setText(info.getBillTitle());
        // Shown as received, with no sign or currency added here.
        holder.moneyChange.setText(info.getMoneyChange());
        holder.time.setText(info.getIntime());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        ImageView icon;
        TextView type;
        TextView title;
        TextView moneyChange;
        TextView time;
    }
}
