/*
 * Lists members who can be signed up for an activity, each row showing a head picture, a name and
 * a select toggle. Tapping the toggle either shows and shakes a warning tip, when the member's
 * state is 0, or flips the toggle's icon and reports the position to the registered
 * MembersChangeListener. The adapter never writes the bean's select flag itself, and each bind
 * draws the icon from isSelect. Whether a flip survives a rebind therefore depends on what the
 * listener's counts call does. setList replaces the data without notifying the adapter.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ActivityApplyMemberBean;
import com.braberel.listen.MembersChangeListener;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.AnimalUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ApplyActiveMembersAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    List<ActivityApplyMemberBean> infos;
    MembersChangeListener listener;
    /**
     * Drops any earlier listener first, so only the latest one receives counts calls.
     */
    public void regiestListener(MembersChangeListener listener) {
        removeListener();
        this.listener = listener;
    }

    public void removeListener() {
        if (listener != null) {
            listener = null;
        }
    }
    public ApplyActiveMembersAdapter(Context context, List<ActivityApplyMemberBean> infos) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }
    /**
     * Swaps the list without notifying; the caller must call notifyDataSetChanged afterwards.
     */
    public void setList(List<ActivityApplyMemberBean> infos) {
        this.infos = infos;
    }
    @Override
    public int getCount() {
        // A null list means zero rows, and getItem likewise returns null for it.
        return infos==null?0:infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos==null?null:infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_select_apply_members, null);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.layout_icon_select = (LinearLayout) view.findViewById(R.id.layout_icon_select);
            viewHolder.head_pho = (ImageView) view.findViewById(R.id.head_pho);
            viewHolder.divide_line = (ImageView) view.findViewById(R.id.divide_line);
            viewHolder.icon_select = (ImageView) view.findViewById(R.id.icon_select);
            viewHolder.tips = (TextView) view.findViewById(R.id.tips);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The last row hides its divider so the list ends without a trailing line.
        if (position == infos.size() - 1) {
            viewHolder.divide_line.setVisibility(View.GONE);
        } else {
            viewHolder.divide_line.setVisibility(View.VISIBLE);
        }
        // A final copy, so the click listener created below can reach this row's views.
        final ViewHolder holder = viewHolder;
        final ActivityApplyMemberBean info = infos.get(position);
        viewHolder.name.setText(info.getUserName());
        // Without a head picture, any pending load is cancelled and the default portrait is shown.
        if (!StringUtil.isNull(info.getHeadPic())){
            Picasso.with(context).load(info.getHeadPic()).error(R.mipmap.default_portrait).placeholder(R.mipmap.default_portrait).into(viewHolder.head_pho);
        } else {
            // Cancelling stops a pending load for the row's previous member from finishing later
            // and replacing the default portrait.
            Picasso.with(context).cancelRequest(viewHolder.head_pho);
            viewHolder.head_pho.setImageResource(R.mipmap.default_portrait);
        }
        info.getState();
        // The icon follows the bean's select flag on every bind, so a recycled row never keeps
        // another member's check state.
        if (info.isSelect()) {
            viewHolder.icon_select.setBackgroundResource(R.mipmap.checked_icon);
        } else {
            viewHolder.icon_select.setBackgroundResource(R.mipmap.unchecked_icon_grey);
        }
        // The tip starts hidden on every bind and appears only after a tap on a member whose state
        // is 0.
        holder.tips.setVisibility(View.INVISIBLE);
        // A new listener is set on each bind and replaces the one from the row's previous
        // position, so a tap always acts on the member and position shown now.
        viewHolder.layout_icon_select.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps, as judged by Tool.isFastDoubleClick, are dropped before
                // anything else runs.
                if(Tool.isFastDoubleClick()){
                    return;
                }
                super.onClick(v);
                if (info.getState() == 0) {
                    holder.tips.setVisibility(View.VISIBLE);
                    AnimalUtils.shakeAnimal(holder.tips);
                } else {
                    // Only the icon is flipped, based on the current flag. The flag itself must be
                    // changed by the listener, or the next bind draws the old icon again.
                    if (info.isSelect()) {
                        holder.icon_select.setBackgroundResource(R.mipmap.unchecked_icon_grey);
                    } else {
                        holder.icon_select.setBackgroundResource(R.mipmap.checked_icon);
                    }
                    // Requires regiestListener to have been called. The position lets the listener
                    // find the member in its own copy of the list.
                    listener.counts(position);
                }
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView head_pho;
        TextView name;
        TextView tips;
        ImageView divide_line;
        ImageView icon_select;
        LinearLayout layout_icon_select;
    }
}
