/*
 * Requests a product's review counts and shows them on the attached view, or shows the no-data
 * state when the reply carries none. Errors only show the message, and hideLoading is sent from
 * onEnd.
 */
package com.braberel.activity.business.product.comment;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import javax.inject.Inject;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * 商品评价的统计：没有统计时显示无数据
 */
public class ProductCommentPresenter extends ProductCommentContract.Presenter {

    private BusinessApiService apiService;

    @Inject
    public ProductCommentPresenter(BusinessApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getProductAppraiseCount(String productId) {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getProductAppraiseCount(productId),
                new SimpleRetrofitCallback<SimpleResp<ProductAppraiseCount>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ProductAppraiseCount>> call, SimpleResp<ProductAppraiseCount> resp) {
                        // Results arriving after the view has detached are dropped; onError and
                        // onEnd check the same way.
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null response and a response whose data is null both lead to
                        // showNoData, so the view never receives a null ProductAppraiseCount.
                        if (resp == null || resp.getData() == null) {
                            getView().showNoData();
                        } else {
                            getView().showProductAppraiseCount(resp.getData());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<ProductAppraiseCount>> call, String errorCode, String errorMessage) {
                        if (isViewAttached()) {
                            getView().showMessage(errorMessage);
                        }
                    }

                    // hideLoading sits here rather than in onSuccess or onError, and nothing in
                    // this presenter calls showLoading.
                    @Override
                    public void onEnd(Call<SimpleResp<ProductAppraiseCount>> call) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
