/*
 * Binds inspection log entries into RecyclerView rows built from item_inspect_log_content.
 * onCreateViewHolder inflates the row and the holder looks up its views once. onBindViewHolder
 * then sets the timestamp parts, the status label and colour, the inspector row, the photo strip
 * and a click handler for the entry at that position. Each visibility is set in both branches
 * because holders are reused across positions.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.InspectBean;
import com.braberel.utils.DayUtils;
import com.braberel.utils.Utils;
import com.braberel.view.NormalImageShowLayout;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class InspectLogAdapter extends RecyclerView.Adapter<InspectLogAdapter.SimpleItemViewHolder> {
    Context context;
    List<InspectBean> infos;

    public InspectLogAdapter(Context context, List<InspectBean> infos) {
        this.infos = infos;
        this.context = context;
    }

    @Override
    public InspectLogAdapter.SimpleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_inspect_log_content, parent, false);
        return new InspectLogAdapter.SimpleItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final InspectLogAdapter.SimpleItemViewHolder holder, int position) {
        final InspectBean info = infos.get(position);
        // Only the first row shows the extra top margin; later rows hide it so that a holder
        // reused from the first row does not keep it.
        if (position == 0) {
            holder.firstMargin.setVisibility(View.VISIBLE);
        } else {
            holder.firstMargin.setVisibility(View.GONE);
        }
        // The finish time is passed to DayUtils.getWantString with the index ranges 0–4, 5–10 and
        // 11–16 to fill the year, date and time views.
        holder.tvYear.setText(DayUtils.getWantString(info.getFinishTime(),0,4));
        holder.tvDate.setText(DayUtils.getWantString(info.getFinishTime(),5,10));
        holder.tvTime.setText(DayUtils.getWantString(info.getFinishTime(),11,16));
        holder.imgHead.setImage(info.getHeadImgUrl());

        // Comparing from the literal means a null status does not throw and falls into the unusual
        // branch; only the exact value "1" shows the normal label and hides the inspector row.
        if ("1".equals(info.getInspectStatus())) {
            holder.tvTitle.setText(R.string.normal);
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
            holder.rlPerson.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setText(R.string.unusual);
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            holder.rlPerson.setVisibility(View.VISIBLE);
            holder.tvPatriolName.setText(info.getInspectUsername());
            holder.imgHead.setImage(info.getHeadImgUrl());
        }
        // The photo strip is shown only for a non-null, non-empty URL list; otherwise it is hidden
        // so a reused holder does not display the previous entry's photos.
        if (info.getImgUrls() != null && info.getImgUrls().size() > 0) {
            holder.llImages.setImageUrls(info.getImgUrls());
            holder.llImages.setVisibility(View.VISIBLE);
        } else {
            holder.llImages.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a click uses the mobile number of the entry bound
        // now and not one captured for an earlier position.
        holder.rlPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showTelDialog(context, info.getInspectUserMobile());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return infos.size();
    }

    static class SimpleItemViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvDate;
        TextView tvTime;
        TextView tvYear;
        TextView tvTitle;
        TextView tvPatrolType;
        UamaImageView imgHead;
        TextView tvPatriolName;
        TextView tvMobile;
        RelativeLayout rlTitle;
        RelativeLayout rlPerson;
        RelativeLayout rlSchedule1;
        NormalImageShowLayout llImages;
        View firstMargin;//第一个的上边距

        protected SimpleItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            firstMargin = itemView.findViewById(R.id.first_margin);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rlTitle = (RelativeLayout) itemView.findViewById(R.id.rl_title);
            llImages = (NormalImageShowLayout) itemView.findViewById(R.id.ll_images);
            imgHead = (UamaImageView) itemView.findViewById(R.id.img_head);
            tvMobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tvPatriolName = (TextView) itemView.findViewById(R.id.tv_patrol_name);
            tvPatrolType = (TextView) itemView.findViewById(R.id.tv_patrol_type);
            rlPerson = (RelativeLayout) itemView.findViewById(R.id.rl_person);
            rlSchedule1 = (RelativeLayout) itemView.findViewById(R.id.rl_schedule1);
        }
    }
}
