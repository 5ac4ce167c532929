/*
 * Shows NoticeInfo entries as rows with title, time and head content, reusing inflated rows
 * through a tag-held ViewHolder. The list can be swapped with setList; getCount reads its size
 * directly, so the list must not be null.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.NoticeInfo;

import java.util.List;

public class PublicNoticeAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private List<NoticeInfo> infos;
	
	public PublicNoticeAdapter(Context context ,final List<NoticeInfo> infos){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.infos = infos;
	}
	
	/**
	 * Only replaces the reference; the list view shows the new rows once the caller triggers a
	 * refresh such as notifyDataSetChanged.
	 */
	public void setList(List<NoticeInfo> infos) {
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Always returns null, so rows cannot be fetched through getItem.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		NoticeInfo info = infos.get(arg0);
		ViewHolder holder = null;
		// On a fresh row the three text views are looked up once and kept in the tag; all three
		// texts are overwritten on every bind, so recycled rows show no stale text.
		if(arg1 == null){
			arg1 = inflater.inflate(R.layout.public_notice_item, null);
			holder = new ViewHolder();
			holder.neighbour_title = (TextView)arg1.findViewById(R.id.neighbour_title);
			holder.neighbour_time = (TextView)arg1.findViewById(R.id.neighbour_time);
			holder.neighbour_content1 = (TextView)arg1.findViewById(R.id.neighbour_content1);
			arg1.setTag(holder);
		}else{
			holder = (ViewHolder) arg1.getTag();
		}
		holder.neighbour_title.setText(info.getMsgTitle());
		holder.neighbour_time.setText(info.getMsgTime());
		holder.neighbour_content1.setText(info.getMsgHeadContent());
		return arg1;
	}
	
	class ViewHolder{
		TextView neighbour_title;
		TextView neighbour_time;
		TextView neighbour_content1;
	}
}
