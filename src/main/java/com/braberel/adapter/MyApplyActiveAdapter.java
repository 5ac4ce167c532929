/*
 * Shows the user's signed-up activities in a ListView, one row per MyActivityBean with name,
 * formatted start date, a passed-versus-total count and a state icon. Rows are recycled through a
 * ViewHolder stored in the view tag, so findViewById runs only when a new row is inflated.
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
import com.braberel.domain.MyActivityBean;

import java.util.List;

/** 我报名的适配器*/
public class MyApplyActiveAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    List<MyActivityBean> infos;

    public MyApplyActiveAdapter(Context context, List<MyActivityBean> infos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    /**
     * 手动赋值
     * @param infos
     */
    public void setList(List<MyActivityBean> infos) {
        // Only swaps the list reference; no data-change notification is sent from here.
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list asks for no views.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos == null ? null : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // Inflates with a null parent only for new rows; recycled rows reuse the holder saved in
        // the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.my_apply_activity_item,
                    null);
            vh.activity_name = (TextView) convertView
                    .findViewById(R.id.activity_name);
            vh.activity_date = (TextView) convertView
                    .findViewById(R.id.activity_date);
            vh.pass_rate = (TextView) convertView.findViewById(R.id.pass_rate);
            vh.iv_activity_state = (ImageView) convertView.findViewById(R.id.iv_activity_state);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MyActivityBean info = infos.get(position);
        vh.activity_name.setText(info.getActivityName());
        vh.activity_date.setText(String.format(context.getString(R.string.adapter_activte_begin),info.getActivityStartDate()));
        // Fills the pass template with pass count then total count, e.g. 3 and 10 give that
        // template's text for 3 of 10.
        vh.pass_rate.setText(String.format(context.getString(R.string.adapter_pass_tips),info.getPassCount(),info.getTotalCount()));

        // States 1, 2 and 3 pick the starting, under-way and finished icons; any other state sets
        // no background, so a recycled row keeps its previous icon.
        if (info.getState() == 1) {
            vh.iv_activity_state.setBackgroundResource(R.drawable.icon_activity_starting);
        } else if (info.getState() == 2) {
            vh.iv_activity_state.setBackgroundResource(R.drawable.icon_activity_under_way);
        } else if (info.getState() == 3) {
            vh.iv_activity_state.setBackgroundResource(R.drawable.icon_activity_finish);
        }
        return convertView;
    }

    class ViewHolder {
        TextView activity_name;
        TextView activity_date;
        TextView pass_rate;
        ImageView iv_activity_state;
    }
}
