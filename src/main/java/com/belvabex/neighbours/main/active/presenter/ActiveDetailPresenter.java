/*
 * Loads an activity's detail and then its comments for the detail screen. It also keeps a local
 * comment list and page info that later deletions and additions adjust. getContent fetches the
 * detail, and only on success does it chain into getComment with a refresh, so the first comment
 * page always follows the content. getComment either replaces or extends commentList, then hands
 * the view the whole list, the total count and whether more pages exist. delete asks for
 * confirmation before removing a comment, and both delete and addComment change the stored total
 * so the shown count tracks edits without a reload.
 */
package com.belvabex.neighbours.main.active.presenter;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.active.contract.ActiveDetailContract;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * 活动详情Presenter
 */

public class ActiveDetailPresenter extends ActiveDetailContract.Presenter{

    /**
     * The API service is created once per presenter and shared by both requests.
     */
    private NeighboursApiService neighboursApiService = RetrofitManager.createService(NeighboursApiService.class);

    /**
     * Holds every comment loaded so far across pages. A refresh clears it and a load-more appends
     * to it, and the same list instance is passed to the view each time.
     */
    private List<NeighbourComment> commentList = new ArrayList<>();

    private ActivityBean activityBean;

    /**
     * Paging info from the latest successful comment page, including the total used as the comment
     * count. It stays null until a page arrives, unless addComment creates it first.
     */
    private PageResult pageInfoBean;

    @Inject
    public ActiveDetailPresenter() {
    }

    public void getContent(final String activityId){
        Call<SimpleResp<ActivityBean>> call = neighboursApiService.getActivityDetail(activityId);

        AdvancedRetrofitHelper.enqueue(mContext, call, new SimpleRetrofitCallback<SimpleResp<ActivityBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ActivityBean>> call, SimpleResp<ActivityBean> response) {
                // A missing response or missing data only ends the progress state, and comments
                // are not requested.
                if(response == null || response.getData() == null){
                    getView().onEnd();
                    return;
                }
                activityBean = response.getData();
                getView().setContentData(response.getData());

                // Comments are always requested as a refresh here, so opening the detail reloads
                // the first page.
                getComment(true, activityId);
            }
            @Override
            public void onError(Call<SimpleResp<ActivityBean>> call,
                                String errorCode, String message) {
                super.onError(call, errorCode, message);
                // 隐藏进度框
                getView().onEnd();
            }
        });
    }

    public void getComment(final boolean isRefresh, String activityId){
        // The page number comes from the inherited getPage, and the page size is fixed at 20.
        Call<SimplePagedListResp<NeighbourComment>> call = neighboursApiService.getNeighbourCommentList(activityId, getPage(isRefresh),20);
        AdvancedRetrofitHelper.enqueue(mContext, call, new SimpleRetrofitCallback<SimplePagedListResp<NeighbourComment>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourComment>> call, SimplePagedListResp<NeighbourComment> response) {
                // An incomplete response leaves the list and page info untouched.
                if(response == null || response.getData() == null || response.getData().getResultList() == null){
                    return;
                }
                pageInfoBean = response.getData().getPageResult();
                // A refresh replaces the whole list, while a later page is appended to it. Each
                // branch then calls its own inherited paging hook after the list has changed.
                if(isRefresh){
                    commentList.clear();
                    commentList.addAll(response.getData().getResultList());
                    refreshTransaction();
                }else{
                    commentList.addAll(response.getData().getResultList());
                    nextTransaction();
                }
                // The total falls back to 0 and load-more is turned off when the response carried
                // no page info.
                getView().setCommentData(commentList, pageInfoBean != null ? pageInfoBean.getTotal() : 0);
                getView().setCanLoadMore(pageInfoBean != null && pageInfoBean.isHasMore());
            }
            @Override
            public void onError(Call<SimplePagedListResp<NeighbourComment>> call,
                                String errorCode, String message) {
                // 隐藏进度框
                getView().onEnd();
            }
            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourComment>> call) {
                // 隐藏进度框
                getView().onEnd();
            }
        });
    }

    /**
     * 删除评论
     * @param messageId
     */
    @Override
    public void delete(final String messageId, final int position){
        TipAlertDialog.showTip(mContext, null, null, mContext.getString(R.string.activity_delete_comment_tip), new SuccessListener() {
            @Override
            public void success() {
                NeighbourDetailUtils.delComment(mContext, messageId, new SuccessListener() {
                    @Override
                    public void success() {
                        // The total drops by one only after the server delete succeeds (for
                        // example 5 becomes 4). Without page info the view is told 0.
                        if (pageInfoBean != null) {
                            pageInfoBean.setTotal(pageInfoBean.getTotal() - 1);
                        }
                        getView().deleteCommentSuccess(position, pageInfoBean != null ? pageInfoBean.getTotal() : 0);
                    }
                });
            }
        });
    }

    @Override
    public void shareActive(Context context) {

    }

    @Override
    public void addComment(NeighbourComment comment) {
        // Adding a comment before any page has loaded creates a fresh PageResult, so the count
        // starts from that object's own total. Otherwise it is one more than the current total,
        // for example 3 becomes 4.
        if (pageInfoBean == null) {
            pageInfoBean = new PageResult();
        }
        pageInfoBean.setTotal(pageInfoBean.getTotal() + 1);
        getView().addComment(comment, pageInfoBean.getTotal());
    }
}
