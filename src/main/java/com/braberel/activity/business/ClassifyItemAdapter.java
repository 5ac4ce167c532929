/*
 * Fills each cell of the level-3 grid with a category's name and picture, passing the picture
 * value to UamaImageView unchanged.
 */
package com.braberel.activity.business;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class ClassifyItemAdapter extends BaseQuickAdapter<ClassifyProduct> {


    public ClassifyItemAdapter(List<ClassifyProduct> data) {
        super(R.layout.classify_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyProduct item) {
        helper.setText(R.id.item_tv,item.getCategoryName());
        UamaImageView mUamaImageView = (UamaImageView) helper.getView(R.id.item_im);

        // A null picture shows the placeholder, so a recycled cell shows no stale image.
        if (item.getCategoryPic()!=null){
            mUamaImageView.setImage(item.getCategoryPic());

        } else {
            // The cast gives the null a String type, so the call resolves to the String form of
            // setImage.
            mUamaImageView.setImage((String) null);
        }
    }
}
