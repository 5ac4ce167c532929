/*
 * Binds WorkRoomInfo entries to the item layout: name, first content line, icon, an optional tag
 * line, and a follow/join button whose wording and style come from getIsFocus() and the from mode.
 * Both the button tap and the row tap drop quick repeats that Tool.isFastDoubleClick() reports.
 * They do nothing until setDataListener has been called. Depending on setType, a row tap may first
 * clear that row's unread count.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.braberel.R;
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;

import android.view.View;

import java.util.List;

/**
 * The work-room rows of a RefreshRecyclerView, as WorkRoomAdapter shows them in a ListView:
 * from == 1 uses join wording and hides tags, any other value shows tags and the fans count.
 * The button asks the listener to follow (prised), a row tap to open the work room (sendMsg).
 */
public class WorkRoomListAdapter extends RecycleCommonAdapter<WorkRoomInfo> {
    private final Context mContext;
    /**
     * The same list object handed to the base adapter; the row tap writes the cleared unread count
     * into it.
     */
    private final List<WorkRoomInfo> wrEntities;
    /**
     * Fixed at construction, so one adapter cannot switch between join wording and follow wording
     * later.
     */
    private final int from;
    private Neibourlisten dataListener;
    private String type;

    public WorkRoomListAdapter(Context context, List<WorkRoomInfo> data, int from) {
        super(context, data, R.layout.wrok_room_item);
        this.mContext = context;
        this.wrEntities = data;
        this.from = from;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final WorkRoomInfo entity, final int position) {
        holder.setText(R.id.user_name, entity.getWorkRoomName());
        holder.setText(R.id.user_com, entity.getFirstContent());
        if (from == 1) {
            holder.setViewVisible(R.id.user_tag, false);
        } else {
            holder.setViewVisible(R.id.user_tag, true);
            // Every comma in the tag string becomes a space, so "a,b,c" shows as "a b c".
            holder.setText(R.id.user_tag, StringUtils.newString(entity.getWorkRoomTag()).replace(",", " "));
        }
        TextView relation = holder.getView(R.id.relation_btn);
        // getIsFocus() 0 means not yet followed or joined (white oval, main colour) and 1 means
        // already (gray oval, gray text); with from == 1, any other value shows the verifying
        // text. For other from values, states besides 0 and 1 set nothing here, so the button
        // keeps the text and style it already had.
        if (entity.getIsFocus() == 0) {
            relation.setText(from == 1 ? mContext.getString(R.string.neighbour_jion_in)
                    : String.format(mContext.getString(R.string.focus_count), StringUtils.newString(entity.getFansCount())));
            relation.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
            relation.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
        } else if (entity.getIsFocus() == 1) {
            relation.setText(from == 1 ? mContext.getString(R.string.has_jion_in)
                    : String.format(mContext.getString(R.string.has_focus_count), StringUtils.newString(entity.getFansCount())));
            relation.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
            relation.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        } else if (from == 1) {
            relation.setText(R.string.verifying);
            relation.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
            relation.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        }
        FrescoUtils.loadUrl(mContext, (UamaImageView) holder.getView(R.id.img_layout), entity.getWorkRoomIcon());
        // position is captured when the row is bound, and it is the value prised receives.
        relation.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (dataListener != null) {
                    dataListener.prised(position);
                }
            }
        });
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (dataListener != null) {
                    // Only the "1" list clears a row's unread count when it is opened.
                    if (entity.getUnread() > 0 && "1".equals(type)) {
                        // The count is zeroed in the data list before sendMsg runs, so anything
                        // the listener reads for this row already shows no unread.
                        wrEntities.get(position).setUnread(0);
                    }
                    dataListener.sendMsg(position);
                }
            }
        });
    }

    public void setDataListener(Neibourlisten listen) {
        this.dataListener = listen;
    }

    /** Only "1" clears the unread count of a row when it is tapped. */
    public void setType(String type) {
        this.type = type;
    }
}
