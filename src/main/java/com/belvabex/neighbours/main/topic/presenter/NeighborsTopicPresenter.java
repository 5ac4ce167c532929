/*
 * Posts only the common v36 params to the topic-list endpoint and parses the reply into a
 * SimpleListResp with Gson. On status "100" it either refills resultList and passes it to loadDate
 * or, when the data is empty, calls initNoDataView. loadComplete ends every callback.
 */
package com.belvabex.neighbours.main.topic.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.neighbours.api.NeighboursApiConstants;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicContract;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 邻里圈话题列表：每次取全部话题，成功时同一个列表清空后重新填入。
 */
public class NeighborsTopicPresenter extends NeighboursTopicContract.Presenter {
    /**
     * Kept across calls and passed by reference, so the view receives the same list object each
     * time.
     */
    List<NeighboursTopicBean> resultList = new ArrayList<>();

    @Inject
    public NeighborsTopicPresenter() {
    }

    @Override
    public void request() {
        HttpUtilsV36.post(NeighboursApiConstants.NEIGHBOUR_TOPIC_LIST, V36CommonParamsUtils.getV36CommonParams(mContext),
                new HttpUtilsV36.CallBackV36() {
                    @Override
                    public void requestSuccess(JSONObject resultObject, String url) {
                        SimpleListResp<NeighboursTopicBean> response = new Gson().fromJson(resultObject.toString(),
                                new TypeToken<SimpleListResp<NeighboursTopicBean>>() {
                                }.getType());
                        if (response != null && "100".equals(response.getStatus())) {
                            // An empty result leaves resultList holding the previous topics while
                            // the view switches to its empty state.
                            if (ListUtils.isNotEmpty(response.getData())) {
                                resultList.clear();
                                resultList.addAll(response.getData());
                                getView().loadDate(resultList);
                            } else {
                                getView().initNoDataView();
                            }
                        }
                        // Runs for non-100 statuses and null responses too, so the view always
                        // learns the request ended.
                        getView().loadComplete();
                    }

                    @Override
                    public void requestFailure(String url) {
                        // A failure leaves resultList exactly as it was.
                        getView().loadComplete();
                    }
                });
    }
}
