/*
 * Builds the common v36 params plus subCode, topicType and paging, then posts them to the topic
 * endpoint under the base URL. It parses the paged Gson response and, on status "100", updates
 * resultList and the page counter before handing the list to the view. The list and the counter
 * persist across calls and are not keyed by topic. After switching subCode or topicType, only a
 * refresh clears the earlier results. loadComplete follows every response.
 */
package com.belvabex.neighbours.main.topic.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicActivityContract;
import com.belvabex.neighbours.utils.PageParamsUtils;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 某个话题下的帖子：按话题分页取帖子。第一页的结果替换列表，之后的页接在后面。
 */
public class NeighborsTopicActivityPresenter extends NeighboursTopicActivityContract.Presenter {
    /**
     * Passed to loadDate by reference every time; the view always gets this one accumulating list.
     */
    List<NeighbourDetailBean> resultList = new ArrayList<>();
    PageParamsUtils pageParamsUtils = new PageParamsUtils();

    @Inject
    public NeighborsTopicActivityPresenter() {
    }

    @Override
    public void request(boolean isRefresh, String subCode, String topicType) {
        RequestParams params = V36CommonParamsUtils.getV36CommonParams(mContext);
        params.put("subCode", subCode);
        params.put("topicType", topicType);
        if (isRefresh) {
            pageParamsUtils.addDefaultPageParams(params);
        } else {
            pageParamsUtils.addPageParams(params);
        }
        // Captured before the asynchronous post so the callback tests this request's page; a
        // refresh records 1 even before resetPage runs.
        final int page = isRefresh ? 1 : pageParamsUtils.getCurPage();
        // 话题下的帖子列表（按 topicType、subCode）
        HttpUtilsV36.post(AppUtils.getInstance().getBaseUrl() + "neighbours/getNeighbourListByTopic", params, new HttpUtilsV36.CallBackV36() {
            @Override
            public void requestSuccess(JSONObject resultObject, String url) {
                SimplePagedListResp<NeighbourDetailBean> response = new Gson().fromJson(resultObject.toString(),
                        new TypeToken<SimplePagedListResp<NeighbourDetailBean>>() {
                        }.getType());
                if (response != null && "100".equals(response.getStatus()) && response.getData() != null) {
                    // Earlier items are dropped only once a first page actually arrives, so a
                    // failed refresh keeps them on screen.
                    if (page == 1) {
                        resultList.clear();
                        pageParamsUtils.resetPage();
                    }
                    // A missing pageResult is treated as the last page.
                    boolean hasMore = response.getData().getPageResult() != null
                            && response.getData().getPageResult().isHasMore();
                    getView().canloadMore(hasMore);
                    // The counter moves on only when the server reports more pages; otherwise it
                    // stays where it is.
                    if (hasMore) {
                        pageParamsUtils.addPage();
                    }
                    List<NeighbourDetailBean> list = response.getData().getResultList();
                    if (ListUtils.isNotEmpty(list)) {
                        resultList.addAll(list);
                        getView().loadDate(resultList);
                    } else if (!ListUtils.isNotEmpty(resultList)) {
                        getView().initNoDataView();
                    }
                }
                // Sent for every success callback, non-100 status included, so the view always
                // learns the request ended.
                getView().loadComplete();
            }

            @Override
            public void requestFailure(String url) {
                // On failure neither the list nor the page counter changes.
                getView().loadComplete();
            }
        });
    }
}
