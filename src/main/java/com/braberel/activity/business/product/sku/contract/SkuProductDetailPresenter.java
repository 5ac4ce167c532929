/*
 * Loads a product's detail through the injected BusinessApiService and the cart count through a
 * BusinessCircleService. Both requests are enqueued with AdvancedRetrofitHelper using mContext,
 * and each result reaches the view only if it is still attached. A detail result picks one of
 * three views: the no-data view when there is no data, the snapshot view when a snapshot flag was
 * given, and the normal detail view otherwise.
 */
package com.braberel.activity.business.product.sku.contract;

import android.text.TextUtils;

import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.net.BusinessCircleService;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;

import javax.inject.Inject;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * 商品详情：按有无快照标记显示详情或快照，没有数据时显示商品已下架
 */
public class SkuProductDetailPresenter extends SkuProductDetailContract.Presenter {

    /**
     * Supplied by the constructor, which DaggerBusinessComponent calls with the service from
     * BusinessModule.
     */
    private BusinessApiService apiService;

    @Inject
    public SkuProductDetailPresenter(BusinessApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getProductDetail(String productId, String orderId, final String snapShot) {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getProductDetail(productId, orderId, snapShot),
                new SimpleRetrofitCallback<SimpleResp<ProductDetailInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ProductDetailInfo>> call, SimpleResp<ProductDetailInfo> resp) {
                        // The view can detach while the request is in flight, so late results are
                        // dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null response and a response with null data both lead to the no-data
                        // view.
                        ProductDetailInfo info = resp == null ? null : resp.getData();
                        if (info == null) {
                            getView().showNoDataView();
                        } else if (!TextUtils.isEmpty(snapShot)) {
                            getView().showSnapshot(info);
                        } else {
                            getView().showNormalProductDetail(info);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<ProductDetailInfo>> call, String errorCode, String errorMessage) {
                        if (isViewAttached()) {
                            getView().showNoInternet();
                        }
                    }
                });
    }

    @Override
    public void getProductCartsCounts() {
        // The service is created on each call instead of being injected.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(BusinessCircleService.class).queryShoppingCartProductCount(),
                new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> resp) {
                        // A missing response or missing data leaves the count unchanged on screen.
                        if (isViewAttached() && resp != null && resp.getData() != null) {
                            getView().showShopCartCount(resp.getData().getProductCount());
                        }
                    }
                });
    }
}
