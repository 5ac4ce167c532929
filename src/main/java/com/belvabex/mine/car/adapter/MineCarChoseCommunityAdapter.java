/*
 * Lists communities by their display text and shows a checkbox only on the one whose community id
 * equals the id given at construction.
 */
package com.belvabex.mine.car.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.entity.AddressBean;
import com.belvabex.mine.R;

import java.util.List;

public class MineCarChoseCommunityAdapter extends BaseQuickAdapter<AddressBean> {
    String id;
    public MineCarChoseCommunityAdapter(String id, List<AddressBean> listItems) {
        super(R.layout.mine_activity_car_chose_community_item, listItems);
        this.id = id;
        // A null or empty id becomes an empty string, so the equals call in convert cannot throw.
        if (TextUtils.isEmpty(this.id)) {
            this.id = "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBean community) {
        helper.setText(R.id.name, community.toStringWithCommName())
                .setVisible(R.id.checkbox, this.id.equals(community.getCommunityId()));
    }

}
