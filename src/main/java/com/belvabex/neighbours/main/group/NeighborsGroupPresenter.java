/*
 * Pages through the current community's neighbour-group list with an HttpUtilsV36 POST, parses the
 * JSON with Gson and accumulates rows in resultList. pageParamsUtils holds the page state: a
 * refresh sends default page parameters and, once a successful response arrives, clears the list
 * and resets the page, while a load-more sends the current page. dealData then advances the page,
 * tells the view whether more can load and shows either the rows or a no-data view.
 */
package com.belvabex.neighbours.main.group;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.neighbours.api.NeighboursApiConstants;
import com.belvabex.neighbours.utils.PageParamsUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 邻里圈社区界面
 *
 */

public class NeighborsGroupPresenter extends NeighboursGroupContract.Presenter {
    /**
     * Shared with the view: loadDate receives this same instance each time, so it grows across
     * pages.
     */
    List<NeighboursGroupBean> resultList = new ArrayList<>();
    PageParamsUtils pageParamsUtils = new PageParamsUtils();

    @Inject
    public NeighborsGroupPresenter() {
    }

    /**
     * Common V36 parameters plus page parameters plus communityId, read from preferences with an
     * empty string when none is saved.
     */
    private RequestParams buildParams(boolean refresh) {
        RequestParams params = V36CommonParamsUtils.getV36CommonParams(mContext);
        if (refresh) {
            pageParamsUtils.addDefaultPageParams(params);
        } else {
            pageParamsUtils.addPageParams(params);
        }
        params.put("communityId", PreferenceUtils.getPrefString(AppUtils.getAppContext(),
                "defCommunityId", ""));
        return params;
    }

    @Override
    protected void request(final boolean isRefresh) {
        HttpUtilsV36.post(NeighboursApiConstants.NEIGHBOUR_GROUP_LIST,
                buildParams(isRefresh), new HttpUtilsV36.CallBackV36() {
                    @Override
                    public void requestSuccess(JSONObject resultObject, String startTime) {
                        try {
                            // Indicators are stopped before parsing; dealData and the catch block
                            // call loadComplete again, so the view may get it more than once.
                            getView().loadComplete();
                            Gson gson = new Gson();
                            NeighboursGroupResp response = gson.fromJson(resultObject.toString(), NeighboursGroupResp.class);
                            if (response != null) {
                                // Only status "100" counts as success; any other status toasts the
                                // message, and only during a refresh when the message is
                                // non-empty.
                                if ("100".equals(response.getStatus())) {
                                    if (response.getData() != null) {
                                        if (isRefresh) {
                                            // Clearing waits for a successful response, so a
                                            // failed refresh leaves the old rows on screen.
                                            isClearData();
                                        }
                                        dealData(response.getData());
                                    }
                                } else {
                                    String errMsg = response.getMsg();
                                    if (!TextUtils.isEmpty(errMsg) && isRefresh) {
                                        ToastUtil.show(mContext, errMsg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from the view calls is caught here and
                            // only printed.
                            getView().loadComplete();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFailure(String message) {
                        getView().loadComplete();
                    }
                });
    }

    /**
     * Empties the rows and resets paging together, so the next page request starts from the first
     * page again.
     */
    public void isClearData() {
        resultList.clear();
        pageParamsUtils.resetPage();
    }

    /**
     * Example: curPage 1 and maxPage 3 give result true, so load-more stays on and the page moves
     * to 2; when curPage equals maxPage, load-more turns off and the page is not advanced.
     */
    public void dealData(NeighboursGroupData groupData) {
        List<NeighboursGroupBean> list = groupData.getResultList();
        pageParamsUtils.setMaxRow(groupData.getMaxRow());
        boolean result = pageParamsUtils.getCurPage() != groupData.getMaxPage();
        getView().canloadMore(result);
        if (result) {
            pageParamsUtils.addPage();
        }
        if (ListUtils.isNotEmpty(list)) {
            resultList.addAll(list);
            getView().loadDate(resultList);
        } else {
            // An empty page shows the no-data view only when nothing has been loaded before;
            // otherwise the existing rows stay.
            if (!ListUtils.isNotEmpty(resultList)) {
                getView().initNoDataView();
            }
        }
        getView().loadComplete();
    }
}
