/*
 * Feeds NeighbourInfo entries into a list view, one row per entry of the list given to the
 * constructor. Each row shows the topic title and one time line, built from a string resource
 * template with getIntime() and getEntime() filled in, in that order.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.StringUtils;

import java.util.List;

/**
 * 自治规约投票列表：标题与起止时间。
 */
public class SelfRulesVoteAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the row count and contents follow the caller's list the
     * next time the list view asks for them.
     */
    private final List<NeighbourInfo> infos;
    private final Context context;

    public SelfRulesVoteAdapter(List<NeighbourInfo> infos, Context context) {
        this.infos = infos;
        this.context = context;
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
            // A row is inflated only when there is none to reuse; a reused row gets both texts
            // rewritten below, so no text from its earlier entry remains.
            convertView = LayoutInflater.from(context).inflate(R.layout.self_rule_vote_item, parent, false);
        }
        NeighbourInfo info = infos.get(position);
        ((TextView) convertView.findViewById(R.id.tv_self_rule_vote_title)).setText(StringUtils.newString(info.getTopicTitle()));
        ((TextView) convertView.findViewById(R.id.tv_self_rule_vote_time)).setText(
                String.format(context.getString(R.string.self_rule_vote_time), StringUtils.newString(info.getIntime()), StringUtils.newString(info.getEntime())));
        return convertView;
    }
}
