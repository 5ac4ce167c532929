/*
 * Lists CommunityInfo entries under sticky city headers, marks one selected row with a tick, and
 * reports row taps by position. Consecutive rows share a header while getHeaderId returns the same
 * value, which is derived from each item's group number. Header views show the city name of the
 * item at the given position. The selected position lives in the select field and is changed
 * through setSelect, while updateListView swaps the whole list, and both trigger a redraw. Taps
 * pass a fast double-click guard before reaching the listener given to the constructor.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.braberel.R;
import com.braberel.domain.CommunityInfo;
import com.braberel.utils.Tool;

import java.util.List;

public class StickyComListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    private Context mContext;
    private List<CommunityInfo> mPlanDetails;
    private LayoutInflater inflater;
    private OnItemViewClickListener onItemViewClickListener;
    /**
     * -1 means no row is selected, since list positions start at 0.
     */
    private int select = -1;

    public StickyComListAdapter(Context context, List<CommunityInfo> resultList, OnItemViewClickListener onItemViewClickListener) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mPlanDetails = resultList;
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Replaces the list reference without copying it; notifyDataSetChanged makes the list query
     * getCount and getView again.
     */
    public void updateListView(List<CommunityInfo> list) {
        this.mPlanDetails = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPlanDetails.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.sticky_list_item_layout, parent, false);
            holder.tvName = (TextView) view.findViewById(R.id.sticky_list_item_title);
            holder.ivSelect = (ImageView) view.findViewById(R.id.sticky_list_item_iv_selected);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        CommunityInfo info = mPlanDetails.get(position);
        // A null entry leaves the name text unchanged, so a recycled row keeps the name it showed
        // before.
        if(info!=null){
            holder.tvName.setText(info.getCommunityName());
        }

        // The else branch must hide the tick, because a recycled row may still carry it from the
        // selected position.
        if (select == position) {
            holder.ivSelect.setBackgroundResource(R.mipmap.tick_icon_g);
            holder.ivSelect.setVisibility(View.VISIBLE);
        }else{
            holder.ivSelect.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so the callback reports this row's current position,
        // not the one from the row's earlier use; the constructor's listener must be non-null
        // because it is called without a check.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                onItemViewClickListener.click(position);
            }
        });
        return view;
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;

        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.header_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The sticky list asks for a header per header id, and it is labelled with the city of the
        // item at the given position.
        String headerText = mPlanDetails.get(position).getCityName();
        holder.text.setText(headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // An empty group number maps to -1, so all such items fall into one header group;
        // otherwise the text must parse as a long, so "3" gives 3, text such as "a" throws
        // NumberFormatException, and a null group number fails on equals.
        if (mPlanDetails.get(position).getGroupNo().equals("")) {
            return -1;
        }
        return Long.parseLong(mPlanDetails.get(position).getGroupNo());//获取头部ID
    }

    @Override
    public Object getItem(int position) {
        return mPlanDetails.get(position);
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ViewHolder {
        TextView tvName;
        ImageView ivSelect;
    }

    /**
     * Pass -1 to clear the tick; every call redraws the whole list.
     */
    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Gives the character code, so a sort letter "B" yields 66; an empty sortLetters string
        // throws StringIndexOutOfBoundsException.
        return mPlanDetails.get(position).getSortLetters().charAt(0);

    }

    /**
     * 根据分组号获取其第一次出现的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan that compares each group number text with the section turned into a string,
        // so section 3 matches "3"; the first match wins and -1 means none, at a cost of one pass
        // over the list per call.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mPlanDetails.get(i).getGroupNo();
            if (sortStr.equals(section + "")) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemViewClickListener {
        void click(int position);
    }
}
