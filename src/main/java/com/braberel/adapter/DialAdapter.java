/*
 * Lists PhoneInfo entries as rows showing a remark and a number, with a divider view under every
 * row except the last. Rows are recycled through a ViewHolder kept in the view tag, and each bind
 * sets the texts from the entry and the divider's visibility from the row's position.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.PhoneInfo;

import java.util.List;

public class DialAdapter extends BaseAdapter {
 
	/**
	 * Held by reference; getCount and the last-row check both read its current size.
	 */
	List<PhoneInfo> Phones;
	private LayoutInflater inflater;  

	public DialAdapter(Context context, List<PhoneInfo> Phones) {  
		inflater = LayoutInflater.from(context);  
		this.Phones = Phones;
	}  
  
	@Override  
	public int getCount() {  
          
		return Phones.size();  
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
		// A new row is inflated and its three views looked up once; recycled rows take their
		// holder from the tag.
		if (convertView == null) {  
  
			holder = new ViewHolder();    
			convertView = inflater.inflate(R.layout.dial_item, null); 
			holder.dial_tip = (TextView) convertView.findViewById(R.id.dial_tip);
			holder.dial_num = (TextView) convertView.findViewById(R.id.dial_num);
			holder.on_line = convertView.findViewById(R.id.on_line);
			convertView.setTag(holder);  
		} else {  
			holder = (ViewHolder) convertView.getTag();  
		}  
		
		PhoneInfo info = Phones.get(position);  
		
		// A null entry keeps the texts of the recycled row, but its divider is still set below.
		if (info != null) {
			holder.dial_tip.setText(info.getNumRemark());
			holder.dial_num.setText(info.getNum());
		}
		// the last row has no divider line
		if (position == Phones.size() - 1) {
			holder.on_line.setVisibility(View.GONE);
		} else {
			// The divider is made visible again explicitly, because a recycled view may come from
			// the former last row; with 4 entries only position 3 hides it.
			holder.on_line.setVisibility(View.VISIBLE);
		}
		return convertView;  
	}  
  
	class ViewHolder {  
		TextView dial_tip;
		TextView dial_num;
		View on_line;
	}  
 
}
