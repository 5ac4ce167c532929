/*
 * Lists the shops recommended for the current community, each row showing a logo, a name and a
 * notice. initialized builds an adapter over the shops list, then requests the list for the
 * community id stored in preferences and refills shops when the response arrives. Tapping a row
 * opens the online shop route with that shop's store id as subCommunityId.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.domain.BusinessBean;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import retrofit2.Call;

/**
 * 推荐店铺：本社区推荐的店铺，点一家进店（OnlineShoppingActivity，subCommunityId 为店铺 id）。
 */
@Route(path = "/shushu_life/RecommendShopActivity")
public class RecommendShopActivity extends BaseActivity {

    /**
     * Refilled in place on each response; the adapter renders from this list.
     */
    final List<BusinessBean> shops = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Reuses the order progress layout, which supplies the lv_progress ListView filled below.
        return R.layout.order_progress_activity;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.recommend_shop_title));
        final ListCommonAdapter<BusinessBean> adapter = new ListCommonAdapter<BusinessBean>(this, shops, R.layout.recommend_shop_item) {
            @Override
            public void convert(ListCommonViewHolder holder, final BusinessBean item, int position) {
                ((UamaImageView) holder.getView(R.id.iv_shop_logo)).setImage(item.getStoreLogo());
                holder.setText(R.id.tv_shop_name, item.getStoreName());
                // A null notice shows the store address instead. An empty notice string is not
                // null, so it is shown as it is.
                holder.setText(R.id.tv_shop_notice, item.getStoreNotice() == null ? item.getStoreAddress() : item.getStoreNotice());
                // The listener is set again on every bind with the current item captured, so each
                // tap opens the shop that the row is showing at that moment.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("subCommunityId", item.getStoreId());
                        ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                    }
                });
            }
        };
        ((ListView) findViewById(R.id.lv_progress)).setAdapter(adapter);
        // The request goes out after the adapter exists, so the callback can refresh it. Only
        // success is handled.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class).getRecommendShopList(PreferenceUtils.getCommunityId()),
                new SimpleRetrofitCallback<SimpleListResp<BusinessBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<BusinessBean>> call, SimpleListResp<BusinessBean> resp) {
                        // The list is cleared first so a response replaces the rows. Null data
                        // leaves the list empty.
                        shops.clear();
                        if (resp.getData() != null) {
                            shops.addAll(resp.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
