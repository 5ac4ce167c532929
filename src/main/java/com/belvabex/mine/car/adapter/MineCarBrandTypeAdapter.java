/*
 * Lists strings and shows a checkbox only on the row equal to the type given at construction,
 * marking the current choice.
 */
package com.belvabex.mine.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.mine.R;

import java.util.List;

public class MineCarBrandTypeAdapter extends BaseQuickAdapter<String> {
    /**
     * Must not be null, because convert calls equals on it for every row.
     */
    private String type;

    public MineCarBrandTypeAdapter(List<String> listItems, String type) {
        super(R.layout.mine_activity_car_brand_type_item, listItems);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String str) {
        helper.setText(R.id.name, str)
                .setVisible(R.id.checkbox, this.type.equals(str));
    }
}
