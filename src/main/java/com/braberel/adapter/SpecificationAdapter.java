/*
 * Shows each SpecificationBean's specification text as one row of a list, reusing rows through a
 * ViewHolder kept in the row's tag.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.SpecificationBean;

import java.util.List;

public class SpecificationAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<SpecificationBean> info;
    private Context context;

    /**
     * Keeps the caller's list reference, so later changes to that list appear after the host calls
     * notifyDataSetChanged; the list must not be null, because getCount reads its size directly.
     */
    public SpecificationAdapter(Context context, List<SpecificationBean> info) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.info = info;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout parameters on the item root are not applied from the
            // list.
            convertView = inflater.inflate(R.layout.only_one_textview_item, null);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            // A recycled row already has its holder in the tag, so findViewById runs only once per
            // inflated row.
            holder = (ViewHolder) convertView.getTag();
        }

        SpecificationBean specificationBean = info.get(i);
        holder.content.setText(specificationBean.getSpecification());
        return convertView;
    }

    class ViewHolder{
        TextView content;
    }
}
