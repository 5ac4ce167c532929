/*
 * Renders NeighbourInfo posts as timeline rows holding the topic text, time, like and comment
 * counts, plus up to two rows of image thumbnails. Thumbnails are built on every bind: the first
 * two images go into add_imgs and any further ones into add_imgs1. Comment and like taps go to the
 * Neibourlisten registered through regiestListener, and only when the double-click filter, the
 * login check and the identity check in RolesUtil all pass. qStartActivityForResult needs the
 * adapter's context to be an Activity.
 */
package com.braberel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class MyWorkRoomAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<NeighbourInfo> infos;
	Neibourlisten dataListener;

	public MyWorkRoomAdapter(Context context, ArrayList<NeighbourInfo> infos) {
		mContext = context;
		this.infos = infos;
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
	/**
	 * Clears any earlier listener before storing the new one, so only one listener receives row
	 * events.
	 */
	public void regiestListener(Neibourlisten dataListener) {
		this.removeListener();
		this.dataListener = dataListener;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_work_room_item, null);
			holder.work_room_name = (TextView) convertView.findViewById(R.id.work_room_name);
			holder.work_room_con = (TextView) convertView.findViewById(R.id.work_room_con);
			holder.add_imgs = (LinearLayout) convertView.findViewById(R.id.add_imgs);
			holder.put_time = (TextView) convertView.findViewById(R.id.put_time);
			holder.left_line = (ImageView) convertView.findViewById(R.id.left_line);
			holder.left_line2 = (ImageView) convertView.findViewById(R.id.left_line2);
			holder.add_imgs1 = (LinearLayout) convertView.findViewById(R.id.add_imgs1);
			holder.like_count = (TextView) convertView.findViewById(R.id.like_count);
			holder.like_count_img = (ImageView) convertView.findViewById(R.id.like_count_img);
			holder.comment_count = (TextView) convertView.findViewById(R.id.comment_count);
			holder.comment_count_img = (ImageView) convertView.findViewById(R.id.comment_count_img);
			holder.like_btn = (LinearLayout) convertView.findViewById(R.id.like_btn);
			holder.cmt_btn = (LinearLayout) convertView.findViewById(R.id.cmt_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NeighbourInfo info = infos.get(position);
		holder.work_room_name.setText(StringUtils.newString(info.getTopicContent()));
		holder.put_time.setText(StringUtils.newString(info.getIntime()));
		holder.like_count.setText(String.valueOf(info.getTopicPraise()));
		holder.comment_count.setText(String.valueOf(info.getTopicMsgcnt()));
		List<AnnexInfo> annexInfos = info.getAnnexInfos();
		if (annexInfos != null && annexInfos.size() > 0) {
			// Both containers are emptied before images are added because a recycled row still
			// holds the thumbnails of its previous item.
			holder.add_imgs.removeAllViews();
			holder.add_imgs1.removeAllViews();
			LinearLayout.LayoutParams layoutParams;
			int imageWidth=0;
			// Each thumbnail is 0.3872 of the display width; a single image is twice that plus the
			// 8 dp gap, so on a 1080 px display it is 418 × 2 = 836 px plus the margin, the width
			// of two images side by side.
			if(annexInfos.size()==1){
				imageWidth = (int) (DeviceUtils.getDisplayWidth(mContext) * 0.3872) * 2 +PixelUtils.dp2px(mContext, 8);
			}else{
				imageWidth = (int) (DeviceUtils.getDisplayWidth(mContext) * 0.3872);
			}

			for (int i = 0; i < annexInfos.size(); i++) {
				UamaImageView circleImageView = (UamaImageView) View.inflate(mContext, R.layout.activity_work_room_item_img, null);
				circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				layoutParams = new LinearLayout.LayoutParams(imageWidth,imageWidth);
				layoutParams.rightMargin= PixelUtils.dp2px(mContext, 8);
				circleImageView.setLayoutParams(layoutParams);
				// Indexes 0 and 1 fill add_imgs; from index 2 on, images go to add_imgs1, which is
				// then shown as well.
				if (i > 1) {
					holder.add_imgs1.addView(circleImageView);
					holder.add_imgs.setVisibility(View.VISIBLE);
					holder.add_imgs1.setVisibility(View.VISIBLE);
				} else {
					holder.add_imgs.setVisibility(View.VISIBLE);					
					holder.add_imgs1.setVisibility(View.GONE);
					holder.add_imgs.addView(circleImageView);
				}
				circleImageView.setImage(annexInfos.get(i).getName());
			}
		} else {
			holder.add_imgs.setVisibility(View.GONE);
			holder.add_imgs1.setVisibility(View.GONE);
		}

		if (info.getIsPraised() == 1) {
			holder.like_count_img.setImageResource(R.mipmap.neighbours_like_icon_red);
		} else {
			holder.like_count_img.setImageResource(R.mipmap.neighbours_like_icon_gray);
		}
		// The first row gets the point-only drawable and every later row the point-with-line
		// drawable, which draws the timeline down the list.
		if (position == 0) {
			holder.left_line.setImageResource(R.drawable.write_room_info_point);
		} else {
			holder.left_line.setImageResource(R.drawable.write_room_info_point_line);
		}
		holder.left_line2.setVisibility(View.VISIBLE);
		// The listener is replaced on each bind so that a recycled row reports its current
		// position to dataListener.
		holder.cmt_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick()){
					return;
				}
				// The action runs only when both RolesUtil checks return true and a listener is
				// registered; otherwise the tap is ignored.
				if(RolesUtil.loginInterceptor()&&RolesUtil.hasIdentity(mContext)){
					if (dataListener != null) {
						dataListener.sendMsg(position);
					}
				}
				
			}
		});
		holder.like_btn.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick(View v) {
				if(Tool.isFastDoubleClick()){
					return;
				}
				if(RolesUtil.loginInterceptor()&&RolesUtil.hasIdentity(mContext)){
					if (dataListener != null) {
						dataListener.prised(position);
					}
				}
				
			}
		});

		return convertView;
	}

	/**
	 * After this call, comment and like taps reach no one until a listener is registered again.
	 */
	public void removeListener() {
		if (dataListener != null) {
			dataListener = null;
		}
	}

	/**
	 * The bundle is optional; when it is null the intent is started with no extras, and the result
	 * comes back to the Activity that mContext must be.
	 */
	public void qStartActivityForResult(Class<? extends Activity> activity,
                                        Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(mContext, activity);
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	class ViewHolder {
		TextView work_room_name, work_room_con, put_time, like_count, comment_count;
		ImageView left_line,left_line2;
		
		LinearLayout like_btn, cmt_btn, add_imgs, add_imgs1;
		ImageView like_count_img, comment_count_img;
	}

}
