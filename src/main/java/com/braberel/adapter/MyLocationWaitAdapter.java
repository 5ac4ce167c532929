/*
 * Lists the user's addresses as rows, each showing the address with its community name, a
 * review-state badge and a role label.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.R.id;
import com.belvabex.common.entity.AddressBean;

import java.util.List;

public class MyLocationWaitAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so getCount and getView read whatever the caller's list holds at that
     * moment.
     */
    List<AddressBean> npassList;

    public MyLocationWaitAdapter(Context context, List<AddressBean> npassList) {
        inflater = LayoutInflater.from(context);
        this.npassList = npassList;

    }

    @Override
    public int getCount() {
        return npassList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and caches the three text views only when nothing is recycled;
        // otherwise the holder comes from the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_location_item_wait,
                    null);
            holder.my_address = (TextView) convertView
                    .findViewById(R.id.my_address);
            holder.userTypeTv = (TextView) convertView.findViewById(R.id.user_type_tv);
            holder.checkStateTv = (TextView) convertView.findViewById(R.id.check_state_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressBean bean = npassList.get(position);
        // The address text comes from toStringWithCommName, so it includes the community name.
        holder.my_address.setText(bean.toStringWithCommName());
        // Review state "0" shows the checking text on the normal background, and "2" shows the
        // failed text on the failed background. Any other value leaves the badge's text and
        // background as the layout or an earlier bind set them.
        if ("0".equals(bean.getIsExamine())) {// 是否被审核
            holder.checkStateTv.setText(R.string.my_location_checking);
            holder.checkStateTv.setBackgroundResource(R.drawable.common_bg_btn_noraml);
        } else if ("2".equals(bean.getIsExamine())) {
            holder.checkStateTv.setText(R.string.my_location_check_fail);
            holder.checkStateTv.setBackgroundResource(R.drawable.common_bg_btn_failed);
        }
        // Role codes 1 to 5 each select one app_user_type string (owner, falimly, tenant, partner,
        // guest); any other code leaves the label unchanged.
        switch (bean.getRole()) {
            case 1:
                holder.userTypeTv.setText(R.string.app_user_type_owner);
                break;
            case 2:
                holder.userTypeTv.setText(R.string.app_user_type_falimly);
                break;
            case 3:
                holder.userTypeTv.setText(R.string.app_user_type_tenant);
                break;
            case 4:
                holder.userTypeTv.setText(R.string.app_user_type_partner);
                break;
            case 5:
                holder.userTypeTv.setText(R.string.app_user_type_guest);
                break;
        }
        return convertView;

    }

    class ViewHolder {
        TextView my_address;
        TextView userTypeTv;
        TextView checkStateTv;
    }
}
