/*
 * Binds car brand names to a list and hides the row's arrow for either of the two spellings of the
 * "other" entry.
 */
package com.belvabex.mine.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.CarBrand;

import java.util.List;

public class MineCarBrandAdapter extends BaseQuickAdapter<CarBrand> {
    public MineCarBrandAdapter(List<CarBrand> listItems) {
        super(R.layout.mine_activity_car_brand_item, listItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarBrand carBrand) {
        boolean otherFlag = "其他".equals(carBrand.getName()) || "其它".equals(carBrand.getName());
        helper.setText(R.id.name, carBrand.getName())
                .setVisible(R.id.arrow, !otherFlag);
        // The same flag is stored as the arrow view's tag, so it can be read back from the view
        // later.
        helper.getView(R.id.arrow).setTag(otherFlag);
    }
}
