/*
 * Binds a list of RuleBean records to ListView rows, one row per element, showing each record's
 * title and date. getView inflates the banking_infomation_item layout only when no recycled row is
 * supplied, caches its child views in a ViewHolder stored as the row's tag, and then fills the two
 * text views from the bean at that position. The list is held by reference, so its size and
 * contents at each call decide what is shown.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.RuleBean;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class BankInfomationAdapter extends BaseAdapter {
 
	Context context;
	private LayoutInflater inflater;  
	/**
	 * Rows index straight into this list; getCount reports its size, so valid positions run from 0
	 * to size minus one.
	 */
	List<RuleBean> hotList;

	public BankInfomationAdapter(Context context, List<RuleBean> hotList) {  
		inflater = LayoutInflater.from(context);  
		this.hotList = hotList;
		this.context = context;
	}  
  
	@Override  
	public int getCount() {  
          
		return hotList.size();  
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
		// A null convertView means there is no recycled row, so a new one is inflated and its view
		// lookups run once; otherwise the holder cached in the tag is reused.
		if (convertView == null) {  
  
			holder = new ViewHolder();    
			convertView = inflater.inflate(R.layout.banking_infomation_item, null); 
			holder.hot_content = (TextView) convertView.findViewById(R.id.date);
			holder.praiseCount = (TextView) convertView.findViewById(R.id.praise_count);
			holder.msgCount = (TextView) convertView.findViewById(R.id.msg_count);
			holder.img_layout = (UamaImageView) convertView.findViewById(R.id.hot_pic_left);
			holder.hot_title = (TextView) convertView.findViewById(R.id.hot_title);
			// The picture is hidden only when a row is created; no later bind shows it again, so
			// recycled rows stay without it.
			holder.img_layout.setVisibility(View.GONE);
			convertView.setTag(holder);  
		} else {  
			holder = (ViewHolder) convertView.getTag();  
		}  
		
		RuleBean info = hotList.get(position);  
		holder.hot_title.setText(info.getTitle());
		// The view held as hot_content is found by the date id and receives the bean's date.
		holder.hot_content.setText(info.getDate());
		return convertView;  
	}  
  
	
	class ViewHolder {  
		TextView msgCount;
		TextView praiseCount;
		TextView hot_content;
		UamaImageView img_layout;
		TextView hot_title;
	}  
 
}
