/*
 * Loads paged notice lists, clears notices, fetches a notice's detail and reports read counts
 * through the injected MessageApiService, pushing each result into the view obtained from
 * getView(). Every request is queued with AdvancedRetrofitHelper.enqueue against that view. The
 * list, clear and detail requests show a loading indicator first and hide it in onEnd. requestList
 * hands the returned items and page info to handleData, which replaces, appends or shows an empty
 * state. It then calls refreshTransaction or nextTransaction, depending on whether the first page
 * was requested. getPage, PAGE_SIZE and the transaction hooks are inherited from the contract's
 * Presenter class.
 */
package com.belvabex.xflc.message.notice.type;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.PageResultBean;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListBean;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NoticeTypePresenter extends NoticeTypeContract.Presenter {

    /**
     * Injected through the constructor and used for every HTTP call below.
     */
    private MessageApiService apiService;

    @Inject
    public NoticeTypePresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * isFirst does two jobs: it picks the page number through getPage, and it decides whether the
     * loading indicator is shown. onEnd hides the indicator in both cases.
     */
    @Override
    protected void requestList(String type, final boolean isFirst) {
        if (isFirst) {
            getView().showLoading();
        }

        AdvancedRetrofitHelper.enqueue(getView(), apiService.getNoticeList(type, getPage(isFirst), PAGE_SIZE), new SimpleRetrofitCallback<SimpleResp<NoticeListBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeListBean>> call, SimpleResp<NoticeListBean> response) {
                // A null payload skips handleData and both transaction hooks, so the list on
                // screen stays as it was.
                if(response.getData() != null) {
                    handleData(response.getData().getResultListX(), response.getData().getPageResult());
                    if(isFirst){
                        refreshTransaction();
                    }else{
                        nextTransaction();
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<NoticeListBean>> call, String errorCode, String errorMessage) {
                getView().showErrorMessage(errorMessage);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeListBean>> call) {
                getView().hideLoading();
            }
        });
    }

    /**
     * The page number decides what happens. curPage 1 replaces the list, or shows the no-data
     * state when the items are null or empty. Any other page is appended; for example, page 3 with
     * hasMore false appends its items and turns load-more off. A null pageResult does nothing,
     * even if items arrived.
     */
    @Override
    protected void handleData(List<NoticeListItem> data, PageResultBean pageResult) {
        if(pageResult != null){
            getView().setCanLoadMore(pageResult.isHasMore());
            if(pageResult.getCurPage() == 1){
                if(data == null|| data.size() < 1){
                    getView().showNoData();
                }else {
                    getView().setData(data);
                }
            }else{
                getView().addData(data);
            }
        }
    }

    @Override
    protected void requestCleanNotice(String queryType) {
        getView().showLoading();
        AdvancedRetrofitHelper.enqueue(getView(), apiService.clearNotice(queryType), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                // Only a non-null true payload clears the notices on screen. A false or null
                // payload leaves the view as it is and shows no message.
                if (response.getData() != null && response.getData()) {
                    getView().cleanNotice();
                }
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMessage) {
                getView().showErrorMessage(errorMessage);
            }

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                getView().hideLoading();
            }
        });
    }

    @Override
    protected void requestNoticeDetail(String messageId, String queryType) {
        getView().showLoading();
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getNoticeDetail(messageId, queryType, 0), new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> response) {
                super.onSuccess(call, response);
                // The payload is passed on without a null check, so handleNoticeDetail receives
                // whatever getData returns.
                getView().handleNoticeDetail(response.getData());
            }

            @Override
            public void onError(Call<SimpleResp<NoticeDetail>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                getView().showErrorMessage(errorMessage);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeDetail>> call) {
                super.onEnd(call);
                getView().hideLoading();
            }
        });
    }

    /**
     * Fire-and-forget request with no loading indicator and no view update; each callback only
     * defers to SimpleRetrofitCallback.
     */
    @Override
    protected void addNoticeRedCount(String messageId, int readCount) {
        AdvancedRetrofitHelper.enqueue(getView(), apiService.addNoticeReadCount(messageId, readCount), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }
}
