/*
 * Shows a paged two-column grid of products for the subRelationId passed in the intent, titled
 * with the subName extra, and lets each card add its product to the shopping cart. initialized
 * wires the views, builds the service and starts the first load. Pull-to-refresh and load-more
 * both go through getData, which asks request for page pageIndex. The shared products list backs
 * the adapter, and pageIndex holds the page the next getData call will request.
 */
package com.braberel.activity.business;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 标签下的商品（红包、服务入口给的标签，分类页的三级分类）：extras subRelationId、subName，
 * 分类页另给 categoryLevel。商品两列，点购物车图标加入购物车。
 */
@Route(path = "/uama_main/TagProductListActivity")
public class TagProductListActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener,
        RefreshRecyclerView.LoadDataListener, ProductItemAdpter.CartClickListener {
    RefreshRecyclerView refreshRecyclerView;
    UamaRefreshView uamaRefreshView;
    LoadView loadView;

    BusinessCircleService apiService;
    /**
     * Backs the adapter directly and is cleared only when page 1 arrives, so a refresh keeps the
     * old rows on screen until the new first page succeeds.
     */
    final List<ProductDetailInfo> products = new ArrayList<>();
    String subRelationId;
    /**
     * Next page to request: it starts at 1, goes up by one after each page that arrives, and
     * onRefresh resets it to 1.
     */
    int pageIndex = 1;

    @Override
    public String getBigTitle() {
        return getIntent().getStringExtra("subName");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_refresh_and_loadmore_recycleview;
    }

    @Override
    protected void initialized() {
        refreshRecyclerView = findViewById(R.id.refresh_recycler_view);
        uamaRefreshView = findViewById(R.id.uama_refresh_view);
        loadView = findViewById(R.id.loadView);
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        subRelationId = getIntent().getStringExtra("subRelationId");
        uamaRefreshView.addOnRefreshListener(this);
        refreshRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        refreshRecyclerView.setAdapter(new ProductItemAdpter(this, products, this));
        refreshRecyclerView.setLoadDataListener(this);
        getData();
    }

    /** 一页商品；分类下的商品列表（CategoryProductListActivity）换成分类的查询。 */
    protected Call<SimplePagedListResp<ProductDetailInfo>> request(int page) {
        // Page size is fixed at 20. categoryLevel is read from the intent on every call and is
        // null when the caller did not pass it.
        return apiService.getGoodsListByLabel(subRelationId, getIntent().getStringExtra("categoryLevel"), page, 20);
    }

    private void getData() {
        AdvancedRetrofitHelper.enqueue(this, request(pageIndex), new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                // A reply without data or page result changes nothing, not even pageIndex, so the
                // next load-more asks for the same page again.
                if (response.getData() == null || response.getData().getPageResult() == null) {
                    return;
                }
                if (pageIndex == 1) {
                    products.clear();
                }
                refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                products.addAll(response.getData().getResultList());
                pageIndex++;
                // The empty state shows only when the whole list is empty, e.g. a first page with
                // no items; an empty later page keeps the rows already loaded.
                if (CollectionUtils.hasData(products)) {
                    loadView.loadComplete();
                } else {
                    loadView.loadCompleteNoDataAttr();
                }
                refreshRecyclerView.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ProductDetailInfo>> call) {
                // Both the load-more footer and the refresh header are closed here rather than in
                // onSuccess, so the early return above still ends them.
                super.onEnd(call);
                refreshRecyclerView.loadMoreComplete();
                uamaRefreshView.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Leaves pageIndex alone: after page 1 it is already 2, so this fetches page 2.
        getData();
    }

    @Override
    public void clickListener(ProductDetailInfo product, View view) {
        // A product with stock 0 or below is refused with a toast, and no request is sent.
        if (product.getProductStock() <= 0) {
            ToastUtil.show(this, R.string.product_buy_tip_under_stock);
            return;
        }
        ProductUtils.addShopCart(this, product.getProductId(), new SuccessListener() {
            @Override
            public void success() {
                ToastUtil.show(TagProductListActivity.this, R.string.tag_product_add_cart_success);
                // ShopCartEvent is posted only after the server accepts the addition.
                EventBus.getDefault().post(new ShopCartEvent());
            }
        });
    }
}
