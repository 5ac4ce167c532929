/*
 * Inflates my_labels_grid_item rows, colors each label by its isSelect value and sets a click
 * listener on each bind. A tap flips the label's isSelect and, when a screen was set with
 * setActivity, adds the label to or removes it from that screen's addInfos. It then redraws the
 * grid so the color and listener match the new state.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.belvabex.common.entity.WorkRoomTagInfo;

import java.util.List;

/**
 * The labels the user may pick on the label screen. A tap selects or unselects a label
 * (isSelect "1"/"0") and keeps the screen's chosen list (addInfos) in step.
 */
public class MyLabelsGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<WorkRoomTagInfo> infos;
    /**
     * Optional; when it is null, taps only flip isSelect and no chosen list is kept.
     */
    private MyLabelExchangeActivity activity;

    public MyLabelsGridAdapter(Context context, List<WorkRoomTagInfo> infos) {
        mContext = context;
        this.infos = infos;
    }

    public void setActivity(MyLabelExchangeActivity activity) {
        this.activity = activity;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_labels_grid_item, parent, false);
        }
        final WorkRoomTagInfo info = infos.get(position);
        TextView text = (TextView) convertView.findViewById(R.id.my_label_text);
        text.setText(info.getLabel());
        // Only "1" counts as selected, so "0", null or any other value shows and acts as
        // unselected.
        final boolean selected = "1".equals(info.getIsSelect());
        text.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.my_label_selected : R.color.my_label_normal));
        // The listener captures the state at bind time; the notifyDataSetChanged after each tap
        // rebinds the row, so that state is current again before the next tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setIsSelect(selected ? "0" : "1");
                if (activity != null) {
                    // A label that was selected is removed from the chosen list, and one that was
                    // not is added.
                    if (selected) {
                        activity.addInfos.remove(info);
                    } else {
                        activity.addInfos.add(info);
                    }
                }
                // Without this redraw the color would not change and the listener would keep the
                // old state, so a second tap would flip the same way again.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
