/*
 * Inflates private_msg_item for new rows and, on each bind, loads the small form of the other
 * user's picture. It then fills the name, last message and time, and sets the unread count.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.UamaImageView;
import com.braberel.R;
import com.braberel.domain.MessageInfo;
import com.braberel.utils.FrescoUtils;

import java.util.List;

/**
 * The private-message threads: the other user's picture and name, the last message, its time and
 * the count of unread messages (hidden at 0).
 */
public class PrivateMsgAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<MessageInfo> infos;

    public PrivateMsgAdapter(Context context, List<MessageInfo> infos) {
        this.mContext = context;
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
        // A recycled row is reused, and all its views are rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.private_msg_item, parent, false);
        }
        MessageInfo info = infos.get(position);
        // ImageUtils.getImageSmallUrl turns the head picture name into the small image's URL,
        // which FrescoUtils loads into the head view.
        FrescoUtils.loadUrl(mContext, (UamaImageView) convertView.findViewById(R.id.msg_head), ImageUtils.getImageSmallUrl(info.getHeadPicName()));
        ((TextView) convertView.findViewById(R.id.msg_name)).setText(info.getUserName());
        ((TextView) convertView.findViewById(R.id.msg_content)).setText(info.getMsgContent());
        ((TextView) convertView.findViewById(R.id.msg_time)).setText(info.getUpdatetime());
        TextView num = (TextView) convertView.findViewById(R.id.msg_num);
        // The count text is always set, so a row that becomes visible again shows the current
        // number.
        num.setText(String.valueOf(info.getNum()));
        // Only counts above 0 show, so 3 shows "3" while 0 or a negative number hides the badge.
        num.setVisibility(info.getNum() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
