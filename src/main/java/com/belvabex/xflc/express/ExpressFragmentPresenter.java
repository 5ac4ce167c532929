/*
 * Turns the fragment's first-page and next-page requests into paged getExpressList calls with a
 * page size of 20. Every outcome is reported through the single View.setData callback. The
 * fragment keeps the page number, not the presenter: getNewData always asks for page 1, and
 * getNextData asks for the page after the one passed in.
 */
package com.belvabex.xflc.express;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.resp.ExpressMailResp;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Loads the express list page by page and hands each answer to the fragment's setData; a failed
 * request hands it null.
 */
public class ExpressFragmentPresenter extends ExpressFragmentContract.Presenter {
    private static final int PAGE_SIZE = 20;
    /**
     * Each presenter instance creates its own service proxy when it is constructed.
     */
    private final ExpressService service = RetrofitManager.createService(ExpressService.class);

    @Inject
    public ExpressFragmentPresenter() {
    }

    @Override
    protected void getNewData(String type) {
        load(type, 1);
    }

    @Override
    protected void getNextData(String type, int curPage) {
        // For example, curPage 2 requests page 3. The caller must pass the last page it loaded.
        load(type, curPage + 1);
    }

    private void load(String type, int page) {
        AdvancedRetrofitHelper.enqueue(this, service.getExpressList(type, page, PAGE_SIZE), new SimpleRetrofitCallback<SimpleResp<ExpressMailResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ExpressMailResp>> call, SimpleResp<ExpressMailResp> resp) {
                super.onSuccess(call, resp);
                // The response data is passed on as is, so a successful call with no data also
                // reaches the view as null.
                getView().setData(resp.getData());
            }

            @Override
            public void onError(Call<SimpleResp<ExpressMailResp>> call, BaseResp resp) {
                super.onError(call, resp);
                getView().setData(null);
            }
        });
    }
}
