/*
 * Renders a list of private message entries, each with the sender's avatar, a sender label, the
 * message text, its time and a private marker. getView reuses the tagged ViewHolder of a recycled
 * row and binds the entry at the given position. The label depends on whether the sender is the
 * current user, so a current user must be available from DataConstants whenever rows are bound.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.PrivateMsgInfo;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class MsgDetailAdapter extends BaseAdapter {
    List<PrivateMsgInfo> dataList;
    private LayoutInflater inflater;
    Context context;

    public MsgDetailAdapter(Context context, List<PrivateMsgInfo> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.msg_detail_item, null);
            viewHolder.icon = (UamaImageView) convertView.findViewById(R.id.icon);
            viewHolder.msg_nickname = (TextView) convertView.findViewById(R.id.msg_nickname);
            viewHolder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
            viewHolder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
            viewHolder.iv_send_private = (ImageView) convertView.findViewById(R.id.iv_send_private);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PrivateMsgInfo content = dataList.get(position);
        // Null entries are allowed in the list; for them no field is bound and the row is returned
        // as inflated or recycled.
        if (content != null) {
            //头像
            FrescoUtils.loadUrl(context, viewHolder.icon, ImageUtil.getImageSmallUrl(content.getUserHeadPic()));
            String contentStrFlag;
            // TextUtils.equals treats two nulls as equal, so a null sender name against a null
            // nickname counts as the current user. Any other sender gets the name followed by a
            // full-width colon, so a sender named X becomes "X："; the current user gets the
            // adapter_mys string resource instead.
            if (!TextUtils.equals(content.getUserName(), DataConstants.getCurrentUser().getNickname())) {
                contentStrFlag = String.format("%s：", content.getUserName());
            } else {
                contentStrFlag = context.getString(R.string.adapter_mys);
            }
            viewHolder.msg_nickname.setText(contentStrFlag);
            viewHolder.msg_content.setText(content.getMsgContent());
            viewHolder.msg_time.setText(content.getIntime());
            // Utils.getIsPrivate decides from the raw isPrivate value; the marker is set visible
            // or gone in both branches so a recycled row never keeps a stale marker.
            if (Utils.getIsPrivate(content.getIsPrivate())) {
                viewHolder.iv_send_private.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_send_private.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {

        UamaImageView icon;
        TextView msg_nickname;
        TextView msg_content;
        TextView msg_time;
        ImageView iv_send_private;
    }
}
