/*
 * Shows a post's image attachments as square thumbnails of the picWidth given to the constructor,
 * inflating a new item_neibour_image row on every getView without reusing convertView. The
 * constructor copies each attachment's name into imageUrls once, so the array reflects the list as
 * it was at that point. Tapping a thumbnail opens ImagePagerActivity with the whole array and the
 * tapped index, so the pager can start at that picture and page through the rest.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class NeighBourDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<AnnexInfo> annexInfos;
	private int picWidth;
	Context context;
	private String[] imageUrls;

	public NeighBourDetailAdapter(Context ct, List<AnnexInfo> annexInfos,
			int picWidth) {
		inflater = LayoutInflater.from(ct);
		this.annexInfos = annexInfos;
		this.context = ct;
		this.picWidth = picWidth;
		// The array has exactly one slot per attachment, so positions in the adapter match indexes
		// into imageUrls.
		imageUrls = new String[annexInfos.size()];
		for (int i = 0; i < imageUrls.length; i++) {
			imageUrls[i] = annexInfos.get(i).getName();
		}
	}

	@Override
	public int getCount() {
		return annexInfos.size();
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
		convertView = inflater.inflate(R.layout.item_neibour_image, null,
				false);
		UamaImageView img_layout = (UamaImageView) convertView
				.findViewById(R.id.img_layout);
		// Width and height are both picWidth, which gives every thumbnail the same square size
		// whatever the image's shape.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				picWidth, picWidth);
		img_layout.setLayoutParams(params);
		img_layout.setImage(annexInfos.get(position).getName());
		img_layout.setOnClickListener(new MyOnClickListener() {

			@Override
			public void onClick(View v) {
				// Tool.isFastDoubleClick filters out quick repeat taps so the pager is not opened
				// twice.
				if (Tool.isFastDoubleClick()) {
					return;
				}
				startImagePagerActivity(position);
			}
		});

		return convertView;
	}

	/**
	 * 打开大图浏览页
	 * 
	 */
	private void startImagePagerActivity(int position) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// These two extra keys carry the full URL array and the start index; the receiving
		// activity reads them under the same names.
		intent.putExtra("com.braberel.universalimageloader.IMAGES", imageUrls);
		intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
		context.startActivity(intent);
	}
}
