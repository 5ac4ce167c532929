/*
 * Binds MyRedPacketInfo records to list rows built from the my_red_packet_item layout, reusing
 * each row's views through a ViewHolder kept in the row's tag. The type given to the constructor
 * styles every row: with type 0 or 100 a row's amount and type text are colored by its show
 * status, otherwise both are gray, and only type 100 shows the choose icon. setCurrentRedPacketId
 * stores the id whose row gets the checked icon, and rows read it the next time getView runs for
 * them.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MyRedPacketInfo;

import java.util.ArrayList;

public class MyRedPacketAdapter extends BaseAdapter {
	private ArrayList<MyRedPacketInfo> infos;
	private Context mContext;
	/**
	 * Fixed for the adapter's lifetime; 0 and 100 enable status coloring, and 100 alone also shows
	 * the choose icon.
	 */
	private int type;
	/**
	 * Compared with each row's red packet id; while it is null, no row matches, so every row shows
	 * the unchecked icon.
	 */
	String currentRedPacketId;

	public MyRedPacketAdapter(Context context,ArrayList<MyRedPacketInfo> infos, int type) {
		mContext = context;
		this.infos = infos;
		this.type = type;
	}

	@Override
	public int getCount() {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.my_red_packet_item, null);
			holder.red_packet_num = (TextView) convertView
					.findViewById(R.id.red_packet_num);
			holder.red_packet_exchange = (TextView) convertView
					.findViewById(R.id.red_packet_exchange);
			holder.red_packet_community = (TextView) convertView
					.findViewById(R.id.red_packet_community);
			holder.red_packet_type = (TextView) convertView
					.findViewById(R.id.red_packet_type);

			holder.valid_date = (TextView) convertView
					.findViewById(R.id.valid_date);
			holder.choose = (ImageView) convertView.findViewById(R.id.choose);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyRedPacketInfo info = infos.get(position);
		// Both colors are set on every path because convertView may be a recycled row still
		// carrying the colors of another item.
		if(type==0||type==100){
			if(info.getShowStatus()==0){//0可用
				holder.red_packet_num.setTextColor(mContext.getResources().getColor(R.color.common_color_money));
				holder.red_packet_type.setTextColor(mContext.getResources().getColor(R.color.common_font_normal));
			}else {
				holder.red_packet_num.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
				holder.red_packet_type.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
			}
		}else{
			holder.red_packet_num.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
			holder.red_packet_type.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
		}
		// The empty check keeps a row with an empty id from matching an empty currentRedPacketId,
		// so only a non-empty id can be checked.
		if(!TextUtils.isEmpty(info.getRedPacketId())&&info.getRedPacketId().equals(currentRedPacketId)){
			holder.choose.setBackgroundResource(R.mipmap.checked_icon);
		}else {
			holder.choose.setBackgroundResource(R.mipmap.unchecked_icon_grey);
		}
		// The checked icon is set even when hidden, so it is already correct if the same adapter
		// is used with type 100.
		if(type==100){
			holder.choose.setVisibility(View.VISIBLE);
		}else{
			holder.choose.setVisibility(View.GONE);
		}
		// getRedPacketType must be non-null because equals is called on it; codes 1 to 4 pick the
		// community text and any other code clears it, so a recycled row never keeps stale text.
		if (infos.get(position).getRedPacketType().equals("2")) {
			holder.red_packet_community.setText(infos.get(position)
					.getShopName());
		} else if (infos.get(position).getRedPacketType().equals("1")) {
			holder.red_packet_community.setText(R.string.all_platform_can_use);
		} else if(infos.get(position).getRedPacketType().equals("3")){
			holder.red_packet_community.setText(infos.get(position).getStoreName());
		} else if(infos.get(position).getRedPacketType().equals("4")){
			holder.red_packet_community.setText(infos.get(position).getSubName());
		}else{
			holder.red_packet_community.setText("");
		}
		String str = "\u00a5" + infos.get(position).getMoney();
		SpannableString spannableString = new SpannableString(str);
		// Only index 0, the yuan sign, is drawn at 12 dip; for a money value of "20" the text is
		// "¥20", with "20" left at the layout's size.
		spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.red_packet_num.setText(spannableString);
		String exchange = infos.get(position).getExchange();
		holder.red_packet_exchange.setText(exchange);
		holder.red_packet_type.setText(infos.get(position).getRedPacketTypeName());
		// The validity line is the resource prefix followed by the from and to dates joined by a
		// single hyphen.
		holder.valid_date.setText(mContext.getString(R.string.redpacket_indate)
				+ infos.get(position).getFromDate() + "-"
				+ infos.get(position).getToDate());
		return convertView;
	}

	public void setCurrentRedPacketId(String currentRedPacketId) {
		this.currentRedPacketId = currentRedPacketId;
	}

	class ViewHolder {
		TextView red_packet_num, red_packet_community, red_packet_exchange,
				valid_date, red_packet_type;
		ImageView choose;
	}

}
