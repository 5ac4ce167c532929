/*
 * Loads products of one type page by page and keeps everything loaded so far in productList. A
 * refresh restarts at page 1 and empties the list. A load-more asks for the page after the last
 * one that returned results. Every success hands the view the more-pages flag and then the whole
 * list. onEnd is forwarded on every completed request.
 */
package com.belvabex.life.home.business.presenter;

import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.business.contract.LifeBusinessTypeContract;
import com.belvabex.life.home.business.entity.resp.LifeProductListResp;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * 按类型分页取生活圈商品，每页 20 条；页面每次拿到的是已加载的全部商品。
 */
public class LifeBusinessTypePresenter extends LifeBusinessTypeContract.Presenter {

    /**
     * PAGE_SIZE and MAX_SIZE are passed unchanged as the request's third and fourth arguments.
     */
    private static final int PAGE_SIZE = 20;
    private static final int MAX_SIZE = 100;

    private final LifeService lifeService;
    private final List<ProductDetailInfo> productList = new ArrayList<>();
    /**
     * The last page that returned results. It starts at 1.
     */
    private int curPage = 1;

    @Inject
    public LifeBusinessTypePresenter() {
        lifeService = RetrofitManager.createService(LifeService.class);
    }

    @Override
    public void getData(final boolean isRefresh, String type) {
        // After pages 1 and 2 have loaded, a load-more requests page 3. A refresh always requests
        // 1.
        final int page = isRefresh ? 1 : curPage + 1;
        AdvancedRetrofitHelper.enqueue(this, lifeService.getLifeBusinessType(type, page, PAGE_SIZE, MAX_SIZE), new SimpleRetrofitCallback<SimpleResp<LifeProductListResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LifeProductListResp>> call, SimpleResp<LifeProductListResp> resp) {
                super.onSuccess(call, resp);
                LifeProductListResp data = resp == null ? null : resp.getData();
                // Clearing happens even when the response has no data, so a refresh with no
                // results leaves the view with an empty list.
                if (isRefresh) {
                    productList.clear();
                }
                // The page counter advances only when results arrive. A load-more that returns
                // nothing asks for the same page next time.
                if (data != null && data.getResultList() != null) {
                    productList.addAll(data.getResultList());
                    curPage = page;
                }
                // Anything missing along the chain counts as no more pages.
                getView().setCanLoadMore(data != null && data.getPageResult() != null && data.getPageResult().isHasMore());
                // The same list instance is passed every time, so the view sees later changes to
                // it.
                getView().setLifeTypeList(productList);
            }

            @Override
            public void onEnd(Call<SimpleResp<LifeProductListResp>> call) {
                super.onEnd(call);
                // Runs after a success or a failure, so the view can stop its loading state either
                // way.
                getView().onEnd();
            }
        });
    }
}
