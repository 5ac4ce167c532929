/*
 * Loads pages of comments and checks that a post exists before the view opens it. requestList
 * enqueues getCommentList with the page from getPage and PAGE_SIZE, passes the result to
 * handleData, and then calls refreshTransaction or nextTransaction depending on whether this was a
 * first load. getNeighbourDetail fetches the post through the separate neighbour service and
 * navigates only when data comes back.
 */
package com.belvabex.xflc.message.comment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.CommentListItem;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class CommentListPresenter extends CommentListContract.Presenter {

    private MessageApiService apiService;

    @Inject
    public CommentListPresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestList(final boolean isFirst) {
        // Only first-page requests show the refresh spinner, but onEnd hides it after every
        // request.
        if (isFirst) {
            getView().showLoading();
        }
        AdvancedRetrofitHelper.enqueue(getView(),
                apiService.getCommentList(getPage(isFirst), PAGE_SIZE),
                new SimpleRetrofitCallback<SimplePagedListResp<CommentListItem>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<CommentListItem>> call, SimplePagedListResp<CommentListItem> response) {
                        super.onSuccess(call, response);
                        if (response.getData() != null) {
                            handleData(response.getData().getResultList(), response.getData().getPageResult());
                        }
                        // Runs after handleData whether or not the response carried data.
                        if (isFirst) {
                            refreshTransaction();
                        } else {
                            nextTransaction();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<CommentListItem>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        getView().showMessage(errorMessage);
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<CommentListItem>> call) {
                        super.onEnd(call);
                        getView().hideLoading();
                    }

                    @Override
                    public void onCanceled() {
                        super.onCanceled();
                    }
                });
    }

    /**
     * Chooses between replace and append from the server's curPage, not from the request flag. A
     * curPage of 1 with a null or empty list shows the empty view, a curPage of 1 with items
     * replaces the list, and any other page appends. A null pageResult changes nothing, not even
     * the load-more flag.
     */
    @Override
    protected void handleData(List<CommentListItem> dataList, PageResult pageResult) {
        if (pageResult != null) {
            getView().setCanLoadMore(pageResult.isHasMore());
            if (pageResult.getCurPage() == 1) {
                if (dataList == null || dataList.size() < 1) {
                    getView().showNoData();
                } else {
                    getView().setData(dataList);
                }
            } else {
                getView().addData(dataList);
            }
        }
    }

    @Override
    protected void getNeighbourDetail(final String neighbourId) {
        // The spinner shows during the lookup, and onEnd hides it after success or failure.
        getView().showLoading();
        // Enqueued against mContext, whereas requestList enqueues against getView().
        AdvancedRetrofitHelper.enqueue(mContext
                , RetrofitManager.createService(NeighboursApiService.class).getNeighbourDetail(neighbourId)
                , new SimpleRetrofitCallback<SimpleResp<NeighbourDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<NeighbourDetailBean>> call, SimpleResp<NeighbourDetailBean> resp) {
                        // Navigation happens only when the response has data; an empty result
                        // shows no message and leaves the user on the list.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }

                        getView().goNeighbourDetail(neighbourId);
                    }

                    @Override
                    public void onError(Call<SimpleResp<NeighbourDetailBean>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        getView().showMessage(errorMessage);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<NeighbourDetailBean>> call) {
                        super.onEnd(call);
                        getView().hideLoading();
                    }
                });
    }
}
