/*
 * Fills a grid of member cells, each showing a head picture loaded by Picasso and cropped to a
 * square, plus the member's name. getCount returns the list size when that size is a multiple of
 * five and returns five otherwise. getView pads any position past the end of the list with a blank
 * cell whose image is invisible. With exactly five members, the fifth cell becomes a "more" cell
 * with its own icon in place of the fifth member.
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
import com.braberel.domain.ActivityApplyMemberBean;
import com.braberel.utils.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddMembersAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<ActivityApplyMemberBean> infos;

    public AddMembersAdapter(List<ActivityApplyMemberBean> infos, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }


    @Override
    public int getCount() {
        if (infos != null) {
            // Examples: 3 members give 5 cells, 2 of them blank; 10 members give 10 cells; 7
            // members give 5 cells, so only the first five are shown; 0 members give 0 cells.
            return infos.size() % 5 == 0 ? infos.size() : 5;
        } else {
            return 0;
        }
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder1 holder;
        if (view == null) {
            view = inflater.inflate(R.layout.members_gridview_item, null);
            holder = new ViewHolder1();
            holder.title = (TextView) view.findViewById(R.id.item_title);
            holder.image = (ImageView) view.findViewById(R.id.item_iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder1) view.getTag();
        }
        // Visibility is reset on every bind because padding cells hide the image and this view may
        // be recycled into a member cell.
        holder.image.setVisibility(View.VISIBLE);
        // Every size is bound. Exactly five members get the "more" cell; other sizes show
        // members and blank padding cells.
        if(infos.size() > 0 && infos.size() != 5){
            // Positions past the end of the list become blank padding cells, for example positions
            // 3 and 4 when there are three members.
            if(position < infos.size()) {
                holder.title.setText(infos.get(position).getUserName());
                // The placeholder shows while the picture loads, and the error image replaces it
                // if the load fails.
                Picasso.with(context).load(infos.get(position).getHeadPic())
                        .transform(new CropSquareTransformation())
                        .error(R.mipmap.icon_service_loading_fail).placeholder(R.drawable.icon_empty)
                        .into(holder.image);
            } else {
                holder.title.setText("");
                holder.image.setVisibility(View.INVISIBLE);
            }

        } else if(infos.size() == 5){
            // With five members the grid shows four of them plus the "more" cell, so the fifth
            // member is never drawn.
            if(position < 4) {
                holder.title.setText(infos.get(position).getUserName());
                Picasso.with(context).load(infos.get(position).getHeadPic())
                        .transform(new CropSquareTransformation())
                        .error(R.mipmap.icon_service_loading_fail).placeholder(R.drawable.icon_empty)
                        .into(holder.image);
            } else if(position == 4) {
                holder.title.setText(context.getString(R.string.members_more));
                // The "more" icon is a local drawable set directly on the view, not a network
                // load.
                holder.image.setImageResource(R.drawable.server_more);
            }

        }
        return view;

    }

    class ViewHolder1 {
        public TextView title;
        public ImageView image;
    }

}
