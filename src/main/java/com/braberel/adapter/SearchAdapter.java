/*
 * Builds each row in code as a bare TextView holding the community name, and reuses the recycled
 * view only when it is a TextView.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.domain.CommunityInfo;

import java.util.List;

/**
 * The communities found by a search: one row each, with the community's name.
 */
public class SearchAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommunityInfo> communities;

    public SearchAdapter(Context context, List<CommunityInfo> communities) {
        this.context = context;
        this.communities = communities;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size() is called on it directly.
        return communities.size();
    }

    @Override
    public CommunityInfo getItem(int position) {
        return communities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of recycled view is dropped and a new TextView is created.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 15 dp converted to pixels, so a density of 3.0 gives 45 px on each side.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(15);
        row.setText(getItem(position).getCommunityName());
        return row;
    }
}
