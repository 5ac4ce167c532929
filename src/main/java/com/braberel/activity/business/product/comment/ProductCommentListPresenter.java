/*
 * Loads one page of a product's reviews and pushes it to the attached list view. hasWord travels
 * as the string "1" or "0", and the page number comes from getPage(isRefresh) in the base
 * presenter. A refresh either fills the view or shows the no-data state, while a next-page load
 * appends. Load-more is enabled only when the response says more pages exist.
 */
package com.braberel.activity.business.product.comment;

import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.belvabex.common.entity.ProductComment;

import java.util.List;

import javax.inject.Inject;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import retrofit2.Call;

/**
 * 商品评价列表：按筛选类型、是否只看有内容的评价分页加载
 */
public class ProductCommentListPresenter extends ProductCommentListContract.Presenter {

    private BusinessApiService apiService;

    @Inject
    public ProductCommentListPresenter(BusinessApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void requestCommentList(String productId, String filterType, boolean hasWord, final boolean isRefresh) {
        AdvancedRetrofitHelper.enqueue(mContext,
                apiService.getProductCommentList(productId, filterType, hasWord ? "1" : "0", getPage(isRefresh), PAGE_SIZE),
                new SimpleRetrofitCallback<SimplePagedListResp<ProductComment>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ProductComment>> call, SimplePagedListResp<ProductComment> resp) {
                        // The reply may arrive after the view has detached; each of the three
                        // callbacks checks this first and does nothing if so.
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null response or null data is treated like an empty page: list and
                        // pageResult become null instead of throwing.
                        List<ProductComment> list = resp == null || resp.getData() == null ? null : resp.getData().getResultList();
                        PageResult pageResult = resp == null || resp.getData() == null ? null : resp.getData().getPageResult();
                        getView().setCanLoadMore(pageResult != null && pageResult.isHasMore());
                        if (isRefresh) {
                            // refreshTransaction and nextTransaction run only inside onSuccess, so
                            // a failed request never reaches them.
                            refreshTransaction();
                            // An empty first page goes to showNoData instead of setData, e.g. a
                            // filter that matches no reviews.
                            if (list == null || list.isEmpty()) {
                                getView().showNoData();
                            } else {
                                getView().setData(list);
                            }
                        } else {
                            nextTransaction();
                            getView().addData(list);
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ProductComment>> call, String errorCode, String errorMessage) {
                        if (isViewAttached()) {
                            getView().showMessage(errorMessage);
                        }
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<ProductComment>> call) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
