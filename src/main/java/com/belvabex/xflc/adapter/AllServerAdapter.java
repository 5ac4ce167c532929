/*
 * RecyclerView adapter for a grid of service icons, each showing a name and an image. In edit mode
 * each item also shows a marker. The marker's background tells whether the service is already
 * among the user's apps, matched by subCommunityId against the list given to setMyApps.
 * setEidtStatus toggles the mode and rebinds every item.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class AllServerAdapter extends RecyclerView.Adapter {

    private List<IconBean> infos;

    /**
     * Services the user has already chosen; it starts empty so binding works before setMyApps is
     * called.
     */
    private List<IconBean> myApps = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    private boolean isEdite = false;

    /**
     * The list is kept by reference, so the caller's later changes appear after a notify call.
     */
    public AllServerAdapter(List<IconBean> infos, Context context, boolean isEdite) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
        this.isEdite = isEdite;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_server_icon, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        IconBean iconBean = infos.get(position);
        viewHolder.title.setText(iconBean.getCustomName());
        viewHolder.image.setImage(iconBean.getIconUrl());

        // In edit mode every bound view sets its marker background explicitly, because recycled
        // views keep the previous item's state.
        if (isEdite) {
            viewHolder.ivAddOrDelete.setVisibility(View.VISIBLE);
            if (CollectionUtils.hasData(myApps)) {
                // The loop stops at the first matching id with the added background; if no entry
                // matches, the last pass leaves the add background. For example, with myApps ids A
                // and B and an item with id B, the first pass sets add, and the second sets added
                // and breaks.
                for (IconBean myAppIconBean : myApps) {
                    if (myAppIconBean.getSubCommunityId().equals(iconBean.getSubCommunityId())) {
                        viewHolder.ivAddOrDelete.setBackgroundResource(R.mipmap.added_icon_allservice);
                        break;
                    } else {
                        viewHolder.ivAddOrDelete.setBackgroundResource(R.mipmap.add_icon_allservice);
                    }
                }
            } else {
                viewHolder.ivAddOrDelete.setBackgroundResource(R.mipmap.add_icon_allservice);
            }
        } else {
            viewHolder.ivAddOrDelete.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public void setEidtStatus(boolean status) {
        this.isEdite = status;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView ivAddOrDelete;
        public UamaImageView image;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_server_name);
            ivAddOrDelete = (ImageView) view.findViewById(R.id.iv_add_or_delete);
            image = (UamaImageView) view.findViewById(R.id.iv_icon);
        }
    }

    /**
     * This only replaces the list; items are not rebound until a notify call or setEidtStatus.
     */
    public void setMyApps(List<IconBean> myApps) {
        this.myApps = myApps;
    }

    /**
     * Returns the position as the item id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
