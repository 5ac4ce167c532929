/*
 * Shows VolunteerInfo rows with name, business, adept text, like state, praise and help counts,
 * and a small avatar loaded through FrescoUtils. Rows are recycled through a ViewHolder kept in
 * the view tag. setList only swaps the list reference, so the host must call notifyDataSetChanged
 * afterwards for the list to redraw.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.VolunteerInfo;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.List;

public class VolunteerAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<VolunteerInfo> infos;

    public VolunteerAdapter(Context context, List<VolunteerInfo> infos) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
    }

    /**
     * Does not notify the list view; getCount and getView see the new list only on the next layout
     * pass the host triggers.
     */
    public void setList(List<VolunteerInfo> infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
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
        // The item is read before the recycling check, so the position must be within the current
        // list.
        VolunteerInfo info = infos.get(i);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.volunteer_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.like_icon = (ImageView) convertView.findViewById(R.id.like_icon);
            holder.job = (TextView) convertView.findViewById(R.id.job);
            holder.members_pic = (UamaImageView) convertView.findViewById(R.id.members_pic);
            holder.praise_count = (TextView) convertView.findViewById(R.id.praise_count);
            holder.help_count = (TextView) convertView.findViewById(R.id.help_count);
            holder.adept = (TextView) convertView.findViewById(R.id.adept);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(info.getVolunteerName());
        holder.job.setText(info.getBusiness());
        // Clearing the text on an empty or null adept value stops a recycled row from keeping the
        // previous volunteer's text.
        if (!TextUtils.isEmpty(info.getAdept()))
            holder.adept.setText(String.format(context.getString(R.string.good_at), info.getAdept()));
        else
            holder.adept.setText("");
        // Only an isPraise of 1 shows the red liked icon; every other value shows the gray one.
        holder.like_icon.setImageResource(info.getIsPraise() == 1 ? R.mipmap.liked_icon_32red : R.mipmap.like_icon_32gray);
        holder.praise_count.setText(info.getPraiseCount());
        holder.help_count.setText(info.getHelpCount());
        // The stored picture address is turned into its small-image URL before loading, and the
        // load runs on every bind because the view may be recycled.
        FrescoUtils.loadUrl(context, holder.members_pic, NeighboursImageUtils.getImageSmallUrl(info.getVolunteerPic()));
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView job;
        ImageView like_icon;
        TextView praise_count;
        TextView help_count;
        TextView adept;
        UamaImageView members_pic;
    }
}
