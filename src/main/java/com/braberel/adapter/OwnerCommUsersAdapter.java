/*
 * Inflates owner_comm_user_item for new rows and fills the picture, name and role on every bind.
 * The name and role both pass through StringUtils.newString. The role is placed into the job_type
 * format string.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.UserBean;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * 业委会成员列表：头像、姓名与职务。
 */
public class OwnerCommUsersAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserBean> infos;

    public OwnerCommUsersAdapter(Context context, List<UserBean> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size() is called on it directly.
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
        // A recycled row is reused, and all three views are rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.owner_comm_user_item, parent, false);
        }
        // The picture comes from getHeadPicName, and the role text comes from String.format with
        // the job_type resource.
        UserBean bean = infos.get(position);
        ((UamaImageView) convertView.findViewById(R.id.members_pic)).setImage(bean.getHeadPicName());
        ((TextView) convertView.findViewById(R.id.name)).setText(StringUtils.newString(bean.getUserName()));
        ((TextView) convertView.findViewById(R.id.job)).setText(String.format(context.getString(R.string.job_type), StringUtils.newString(bean.getRole())));
        return convertView;
    }
}
