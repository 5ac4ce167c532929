/*
 * Shows neighbours of a location as rows with a portrait, a name, a phone line and a report
 * action. The report action appears on every row except the signed-in user's own entry. Tapping
 * report passes the row position to the registered LocationListen. That tap calls the listener
 * directly, so regiestListener has to run before any report text can be tapped.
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
import com.braberel.R.id;
import com.braberel.domain.NeighbourOtherInfo;
import com.braberel.listen.LocationListen;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.squareup.picasso.Picasso;
import com.belvabex.common.constant.DataConstants;

import java.util.List;

public class MyLocationOtherAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<NeighbourOtherInfo> infos;
    Context context;
    /**
     * Receives the row position when report is tapped; set by regiestListener and cleared by
     * removeListener.
     */
    LocationListen listener;

    public MyLocationOtherAdapter(Context context, List<NeighbourOtherInfo> infos) {
        inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }

    // 注册监听接口
    public void regiestListener(LocationListen listener) {
        // Only one listener is held, so a newly registered one replaces any earlier one.
        removeListener();
        this.listener =  listener;
    }

    // 移除接口
    public void removeListener() {
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public int getCount() {
        // The row count follows the list reference given to the constructor, so later changes to
        // that list show up once the view redraws.
        return infos.size();
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int index) {
        // The row id is the position itself, so ids are not stable when the list is reordered.
        return index;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates the layout and looks up the child views only when there is no recycled row; a
        // recycled row reuses the holder kept in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.my_location_other_item, null);
            holder.pic = (ImageView) view.findViewById(R.id.pic);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.tvTel = (TextView) view.findViewById(R.id.tv_tel);
            holder.report = (TextView) view.findViewById(R.id.report);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NeighbourOtherInfo info = infos.get(position);
        // The default portrait shows while the image loads and also when loading fails, so a
        // recycled row does not keep the previous person's picture.
        Picasso.with(context).load(info.getHeadPicName()).error(R.mipmap.default_portrait).placeholder(R.mipmap.default_portrait)
                .into(holder.pic);
        holder.name.setText(info.getUserName());
        // The phone_user_type_mobileNum format gets the user type as its first argument and the
        // number from StringUtils.getUserInvisPhone as its second.
        holder.tvTel.setText(String.format(context.getString(R.string.phone_user_type_mobileNum),info.getUserType(), StringUtils.getUserInvisPhone(info.getMobileNum())));
        // Both branches set visibility because a recycled row may come from a row that used the
        // other branch.
        if(info.getUserId().equals(DataConstants.getCurrentUser().getUserId())){
            holder.report.setVisibility(View.GONE);
        }else{
            holder.report.setVisibility(View.VISIBLE);
            holder.report.setText(R.string.report);
            // A new listener is attached on each bind so the final position it captures is the row
            // now shown, not the row the view first held.
            holder.report.setOnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap that Tool.isFastDoubleClick flags is dropped before it reaches
                    // the listener.
                    if (Tool.isFastDoubleClick()) {
                        return;
                    }
                    listener.report(position);
                }
            });
        }
        return view;
    }

        class ViewHolder {
            ImageView pic;
            TextView name;
            TextView tvTel;
            TextView report;
        }

}
