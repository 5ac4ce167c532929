/*
 * Inflates private_message_item for new rows and shows each message's writer and text.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MessageInfo;

import java.util.List;

/**
 * Rows of a private message thread: who wrote each message, and what.
 */
public class PrivateMessagedapter extends BaseAdapter {
    private final Context mContext;
    private final List<MessageInfo> mList;

    public PrivateMessagedapter(Context context, List<MessageInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, though its entries may be.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both texts are rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.private_message_item, parent, false);
        }
        MessageInfo info = mList.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.private_message_name);
        TextView content = (TextView) convertView.findViewById(R.id.private_message_content);
        // A null entry still takes a row, shown with empty name and content instead of throwing.
        name.setText(info == null ? "" : info.getUserName());
        content.setText(info == null ? "" : info.getMsgContent());
        return convertView;
    }
}
