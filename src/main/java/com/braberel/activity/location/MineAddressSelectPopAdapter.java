/*
 * Adapter that shows each Area's name in the item text view of its row layout, keeping no state of
 * its own.
 */
package com.braberel.activity.location;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.domain.Area;

import java.util.List;

class MineAddressSelectPopAdapter extends BaseQuickAdapter<Area> {
    public MineAddressSelectPopAdapter(Context context, List<Area> data) {
        super(com.braberel.R.layout.mine_address_select_pop_listview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        helper.setText(com.braberel.R.id.item, item.getName());
    }
}
