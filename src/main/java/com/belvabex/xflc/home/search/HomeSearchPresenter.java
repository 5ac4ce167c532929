/*
 * Runs the home search. A refresh first fetches services, goods and knowledge entries for the
 * keyword, then chains into a paged topic search; a load-more fetches only the next topic page.
 * The last results stay in the presenter's fields, so the topic callback can combine all four
 * lists into one outcome: either a nothing-found state, or the lists pushed to the view. Comment
 * and praise events edit the same topicList in place and send the whole list back to the view. The
 * progress dialog opened when a search starts is closed only in the topic callbacks.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class HomeSearchPresenter extends HomeSearchContract.Presenter{

    private SimpleResp<ServerAndGoodsResp> serverAndGoodsResp = new SimpleResp<>();
    private List<NeighbourDetailBean> topicList = new ArrayList<>();
    private List<IconBean> serverList = new ArrayList<>();
    private List<ProductDetailInfo> productList= new ArrayList<>();
    private List<RuleBean> infoList = new ArrayList<>();
    /**
     * Updated from each topic page that carries data, and returned by getIsHasMore.
     */
    boolean isHasMore = false;//搜索用
    /**
     * Passed to setServerAndGoods with the knowledge list.
     */
    boolean knowledgeInfoHasMore = false;//知识库更多

    private MainFramentService apiService;

    @Inject
    public HomeSearchPresenter() {
        // Each presenter creates its own service instance for all of its requests.
        apiService = RetrofitManager.createService(MainFramentService.class);
    }

    @Override
    protected void request() {

    }

    @Override
    protected void getHotSearchList() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getHotSearchList(), new SimpleRetrofitCallback<SimpleListResp>() {
            @Override
            public void onSuccess(Call<SimpleListResp> call, SimpleListResp response) {
                // The response data goes to the view unchanged.
                getView().setHotSearch(response.getData());
            }
        });
    }

    @Override
    protected boolean getIsHasMore() {
        return isHasMore;
    }

    @Override
    protected void getSearchResultList(final Context context, final boolean isRefresh, final String content) {

        // An empty or null keyword returns before the progress dialog opens, so no dialog is left
        // showing.
        if (TextUtils.isEmpty(content)){
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        // Only a refresh queries services, goods and knowledge entries; a load-more keeps the
        // lists from the last refresh and fetches topics only.
        if(isRefresh){
            Map<String, String> map = new HashMap<>();
            map.put("keyword", content);
            AdvancedRetrofitHelper.enqueue(this, apiService.searchGoodsAndServer(map), new SimpleRetrofitCallback<SimpleResp<ServerAndGoodsResp>>() {
                @Override
                public void onSuccess(Call<SimpleResp<ServerAndGoodsResp>> call, SimpleResp<ServerAndGoodsResp> response) {
                    super.onSuccess(call, response);

                    if(response.getData() != null){
                        serverList = response.getData().getServerList();
                        productList = response.getData().getProductList();
                        infoList = response.getData().getKnowledgeInfoList();
                        // Knowledge has more entries only when the server sends exactly "1"; a
                        // null value gives false.
                        knowledgeInfoHasMore = "1".equals(response.getData().getKnowledgeInfoHasMore());
                    } else {
                        // Without data, the previous keyword's lists are cleared in place so the
                        // topic callback sees them as empty.
                        serverList.clear();
                        productList.clear();
                        infoList.clear();
                        knowledgeInfoHasMore = false;
                    }
                    // The topic search runs only after this result is stored, so its callback
                    // judges all four lists for the same keyword.
                    getTopicList(context, isRefresh, content);
                }

                @Override
                public void onError(Call<SimpleResp<ServerAndGoodsResp>> call, String code, String message) {
                    // A failed first search still runs the topic search, so the view always gets
                    // an answer. The service, goods and knowledge lists are emptied so the
                    // previous keyword's results are not shown.
                    serverList = new ArrayList<>();
                    productList = new ArrayList<>();
                    infoList = new ArrayList<>();
                    knowledgeInfoHasMore = false;
                    getTopicList(context, isRefresh, content);
                }
            });
        } else {
            getTopicList(context,isRefresh,content);
        }


    }

    @Override
    protected void updataComment(CommentEvent event) {
        // Each topic whose id matches the event gets one more comment, and the view is refreshed
        // after every match.
        if (CollectionUtils.hasData(topicList)) {
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getNeighborId().equals(event.neighboursId)) {
                    int commentNumber = topicList.get(i).getTopicCommentNumber() + 1;
                    topicList.get(i).setTopicCommentNumber(commentNumber);
                    getView().updataComment(topicList);
                }
            }
        }
    }

    /**
     * 更新点赞信息
     *
     */
    @Override
    protected void updataPrise(NeighbourListActionEvent evnet) {
        // A matching topic is handled by event type: 1 copies the praise state and count and stops
        // at the first match, 0 removes the topic, and 3 copies the comment count. The view is
        // refreshed once after the loop, even if nothing matched.
        for (int i = 0; i < topicList.size(); i++) {
            // 刷新列表状态
            if (topicList.get(i).getNeighborId().equals(evnet.detailBean.getNeighborId())) {
                if (evnet.type == 1) {
                    topicList.get(i).setIsPraised(evnet.detailBean.getPraiseStatus());
                    topicList.get(i).setTopicPraiseNumber(evnet.detailBean.getTopicPraiseNumber());
                    break;
                } else if (evnet.type == 0) {
                    topicList.remove(i);
                } else if (evnet.type == 3) {
                    topicList.get(i).setTopicCommentNumber(evnet.detailBean.getTopicCommentNumber());
                }
            }
        }
        getView().updataPrise(topicList);
    }

    @Override
    protected void updataPriseAdd(int pos) {
        // A position at or past the end of the list is ignored, so a stale tap after a refresh
        // changes nothing.
        if (ListUtils.isNotEmpty(topicList) && pos < topicList.size()) {
            topicList.get(pos).setIsPraised(1);
            topicList.get(pos).setTopicPraiseNumber(topicList.get(pos).getTopicPraiseNumber()+ 1);
            getView().updataPrise(topicList);


        }
    }


    @Override
    protected void updataPriseCancel(int pos) {
        if (ListUtils.isNotEmpty(topicList) && pos < topicList.size()) {
            int number = topicList.get(pos).getTopicPraiseNumber() - 1;
            // The count never goes below zero: a topic showing 0 praises gives -1, which is set
            // back to 0.
            if (number < 0){
                number = 0;
            }
            topicList.get(pos).setIsPraised(0);
            topicList.get(pos).setTopicPraiseNumber(number);
            getView().updataPrise(topicList);
        }
    }

    private void getTopicList(final Context context, final boolean isRefresh, final String content) {
        // Topics are requested twenty per page; the page number comes from getPage for refresh or
        // load-more.
        AdvancedRetrofitHelper.enqueue(this, apiService.searchTopicResultList(getPage(isRefresh),20, content), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                // The dialog is closed before any other handling, on both success and error.
                ProgressDialogUtils.cancelProgress();
                if (isRefresh){
                    refreshTransaction();
                }else {
                    nextTransaction();
                }
                List<NeighbourDetailBean> pageList = new ArrayList<>();
                if(response.getData() != null){
                    // A refresh replaces topicList; load-more appends the page to it, and
                    // setLoadMore receives only the newly loaded page.
                    if (response.getData().getResultList() != null) {
                        // A null result list counts as an empty page.
                        pageList.addAll(response.getData().getResultList());
                    }
                    if (isRefresh) {
                        topicList = new ArrayList<>(pageList);
                    } else {
                        topicList.addAll(pageList);
                    }
                    isHasMore=response.getData().getPageResult().isHasMore();
                } else if (isRefresh) {
                    // A refresh with no data empties the topic list, while a load-more with no
                    // data keeps the topics already shown.
                    topicList.clear();
                }

                // The search counts as empty only when all four lists are empty, and the analytics
                // event records hasResult as 0 or 1 to match.
                if (!CollectionUtils.hasData(serverList) && !CollectionUtils.hasData(infoList) && !CollectionUtils.hasData(productList) && !CollectionUtils.hasData(topicList)) {
                    getView().setSearchNothing();
                    HashMap<String, String> mapEvent = new HashMap<>();
                    mapEvent.put("hasResult","0");
                    LotuseeAndUmengUtils.onV40MapEvent(context, "main_serch_click",mapEvent);
                } else {
                    getView().setServerAndGoods(serverList, productList, infoList, knowledgeInfoHasMore,content);
                    if (isRefresh) {
                        getView().setIsRefresh(isHasMore, topicList);
                    } else {
                        // Load-more hands the view only the new page, since the earlier topics are
                        // already shown.
                        getView().setLoadMore(isHasMore, pageList);
                    }
                    HashMap<String, String> mapEvent = new HashMap<>();
                    mapEvent.put("hasResult","1");
                    LotuseeAndUmengUtils.onV40MapEvent(context, "main_serch_click",mapEvent);
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String code, String message) {
                ProgressDialogUtils.cancelProgress();
                // On error, isHasMore and topicList keep their values from the last successful
                // page.
                if (!CollectionUtils.hasData(serverList) && !CollectionUtils.hasData(infoList) && !CollectionUtils.hasData(productList) && !CollectionUtils.hasData(topicList)) {
                    getView().setSearchNothing();
                } else {
                    getView().setServerAndGoods(serverList, productList, infoList, knowledgeInfoHasMore,content);
                    if (isRefresh) {
                        getView().setIsRefresh(isHasMore, topicList);
                    } else {
                        getView().setLoadMore(isHasMore, topicList);
                    }
                }
            }
        });
    }
}
