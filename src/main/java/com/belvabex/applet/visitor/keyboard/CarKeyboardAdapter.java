/*
 * Binds each string of the given list to the province text view of one grid cell, so each key of
 * the province keyboard shows one label.
 */
package com.belvabex.applet.visitor.keyboard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.applet.R;

import java.util.List;

public class CarKeyboardAdapter extends BaseQuickAdapter<String> {
    private List<String> list;

    public CarKeyboardAdapter(List<String> list) {
        super(R.layout.car_keyboard_item_view, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.province, item);
    }
}
