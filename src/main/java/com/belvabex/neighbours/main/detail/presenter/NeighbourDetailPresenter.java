/*
 * Loads one neighbour post's detail, then its comment pages, and sends like and unlike requests,
 * handing each result to the view. getContent fetches the detail and, only when it arrives with
 * data, pushes the sub-topic type, content and praise status before chaining getComment(true, ...)
 * for the first comment page. commentList is shared across pages: a refresh replaces its contents
 * and a load-more appends to it. Failures of the detail or comment requests end in view.onEnd().
 */
package com.belvabex.neighbours.main.detail.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.detail.contract.NeighbourDetailContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighbourDetailPresenter extends NeighbourDetailContract.Presenter{
    /**
     * Created once per presenter, so every request below goes through the same service instance.
     */
    private NeighboursApiService neighboursApiService = RetrofitManager.createService(NeighboursApiService.class);
    /**
     * Accumulates comments across pages; the same list instance is handed to setCommentData each
     * time, so the view sees it change in place.
     */
    private List<NeighbourComment> commentList = new ArrayList<>();

    @Inject
    public NeighbourDetailPresenter(){
    }

    /**
     * The neighbourId is captured by the callback so the follow-up comment request uses the same
     * post.
     */
    @Override
    public void getContent(final String neighbourId) {
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getNeighbourDetail(neighbourId),new SimpleRetrofitCallback<SimpleResp<NeighbourDetailBean>>(){
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourDetailBean>> call, SimpleResp<NeighbourDetailBean> response) {
                // A null response or null data skips all view updates and comment loading; onEnd()
                // still lets the view stop its loading state.
                if(response != null && response.getData() != null){
                    getView().setSubTopicType(response.getData().getSubTopicType());
                    getView().setContentData(response.getData());
                    getView().setPriseStatus(response.getData().getIsPraised());
                    // Comments load only after a successful detail response, and always as a
                    // refresh, so the first page replaces any old comments.
                    getComment(true, neighbourId);
                } else {
                    getView().onEnd();
                }
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourDetailBean>> call, String code, String msg) {
                // The inherited error handling runs first, then the view is told loading has
                // ended.
                super.onError(call, code, msg);
                getView().onEnd();
            }
        });
    }

    /**
     * Pages are fixed at 20 comments; the page index comes from the inherited getPage(isRefresh).
     */
    @Override
    public void getComment(final boolean isRefresh, String neighbourId) {
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getNeighbourCommentList(neighbourId,getPage(isRefresh),20),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourComment>>(){
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourComment>> call, SimplePagedListResp<NeighbourComment> response) {
                // If the response, its data or its result list is null, neither the list nor the
                // view is changed here.
                if (response != null && response.getData() != null && response.getData().getResultList() != null) {
                    if(isRefresh) {
                        // Clearing before adding keeps a refresh from stacking the new first page
                        // on top of earlier pages.
                        commentList.clear();
                        commentList.addAll(response.getData().getResultList());
                        refreshTransaction();
                    } else {
                        commentList.addAll(response.getData().getResultList());
                        nextTransaction();
                    }
                    getView().setCommentData(commentList);
                    // Load-more is enabled only when pageResult exists and reports more; a missing
                    // pageResult disables it.
                    getView().setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<NeighbourComment>> call, String code, String msg) {
                // Unlike getContent's error path, this one does not call the inherited onError.
                getView().onEnd();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourComment>> call) {
                getView().onEnd();
            }
        });
    }

    /**
     * The view hears only of success; there is no error override here, so a failed like gives no
     * view callback from this class.
     */
    @Override
    public void prise(String neighbourId, String userId) {
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.prise(neighbourId, userId),new SimpleRetrofitCallback<BaseResp>(){
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                getView().priseSuccess();
            }
        });
    }

    /**
     * Only neighbourId is sent; the userId parameter is not used in the request.
     */
    @Override
    public void cancelPrise(String neighbourId, String userId) {
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.cancelPrise(neighbourId),new SimpleRetrofitCallback<BaseResp>(){
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                getView().cancelPriseSuccess();
            }
        });
    }
}
