/*
 * Binds service icons to grid cells with the main_server_item layout. Each cell shows the custom
 * name, the icon image from its URL and an optional hot or new label. A tap logs a
 * "main_app_icon_click" event with the item's code and name, then opens the item's target through
 * ServerJumpUtils.
 */
package com.belvabex.service;

import android.content.Context;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.HashMap;
import java.util.List;

public class ServiceAdapter extends RecycleCommonAdapter<IconBean> {

    private Context mContext;
    private List<IconBean> iconBeans;

    public ServiceAdapter(Context context, List<IconBean> data) {
        super(context, data, R.layout.main_server_item);
        iconBeans = data;
        mContext = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final IconBean item, int position) {
        holder.setText(R.id.item_title, item.getCustomName());
        UamaImageView iconView = holder.getView(R.id.item_iv);
        // The label shows only for hot or new items. When both flags are set, the hot image wins.
        // When neither is set, the new image is still assigned but stays hidden.
        holder.setViewVisible(R.id.img_label, item.isHot() || item.isNew());
        holder.setImageResource(R.id.img_label, item.isHot() ? R.mipmap.hot_icon_lifehome : R.mipmap.new_icon_lifehome);
        ImageLoader.getInstance().load(iconView, item.getIconUrl());
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // The event map carries subCode as text and the name through
                // StringUtils.newString. The event is sent before qStartActivity opens the target.
                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("subCode", "" + item.getSubCode());
                map.put("subName", StringUtils.newString(item.getCustomName()));
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_app_icon_click", map);
                ServerJumpUtils.qStartActivity(mContext, item);
            }
        });
    }
}
