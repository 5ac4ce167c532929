/*
 * Supplies rows for an AdapterView from a list of union member records, inflating the
 * volunteer_item layout and binding each member's name, position, specialty, praise count and
 * photo. getView builds a ViewHolder only when no recycled row is passed in, keeps it as the row's
 * tag and rebinds every shown field on each call, so a recycled row does not carry another
 * member's values. The list is held by reference and can be swapped with setList.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.UnionMemberInfo;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class HostUnionAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private List<UnionMemberInfo> infos;

    public HostUnionAdapter(Context context, List<UnionMemberInfo> infos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.infos = infos;
    }

    /**
     * Replaces the held list reference; getCount, getItem and getView all read whichever list is
     * set at the moment they run.
     */
    public void setList(List<UnionMemberInfo> infos) {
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
        UnionMemberInfo info = infos.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.volunteer_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.sex = (TextView) convertView.findViewById(R.id.sex);
            holder.job = (TextView) convertView.findViewById(R.id.job);
            holder.members_pic = (UamaImageView) convertView.findViewById(R.id.members_pic);
            holder.praise_count = (TextView) convertView.findViewById(R.id.praise_count);
            holder.adept = (TextView) convertView.findViewById(R.id.adept);
            holder.comment_layout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind regardless of the member, so no row built by this adapter shows the
        // comment area.
        holder.comment_layout.setVisibility(View.GONE);
        holder.name.setText(info.getMemberName());
        holder.job.setText(info.getPosition());
        // A null or empty specialty clears the text rather than leaving the previous member's
        // value on a recycled row; otherwise the good_at string resource is used as a format
        // pattern with the specialty as its argument.
        if (!TextUtils.isEmpty(info.getAdept())) {
            holder.adept.setText(String.format(context.getString(R.string.good_at), info.getAdept()));
        } else {
            holder.adept.setText("");
        }
        holder.praise_count.setText(info.getPraiseCount());
        FrescoUtils.loadUrl(context, holder.members_pic, info.getMemberPic());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView sex;
        TextView job;

        UamaImageView members_pic;
        LinearLayout comment_layout;
        TextView praise_count;
        TextView adept;
    }
}
