/*
 * Renders each level-2 category as a titled block that holds its own three-column grid of level-3
 * categories. Every bind builds a new grid adapter over the item's goods-category list. A tap on a
 * grid cell opens the tag product list through ArouterUtils, passing that level-3 entry's id, its
 * name and a categoryLevel of "3".
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.utils.ArouterUtils;

import java.util.List;

public class ClassifyClassItemAdapter extends BaseQuickAdapter<ClassifyProduct> {

    /**
     * Holds only the grid adapter made by the latest bind, since each bind replaces it, so it does
     * not refer to any particular row.
     */
    ClassifyItemAdapter mClassifyItemAdapter;
    public ClassifyClassItemAdapter(List<ClassifyProduct> data) {
        super(R.layout.classify_product_class_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifyProduct bean) {

        if (bean!=null){
            helper.setText(R.id.class_item,bean.getCategoryName());
            RecyclerView recyclerView = ((RecyclerView) helper.getView(R.id.item_recycler_view));
            // A fresh layout manager and adapter are set on every bind, so a recycled row never
            // keeps the previous category's children.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(mLayoutManager);

            mClassifyItemAdapter = new ClassifyItemAdapter(bean.getGoodsCategoryList());
            recyclerView.setAdapter(mClassifyItemAdapter);
            mClassifyItemAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position comes from the inner grid, so it indexes the same list the grid
                    // adapter was built from. A null list or a null entry makes the tap do
                    // nothing.
                    if (bean.getGoodsCategoryList()!=null&&bean.getGoodsCategoryList().get(position)!=null){
                        Bundle bundle = new Bundle();
                        bundle.putString("subRelationId",bean.getGoodsCategoryList().get(position).getId());
                        bundle.putString("subName",bean.getGoodsCategoryList().get(position).getCategoryName());
                        bundle.putString("categoryLevel","3");
                        ArouterUtils.startActivity("/uama_main/TagProductListActivity",bundle);
                    }
                }
            });
        }
    }
}
