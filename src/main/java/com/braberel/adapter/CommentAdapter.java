/*
 * Fills a message list from MessageInfo entries. Each row shows a head picture, name, time,
 * content and theme, plus an optional topic picture, an unread dot and a reply button. Rows are
 * recycled through a ViewHolder kept in the view tag, and every attribute is set again on each
 * bind. A tap on the reply button is passed with the row position to the MsgListener set through
 * registListener; the listener is read when the tap happens, not when the row is bound.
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
import com.braberel.constants.DataConstants;
import com.braberel.domain.MessageInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	List<MessageInfo> infos;
	MsgListener listener;

	public CommentAdapter(Context context, List<MessageInfo> infos) {
		inflater = LayoutInflater.from(context);
		this.infos = infos;
		this.context = context;
	}

	@Override
	public int getCount() {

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflating and looking up the nine views happens only for a new row; recycled rows reuse
		// the holder from the tag.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.msg_list_item, null);
			holder.item_all = (LinearLayout) convertView.findViewById(R.id.item_all);
			holder.msg_icon = (UamaImageView) convertView.findViewById(R.id.msg_icon);
			holder.msg_red_piont = (ImageView) convertView.findViewById(R.id.msg_red_piont);
			holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
			holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
			holder.msg_name = (TextView) convertView.findViewById(R.id.msg_name);
			holder.msg_reply = (TextView) convertView.findViewById(R.id.msg_reply);
			holder.btn_reply = (TextView) convertView.findViewById(R.id.btn_reply);
			holder.msgImg = (UamaImageView) convertView.findViewById(R.id.msg_reply_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageInfo info = infos.get(position);
		// A null entry leaves every view as the recycled row last showed it, since nothing is set
		// for it.
		if (info != null) {
			FrescoUtils.loadUrl(context, holder.msg_icon, info.getHeadPicName());
			// The topic picture shows only for a non-null, non-empty string; otherwise it is set
			// to GONE so it takes no space.
			if (info.getTopicPicture() != null && info.getTopicPicture().length() > 0) {
				holder.msgImg.setVisibility(View.VISIBLE);
				holder.msgImg.setImage(info.getTopicPicture());
			} else {
				holder.msgImg.setVisibility(View.GONE);
			}
			// Entries with topic type 5 get no reply button; every other type shows it, which must
			// be set back for recycled rows.
			if (info.getTopicType() == 5) {
				holder.btn_reply.setVisibility(View.GONE);
			} else {
				holder.btn_reply.setVisibility(View.VISIBLE);
			}
			// The dot marks an unread entry only within the first N positions, N being the comment
			// count from DataConstants parsed by StringUtils.String2Int. With a count of "3", an
			// unread entry at position 2 shows the dot, one at position 3 does not. INVISIBLE
			// keeps the dot's space so the row layout does not shift.
			if (!info.isRead() && position < StringUtils.String2Int(DataConstants.getCommentcnt())) {
				holder.msg_red_piont.setVisibility(View.VISIBLE);
			} else {
				holder.msg_red_piont.setVisibility(View.INVISIBLE);
			}
			holder.msg_content.setText(info.getMsgContent());
			holder.msg_time.setText(info.getUpdatetime());
			holder.msg_name.setText(info.getUserName());
			holder.msg_reply.setText(info.getMsgTheme());
			// A new handler is set on each bind, so the captured position always matches the row
			// now shown.
			holder.btn_reply.setOnClickListener(new MyOnClickListener() {
				@Override
				public void onClick(View v) {
					listener.reply(position);
				}
			});

		}
		return convertView;
	}

	/**
	 * Drops any earlier listener and stores the new one, so only one receives reply taps.
	 */
	public void registListener(MsgListener listener) {
		removeListener();
		this.listener = listener;
	}

	public void removeListener() {
		if (listener != null) {
			this.listener = null;
		}

	}

	
	/**
	 * Callback for the reply button, given the adapter position of the tapped row.
	 */
	public interface MsgListener {
		void reply(int position);
	}

	class ViewHolder {
		LinearLayout item_all;
		UamaImageView msg_icon;
		ImageView msg_red_piont;
		TextView msg_content;
		TextView msg_time;
		TextView msg_name;
		TextView msg_reply;
		UamaImageView msgImg;
		TextView btn_reply;
	}

}
