/*
 * Lists point records, one my_score_item row each, with views reused through a ViewHolder stored
 * in the row's tag. Each row shows the record's remark, time and a signed amount, where type 0 is
 * a gain and type 1 a deduction. A type 1 record that carries both a redeem id and an order id
 * becomes a clickable row with an arrow, and tapping it opens MyExchangeActivity with the order
 * id. setList swaps in a new list that rows read the next time they are drawn.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.my.usercenter.MyExchangeActivity;
import com.braberel.domain.MyScoreInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;

import java.util.List;

public class MyScoreAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<MyScoreInfo> infos;
	
	private Context context;

	public MyScoreAdapter(Context ct, List<MyScoreInfo> infos) {
		inflater = LayoutInflater.from(ct);
		this.infos = infos;
		this.context = ct;
	}

	/**
	 * Only replaces the reference; the caller must still make the list refresh before the new
	 * records appear.
	 */
	public void setList(List<MyScoreInfo> infos){
		this.infos=infos;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_score_item, null);
			holder.score_content = (TextView) convertView
					.findViewById(R.id.score_content);
			holder.score_time = (TextView) convertView
					.findViewById(R.id.score_time);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.iv_arrow=(ImageView) convertView.findViewById(R.id.iv_arrow);
			holder.all_layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MyScoreInfo info = infos.get(position);
		holder.score_content.setText(info.getRemark());
		holder.score_time.setText(info.getIntime());
		// Type 0 shows "+" and type 1 shows "-" before getIntNum, so a type 1 value of 50 displays
		// as "-50".
		if (info.getType() == 0) {
			holder.score.setText("+" + info.getIntNum());
			holder.score.setTextColor(context.getResources().getColor(R.color.orange_text_color));
		} else if (info.getType() == 1) {
			holder.score.setText("-" + info.getIntNum());
			holder.score.setTextColor(context.getResources().getColor(R.color.share_color));
		}
		// The arrow is shown first and then hidden again inside the branch when the order id is
		// null or empty, so it stays visible only when a redeem id and an order id are both
		// present.
		if(!TextUtils.isEmpty(info.getRedeemId())&&(info.getType()==1)){
			holder.iv_arrow.setVisibility(View.VISIBLE);
			if(info.getOrderId()==null||info.getOrderId().equalsIgnoreCase("")){
				holder.all_layout.setClickable(false);
				holder.iv_arrow.setVisibility(View.GONE);
			}else{
				// A fresh listener is set on each bind, so a recycled row always opens the order
				// of the item it now shows.
				holder.all_layout.setClickable(true);
				holder.all_layout.setOnClickListener(new MyOnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(info.getOrderId()!=null){
							// Tool.isFastDoubleClick drops repeated taps so that a double tap does
							// not start two exchange screens.
							if(Tool.isFastDoubleClick()){
								return;
							}
							Intent i =new Intent();
							Bundle b = new Bundle();
							// The order id is passed under the "orderId" key, which the started
							// activity reads from its extras.
							b.putString("orderId", info.getOrderId());
							i.putExtras(b);
							i.setClass(context, MyExchangeActivity.class);
							context.startActivity(i);
						}
					}
				});
			}
		}else{
			holder.iv_arrow.setVisibility(View.GONE);
			// Clearing clickable here stops a recycled row that was clickable for another item
			// from reacting to taps.
			holder.all_layout.setClickable(false);
		}

		return convertView;
	}

	class ViewHolder {
		TextView score_content, score_time, score;
		ImageView iv_arrow;
		LinearLayout all_layout;
	}
}
