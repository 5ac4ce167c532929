/*
 * Loads point records page by page for MyScoreListFragment and routes each response to the view.
 * getMyScoreInfo builds the request from the filter, the page from getPage(isFirst) and PAGE_SIZE,
 * and enqueues it through AdvancedRetrofitHelper. On success it chooses between replacing the
 * list, showing the empty view and appending.
 */
package com.belvabex.mine.score.myscore;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MineMyScoreInfo;

import javax.inject.Inject;

import retrofit2.Call;

public class MyScoreListPresenter extends MyScoreListContract.Presenter {

    private ApiService apiService;

    @Inject
    public MyScoreListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getMyScoreInfo(String filter, boolean isFirst) {
        // Only first-page loads show the spinner, while onEnd hides it for every request.
        if (isFirst) {
            getView().showLoading();
        }
        AdvancedRetrofitHelper.enqueue(this, apiService.myScore(filter, getPage(isFirst), PAGE_SIZE), new SimpleRetrofitCallback<SimplePagedListResp<MineMyScoreInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MineMyScoreInfo>> call, SimplePagedListResp<MineMyScoreInfo> response) {
                if (response.getData() != null) {
                    if (response.getData().getPageResult() != null) {
                        // Whether more pages remain is set before the data, from the server's
                        // hasMore flag.
                        getView().setCanLoadMore(response.getData().getPageResult().isHasMore());
                        // Replace or append is decided by the page number the server reports, not
                        // by isFirst: page 1 with at least one record replaces the list, page 1
                        // with none shows the empty view, and any other page is appended.
                        if (response.getData().getPageResult().getCurPage() == 1) {
                            if (response.getData().getResultList() != null && response.getData().getResultList().size() >= 1) {
                                getView().setData(response.getData().getResultList());
                            } else {
                                getView().showNoData();
                            }
                        } else {
                            getView().addData(response.getData().getResultList());
                        }
                    }
                    // Page bookkeeping runs only when data is non-null, after the view has been
                    // updated; a response without data skips both calls.
                    if (isFirst) {
                        refreshTransaction();
                    } else {
                        nextTransaction();
                    }
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<MineMyScoreInfo>> call, String errCode, final String errMsg) {

            }

            @Override
            public void onEnd(Call<SimplePagedListResp<MineMyScoreInfo>> call) {
                getView().hideLoading();
            }
        });

    }
}
