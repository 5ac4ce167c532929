/*
 * Fills grid cells from a list of classification sections, showing each section's name,
 * description and image. getView inflates eight_main_gv_item only when no recycled cell is given,
 * caches its three views in a ViewHolder tag and rebinds all of them on every call.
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
import com.braberel.domain.ClassifyBean;
import com.braberel.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainServerGridViewAdapter extends BaseAdapter{
    List<ClassifyBean> infos;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Creates the inflater once from the given context; the context is kept for the Picasso calls
     * in getView.
     */
    public MainServerGridViewAdapter(List<ClassifyBean> infos,Context context) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.eight_main_gv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.item_intro = (TextView) convertView.findViewById(R.id.item_intro);
            viewHolder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.item_title.setText(infos.get(position).getSectionName());
        viewHolder.item_intro.setText(infos.get(position).getSectionAbout());
        // When an image URL is present, Picasso loads it into the icon and shows loading_white
        // both while loading and on failure.
        if(!StringUtil.isNull(infos.get(position).getSectionImg())){
            Picasso.with(context).load(infos.get(position).getSectionImg())
                    .error(R.drawable.loading_white)
                    .placeholder(R.drawable.loading_white)
                    .into(viewHolder.item_icon);
        } else {
            // With no URL, any Picasso request still pending for this recycled ImageView is
            // cancelled first, so a load started for an earlier section cannot land after the
            // fallback drawable is set.
            Picasso.with(context).cancelRequest(viewHolder.item_icon);
            viewHolder.item_icon.setImageResource(R.drawable.loading_white);
        }

        return convertView;
    }

    class ViewHolder {
        public TextView item_title;
        public TextView item_intro;
        public ImageView item_icon;
    }
}
