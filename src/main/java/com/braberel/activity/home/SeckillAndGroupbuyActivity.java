/*
 * Shows promotion products in a two-column grid, in one of two modes. Seckill mode fetches the
 * session list, fills the tab strip, then fetches the first session's products; a tab tap loads
 * that session's products. Group-buy mode hides the strip and fetches products by activity type
 * alone. Every request takes a new requestSeq value, and its callback drops the reply unless that
 * value is still the latest, so only the newest request writes to the shared products list. The
 * cart icon adds a product only when its stock is above zero.
 */
package com.braberel.activity.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.domain.SeckillTabBean;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.view.SeckillTabStrip;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ProductUtils;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import retrofit2.Call;

/**
 * 秒杀和拼团：秒杀按场次（顶部的场次条）列出该场的商品；拼团列出拼团商品。点购物车图标加入购物车。
 */
@Route(path = "/uama_main/SeckillAndGroupbuyActivity")
public class SeckillAndGroupbuyActivity extends BaseActivity implements ProductItemAdpter.CartClickListener {
    /**
     * Activity type strings sent with each request; SECKILL is also the type used to fetch the
     * session list.
     */
    static final String SECKILL = "1";
    static final String GROUP_BUY = "3";

    BusinessCircleService apiService;
    SeckillTabStrip tabStrip;
    TextView tvSeckill;
    TextView tvGroupBuy;
    TextView tvEmpty;
    ProductItemAdpter adapter;
    final List<SeckillTabBean> sessions = new ArrayList<>();
    final List<ProductDetailInfo> products = new ArrayList<>();
    /**
     * Number of the latest request. Each callback compares its own captured value against it.
     * Example: showSeckill takes 1, then a group-buy tap takes 2 before the sessions arrive; the
     * sessions reply sees 1 != 2 and is dropped, so the tabs are not refilled over group-buy mode.
     */
    int requestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.seckill_groupbuy_activity;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.seckill_groupbuy_title));
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        tabStrip = findViewById(R.id.seckill_tab_strip);
        tvSeckill = findViewById(R.id.tv_tab_seckill);
        tvGroupBuy = findViewById(R.id.tv_tab_groupbuy);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_products);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter reads the same products list that showProducts clears and refills in place,
        // so the list object must never be replaced.
        recyclerView.setAdapter(adapter = new ProductItemAdpter(this, products, this));
        tabStrip.setOnTabChangeListener(new SeckillTabStrip.OnTabChangeListener() {
            @Override
            public void onTabChanged(int index) {
                // index points into sessions, the same list handed to setTabs.
                loadProducts(sessions.get(index).getId(), SECKILL);
            }
        });
        tvSeckill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSeckill();
            }
        });
        tvGroupBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSeckill.setSelected(false);
                tvGroupBuy.setSelected(true);
                tabStrip.setVisibility(View.GONE);
                // Group-buy sends no promotion id, only the activity type.
                loadProducts(null, GROUP_BUY);
            }
        });
        showSeckill();
    }

    /** 秒杀：读场次，列出第一场的商品。 */
    private void showSeckill() {
        tvSeckill.setSelected(true);
        tvGroupBuy.setSelected(false);
        tabStrip.setVisibility(View.VISIBLE);
        final int seq = ++requestSeq;
        AdvancedRetrofitHelper.enqueue(this, apiService.getPromotionList(SECKILL), new SimpleRetrofitCallback<SimpleListResp<SeckillTabBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<SeckillTabBean>> call, SimpleListResp<SeckillTabBean> resp) {
                if (seq != requestSeq) {
                    return;
                }
                // A null data list is treated as zero sessions.
                sessions.clear();
                if (resp.getData() != null) {
                    sessions.addAll(resp.getData());
                }
                tabStrip.setTabs(sessions);
                // With no sessions, the grid is emptied and the empty hint shows, and no product
                // request is made.
                if (sessions.isEmpty()) {
                    showProducts(new ArrayList<ProductDetailInfo>());
                } else {
                    // This takes a new sequence number, which is harmless because the session
                    // request has already finished.
                    loadProducts(sessions.get(0).getId(), SECKILL);
                }
            }
        });
    }

    private void loadProducts(String promotionId, String activityType) {
        final int seq = ++requestSeq;
        AdvancedRetrofitHelper.enqueue(this, apiService.getPromotionProductList(promotionId, activityType), new SimpleRetrofitCallback<SimpleListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ProductDetailInfo>> call, SimpleListResp<ProductDetailInfo> resp) {
                if (seq != requestSeq) {
                    return;
                }
                // A null product list shows as empty rather than failing in showProducts.
                showProducts(resp.getData() == null ? new ArrayList<ProductDetailInfo>() : resp.getData());
            }
        });
    }

    private void showProducts(List<ProductDetailInfo> list) {
        // Copies the items into the shared list, then notifies the adapter, and shows the empty
        // hint only when nothing came back.
        products.clear();
        products.addAll(list);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clickListener(ProductDetailInfo product, View view) {
        // Out-of-stock items (zero or negative stock) get a toast and no cart request.
        if (product.getProductStock() <= 0) {
            ToastUtil.show(this, R.string.product_buy_tip_under_stock);
            return;
        }
        // Only the product id is sent; the success toast appears only after the cart call reports
        // success.
        ProductUtils.addShopCart(this, product.getProductId(), new SuccessListener() {
            @Override
            public void success() {
                ToastUtil.show(SeckillAndGroupbuyActivity.this, R.string.tag_product_add_cart_success);
            }
        });
    }
}
