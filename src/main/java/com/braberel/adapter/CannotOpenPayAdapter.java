/*
 * Shows AddressInfo entries as rows reading "community-address" and marks the entry flagged as
 * default with its own text colour and choice drawable. Rows are recycled through a ViewHolder
 * kept in the view tag. Every bind resets both colour and icon, so a recycled row never keeps the
 * styling of the address it showed before. A ReMoveLocListen can be registered or cleared, with at
 * most one held at a time.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.AddressInfo;
import com.braberel.listen.ReMoveLocListen;

import java.util.List;

public class CannotOpenPayAdapter extends BaseAdapter {
 
	private Context context;
	private LayoutInflater inflater;  
	List<AddressInfo> address;
	ReMoveLocListen dataListener;

	public CannotOpenPayAdapter(Context context, List<AddressInfo> address) {  
		inflater = LayoutInflater.from(context);  
		this.context = context;
		this.address = address;
	}  
	
	
	/**
	 * Clears any listener already held before storing the new one, so registering twice leaves
	 * only the latest.
	 */
	public void regiestListener(ReMoveLocListen click) {
		removeListener();
		this.dataListener= click;
	}

	public void removeListener() {
		if (dataListener != null) {
			this.dataListener = null;
		}

	}
  
	
	@Override  
	public int getCount() {  
          
		return address.size();  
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
		// Views are looked up once per inflated row; recycled rows take their holder back from the
		// tag.
		if (convertView == null) {  
  
			holder = new ViewHolder();    
			convertView = inflater.inflate(R.layout.item_donot_open_pay, null); 
			holder.my_address = (TextView) convertView.findViewById(R.id.my_address);
			holder.iv_choose = (ImageView)convertView.findViewById(R.id.iv_choose);
			convertView.setTag(holder);  
		} else {  
			holder = (ViewHolder) convertView.getTag();  
		}  
		
		AddressInfo info = address.get(position);  
		// For community "Park" and address "3-201" the row reads "Park-3-201"; a null part prints
		// as the text "null".
		holder.my_address.setText(String.format("%s-%s", info.getCommunityName(), info.getAddress()));
		// Both branches set colour and background together, because a recycled row would otherwise
		// carry the previous row's default styling.
		if (info.isDefault()) {
			holder.my_address.setTextColor(context.getResources().getColor(R.color.can_not_pay_text_color));
			holder.iv_choose.setBackgroundResource(R.drawable.choose_can_not_selected);
		} else {
			holder.iv_choose.setBackgroundResource(R.mipmap.unchecked_icon_grey);
			holder.my_address.setTextColor(context.getResources().getColor(R.color.common_font_normal));
		}
		return convertView;  
	}  
	
	
  
	class ViewHolder {  
		TextView my_address;
		ImageView iv_choose;
	}  
 
}
