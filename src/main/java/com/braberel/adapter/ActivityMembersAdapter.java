/*
 * Shows activity members as rows with a name and a head picture loaded through the Fresco helper.
 * setList replaces the backing list, and the caller must then refresh the adapter, because setList
 * does not notify it. A Neibourlisten can be registered and removed, but getView never calls it.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ActivityApplyMemberBean;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.StringUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class ActivityMembersAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    List<ActivityApplyMemberBean> infos;
    Neibourlisten dataListener;
    /**
     * Swaps the list without calling notifyDataSetChanged.
     */
    public void setList(List<ActivityApplyMemberBean> infos) {
        this.infos = infos;
    }
    /**
     * Drops any earlier listener first, so at most one listener is held.
     */
    public void regiestListener(Neibourlisten dataListener) {
        removeListener();
        this.dataListener = dataListener;
    }

    public void removeListener() {
        if (dataListener != null) {
            dataListener = null;
        }
    }
    public ActivityMembersAdapter(Context context, List<ActivityApplyMemberBean> infos) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }


    @Override
    public int getCount() {
        // Requires a non-null list, because size() is called on it directly.
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.activity_members_item, null);
            holder.members_pic = (UamaImageView) view.findViewById(R.id.members_pic);
            holder.name = (TextView) view.findViewById(R.id.username);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ActivityApplyMemberBean memeberInfo = infos.get(position);
        holder.name.setText(memeberInfo.getUserName());
        // StringUtil.isNull decides whether the member has a picture. When it reports none,
        // loadUrl is still called, with a fixed address, so the image view is given a new request
        // on every bind.
        if (!StringUtil.isNull(memeberInfo.getHeadPic())) {
            FrescoUtils.loadUrl(context, holder.members_pic, memeberInfo.getHeadPic());
        } else {
            FrescoUtils.loadUrl(context, holder.members_pic, "www.baidu.com");
        }
        return view;
    }

    class ViewHolder {
        UamaImageView members_pic;
        TextView name;
    }
}
