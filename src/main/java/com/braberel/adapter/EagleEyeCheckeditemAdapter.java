/*
 * Inflates eagle_eye_checked_item once per recycled row and keeps its cover and name views in a
 * ViewHolder stored as the row's tag. Later binds read the holder back and only rewrite the name
 * and picture.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

import uama.eagle.eye.activity.EZCameraInfo;

/**
 * 一组已开通鹰眼里的摄像头：封面与名称。
 */
public class EagleEyeCheckeditemAdapter extends BaseAdapter {

    /**
     * May be null, which getCount treats as an empty list.
     */
    private final List<EZCameraInfo> cameraInfos;
    private final LayoutInflater inflater;

    public EagleEyeCheckeditemAdapter(List<EZCameraInfo> cameraInfos, Context context) {
        this.cameraInfos = cameraInfos;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem and getView are never asked for a position.
        return cameraInfos == null ? 0 : cameraInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return cameraInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.eagle_eye_checked_item, parent, false);
            holder = new ViewHolder();
            holder.cover = (UamaImageView) convertView.findViewById(R.id.camera_cover);
            holder.name = (TextView) convertView.findViewById(R.id.camera_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EZCameraInfo info = cameraInfos.get(position);
        holder.name.setText(info.getCameraName());
        // Both branches set the cover, so a reused row never keeps the previous camera's picture.
        if (info.getPicUrl() != null) {
            holder.cover.setImageURI(info.getPicUrl());
        } else {
            // The (String) cast selects the String overload of setImageURI for the null, which
            // clears the cover.
            holder.cover.setImageURI((String) null);
        }
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        UamaImageView cover;
        TextView name;
    }
}
