/*
 * Lists WorkRoomInfo entries with an icon, a name, the first content, an optional tag and a
 * relation button. The from value picks between two labelings. When from is 1, the tag is hidden
 * and the button uses join texts, including a verifying state. Otherwise the tag is shown and the
 * button shows follow texts with the fan count. Clicks go to the Neibourlisten set through
 * setDataListener: the button calls prised and the row calls sendMsg, both behind a fast
 * double-click guard. setType decides whether a row tap clears that entry's unread count.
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
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

public class WorkRoomAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<WorkRoomInfo> wrEntities;
    Neibourlisten dataListener;
    /**
     * Only the value "1" lets a row tap clear the unread count; null or any other value leaves it
     * as is.
     */
    private String type;

    /**
     * 1 selects the join-style labels and hides the tag, and any other value selects the
     * follow-style labels with the tag shown.
     */
    private int from;
    public WorkRoomAdapter(Context context,ArrayList<WorkRoomInfo> wrEntitie,int from){
        mContext = context;
        wrEntities = wrEntitie;
        this.from = from;
    }
    @Override
    public int getCount() {
        return wrEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return wrEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vHolder;
        if(convertView == null){
            vHolder = new ViewHolder();
            // A null parent means the layout parameters on the item root are not applied from the
            // list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wrok_room_item,null);
            vHolder.img_layout = (UamaImageView)convertView.findViewById(R.id.img_layout);
            vHolder.user_name = (TextView)convertView.findViewById(R.id.user_name);
            vHolder.user_tag = (TextView)convertView.findViewById(R.id.user_tag);
            vHolder.user_com = (TextView)convertView.findViewById(R.id.user_com);
            vHolder.relation_btn = (TextView)convertView.findViewById(R.id.relation_btn);
            convertView.setTag(vHolder);
        }else{
            vHolder = (WorkRoomAdapter.ViewHolder)convertView.getTag();
        }
        final WorkRoomInfo entity = wrEntities.get(position);
        vHolder.user_name.setText(entity.getWorkRoomName());
        vHolder.user_com.setText(entity.getFirstContent());
        if(from == 1){
            vHolder.user_tag.setVisibility(View.GONE);
        }else{
            vHolder.user_tag.setVisibility(View.VISIBLE);
            // Commas become spaces, so "a,b" shows as "a b"; the tag must be non-null whenever
            // from is not 1.
            vHolder.user_tag.setText(entity.getWorkRoomTag().replace(",", " "));
        }
        int isFocus = entity.getIsFocus();
        // isFocus 0 means not joined or followed, and 1 means joined or followed. Any other value
        // shows "verifying" when from is 1. Otherwise no branch applies, and the button keeps the
        // text and style a recycled row last set.
        if(isFocus == 0){
            if(from == 1){
                vHolder.relation_btn.setText(mContext.getString(R.string.neighbour_jion_in));
            }else{
                vHolder.relation_btn.setText(String.format(mContext.getString(R.string.focus_count), StringUtils.newString(entity.getFansCount())));
            }
            vHolder.relation_btn.setBackgroundResource(R.drawable.common_bg_oval_white_theme);
            vHolder.relation_btn.setTextColor(ContextCompat.getColor(mContext,R.color.common_color_main));
        }else if(isFocus == 1){
            if(from == 1) {
                vHolder.relation_btn.setText(R.string.has_jion_in);
            }else{
                vHolder.relation_btn.setText(String.format(mContext.getString(R.string.has_focus_count), StringUtils.newString(entity.getFansCount())));
            }
            vHolder.relation_btn.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
            vHolder.relation_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        }else if(from == 1){
            vHolder.relation_btn.setText(R.string.verifying);
            vHolder.relation_btn.setBackgroundResource(R.drawable.common_bg_oval_gray_theme);
            vHolder.relation_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        }

        // Loaded on every bind, since the recycled image view may still show another entry's icon.
        FrescoUtils.loadUrl(mContext,vHolder.img_layout,entity.getWorkRoomIcon());
        vHolder.relation_btn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // Without a listener, taps on the button are ignored.
                if(dataListener!=null){
                    dataListener.prised(position);
                }
            }
        });
        convertView.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if(dataListener!=null){
                    // The unread count is cleared in the data before sendMsg, so the listener
                    // already sees zero. The row is not redrawn here, and the cleared count shows
                    // after the next notifyDataSetChanged.
                    if(entity.getUnread() > 0 && type!=null && "1".equals(type)){
                        wrEntities.get(position).setUnread(0);
                    }
                    dataListener.sendMsg(position);
                }
            }
        });

        return convertView;
    }

    /**
     * The listener is read when a click happens, so setting it after the rows are bound still
     * takes effect.
     */
    public void setDataListener(Neibourlisten listen){
        this.dataListener = listen;
    }
    class ViewHolder{
        UamaImageView img_layout;
        TextView user_name;
        TextView user_tag;
        TextView user_com;
        TextView relation_btn;
    }

    public void setType(String type) {
        this.type = type;
    }
}
