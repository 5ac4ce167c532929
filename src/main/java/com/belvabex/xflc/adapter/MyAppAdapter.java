/*
 * Grid adapter for the user's app icons that also serves DragGridView. Each cell shows an
 * IconBean's custom name and icon, and a delete badge while edit mode is on. Drag reordering moves
 * items inside the held list itself, so getMyApps returns the list in its new order.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.widget.DragGridView;

import java.util.List;

/**
 * "我的应用"宫格：图标与名称；编辑状态下每格显示删除角标，可拖动排序。
 */
public class MyAppAdapter extends BaseAdapter implements DragGridView.DragAdapter {

    private final Context context;
    private List<IconBean> myApps;
    /**
     * Edit-mode flag. Changing it redraws every cell, so the badge shows or hides at once.
     */
    private boolean isEdit;

    public MyAppAdapter(Context context, List<IconBean> myApps) {
        this.context = context;
        this.myApps = myApps;
    }

    public void setEidtStatus(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference. Later drags reorder this list in place.
     */
    public void setMyApps(List<IconBean> myApps) {
        this.myApps = myApps;
        notifyDataSetChanged();
    }

    public List<IconBean> getMyApps() {
        return myApps;
    }

    @Override
    public void reorderItems(int from, int to) {
        // Remove, then insert. For example, moving from 0 to 2 on [A,B,C,D] gives [B,C,A,D]. Both
        // indices must lie inside the list or the List call throws.
        IconBean moved = myApps.remove(from);
        myApps.add(to, moved);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myApps == null ? 0 : myApps.size();
    }

    @Override
    public IconBean getItem(int position) {
        return myApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are. Every field is set below, so values left from
        // another item are overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_app, parent, false);
        }
        IconBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_server_name)).setText(item.getCustomName());
        ((UamaImageView) convertView.findViewById(R.id.iv_icon)).setImage(item.getIconUrl());
        ImageView delete = convertView.findViewById(R.id.iv_add_or_delete);
        // Badge visibility follows the adapter-wide flag, not the item.
        delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
