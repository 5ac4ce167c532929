/*
 * Lists volunteer jobs, each with an apply button whose text and style follow the registration
 * state and a collapsible introduction. One listener at a time is held through registerListener or
 * removeListener, and applyClick fires only for jobs in state 0 while a listener is set. Tapping
 * the whole item toggles the introduction panel and the divider line in opposite directions.
 * setList swaps the list without notifying, so callers must call notifyDataSetChanged.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.VolunteerJobInfo;

import java.util.List;

public class VolunteerApplyAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<VolunteerJobInfo> infos;
    /**
     * May be null; the apply click checks it before calling.
     */
    VolunteerApplyListener listener;

    public interface VolunteerApplyListener{
        void applyClick(int position);
    }

    /**
     * Replaces any earlier listener, so only the last registered one receives clicks.
     */
    public void registerListener(VolunteerApplyListener listener){
        removeListener();
        this.listener = listener;
    }

    /**
     * 移除注册的监听器
     */
    public void removeListener(){
        if (listener != null) {
            listener = null;
        }
    }

    public VolunteerApplyAdapter(Context context, List<VolunteerJobInfo> infos) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
    }

    public void setList(List<VolunteerJobInfo> infos) {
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        final VolunteerJobInfo info = infos.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.volunteer_apply_item, null);
            holder = new ViewHolder();
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.apply = (TextView) convertView.findViewById(R.id.apply);
            holder.divide_line = (ImageView) convertView.findViewById(R.id.divide_line);
            holder.job = (TextView) convertView.findViewById(R.id.job);
            holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
            holder.all_item = (LinearLayout) convertView.findViewById(R.id.all_item);
            holder.layout_introduce = (RelativeLayout) convertView.findViewById(R.id.layout_introduce);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets text, background and text color together, so a recycled row never mixes
        // the style of one state with another.
        if(info.getIsRegistered()==2){//已经被批准
            holder.apply.setText(R.string.neighbour_volunteer_confirmed);
            holder.apply.setBackgroundResource(R.drawable.common_bg_oval_gray);
            holder.apply.setTextColor(ContextCompat.getColor(context,R.color.common_color_font_gray));
        }else if(info.getIsRegistered()==1){//批准中（正在申请）
            holder.apply.setText(R.string.neighbour_volunteer_confirming);
            holder.apply.setBackgroundResource(R.drawable.common_bg_oval_gray);
            holder.apply.setTextColor(ContextCompat.getColor(context,R.color.common_color_font_gray));
        }else{//　未申请
            holder.apply.setText(R.string.neighbour_volunteer_apply);
            holder.apply.setBackgroundResource(R.drawable.common_bg_oval_theme);
            holder.apply.setTextColor(ContextCompat.getColor(context,R.color.common_color_back_white));
        }

        // Wraps the type in brackets, so "X" shows as "[X]".
        holder.type.setText(String.format("[%s]", info.getType()));
        holder.job.setText(info.getJobName());
        // The label and the introduction are joined with a newline; a null introduction shows as
        // the text "null" because of string concatenation.
        holder.introduce.setText(context.getString(R.string.neighbour_job_introduce) + "\n" + info.getIntroduce());
        // Set again on every bind, so the captured position and item belong to the row's current
        // data.
        holder.apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only state 0 calls the listener, so states 1 and 2 ignore taps; any other value,
                // for example 3, shows the apply style but also ignores taps.
                if(info.getIsRegistered() == 0 && listener != null){
                    listener.applyClick(position);
                }
            }
        });

        holder.all_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state lives in the views themselves, so a recycled row keeps the
                // expanded or collapsed state of the row it showed before.
                if (holder.layout_introduce.getVisibility() == View.VISIBLE) {
                    holder.layout_introduce.setVisibility(View.GONE);
                    holder.divide_line.setVisibility(View.VISIBLE);
                } else {
                    holder.layout_introduce.setVisibility(View.VISIBLE);
                    holder.divide_line.setVisibility(View.GONE);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView type;
        TextView apply;
        TextView job;
        TextView introduce;
        LinearLayout all_item;
        ImageView divide_line;
        RelativeLayout layout_introduce;
    }
}
