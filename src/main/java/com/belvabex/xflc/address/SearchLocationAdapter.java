/*
 * Recycler adapter for place search results that binds each PoiItem's title and snippet into
 * select_location_item. It starts without data and is filled through setNewData.
 */
package com.belvabex.xflc.address;

import com.amap.api.services.core.PoiItem;
import com.braberel.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 关键字搜到的地点：每行一个地点的名称和地址。
 */
public class SearchLocationAdapter extends BaseQuickAdapter<PoiItem> {

    public SearchLocationAdapter() {
        // Starts with null data, so the list stays empty until results are set.
        super(R.layout.select_location_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.location_title, item.getTitle());
        helper.setText(R.id.location_address, item.getSnippet());
    }
}
