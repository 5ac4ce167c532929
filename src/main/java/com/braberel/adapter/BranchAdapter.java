/*
 * Builds each row in code as a bare TextView rather than from a layout, and reuses the recycled
 * view only when it is a TextView. The caller marks the chosen index with setSelect, and each row
 * compares its position with it to pick its text color.
 */
package com.braberel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.domain.BranchInfo;

import java.util.List;

/**
 * The service points to choose from, one row each; the chosen row is marked.
 */
public class BranchAdapter extends BaseAdapter {
    private final Context context;
    private final List<BranchInfo> branches;
    /**
     * -1 means no row is chosen, because positions start at 0.
     */
    private int select = -1;

    public BranchAdapter(Context context, List<BranchInfo> branches) {
        this.context = context;
        this.branches = branches;
    }

    /**
     * Only stores the index; the list shows the new mark after the caller calls
     * notifyDataSetChanged.
     */
    public void setSelect(int position) {
        this.select = position;
    }

    @Override
    public int getCount() {
        return branches.size();
    }

    @Override
    public BranchInfo getItem(int position) {
        return branches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 15 dp converted to pixels, so a density of 2.0 gives 30 px on each side.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(15);
        row.setText(getItem(position).getPointDesc());
        row.setTextColor(position == select ? Color.parseColor("#FF2DB87D") : Color.parseColor("#FF333333"));
        return row;
    }
}
