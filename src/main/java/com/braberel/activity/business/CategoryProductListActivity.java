/*
 * Reuses the tag product list screen and changes only its request, so that it pages goods of a
 * category.
 */
package com.braberel.activity.business;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.entity.ProductDetailInfo;

import retrofit2.Call;

/**
 * 分类下的商品（红包、服务入口给的分类）：extras subRelationId、subName；其余同标签下的商品。
 */
@Route(path = "/uama_main/CategoryProductListActivity")
public class CategoryProductListActivity extends TagProductListActivity {

    @Override
    protected Call<SimplePagedListResp<ProductDetailInfo>> request(int page) {
        // Each page asks for 20 goods of the category subRelationId. The page number is passed
        // through exactly as the parent supplies it.
        return apiService.getCategoryGoodsList(subRelationId, page, 20);
    }
}
