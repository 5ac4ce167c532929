/*
 * Shows the inspection log records as a pull-to-refresh list that loads more pages on scroll,
 * reachable through an ARouter path. Pages of 20 come from FitmentService, and curPage is the
 * shared cursor: a refresh resets it to 1, each reply with data advances it, and a page-1 reply
 * clears the old rows first. The adapter is given the infos list itself, so new rows appear once
 * loadComplete notifies the recycler, which also ends the refresh and load-more indicators after
 * success, empty data or error.
 */
package com.belvabex.xflc.inspect;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.InspectLogAdapter;
import com.braberel.domain.InspectBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/InspectActivity")
public class InspectActivity  extends BaseActivity implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {


    private UamaRefreshView uamaRefreshView;


    private RefreshRecyclerView refreshRecyclerView;
    /**
     * Next page to request; starts at 1 and moves forward only in a successful reply that has
     * data.
     */
    private int curPage = 1;
    private List<InspectBean> infos = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.butler_inspect;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.patrol_housekeeper));
        uamaRefreshView = findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        this.refreshRecyclerView = findViewById(com.belvabex.base.R.id.recycle_view);
        RefreshLinearLayoutManager  refreshLinearLayoutManager = new RefreshLinearLayoutManager(getContext());
        refreshRecyclerView.setLayoutManager(refreshLinearLayoutManager);

        InspectLogAdapter inspectLogAdapter = new InspectLogAdapter(mContext,infos);
        refreshRecyclerView.setAdapter(inspectLogAdapter);
        // Asks the refresh view to refresh as the screen opens; the refresh listener registered
        // above is this activity's onRefresh.
        uamaRefreshView.autoRefreshData();
    }

    @Override
    protected void setupViews() {

    }

    private void requestFitmentLog() {
        FitmentService fitmentService = RetrofitManager.createService(FitmentService.class);

        AdvancedRetrofitHelper.enqueue(this, fitmentService.getInspectLogList(curPage,20), new SimpleRetrofitCallback<SimplePagedListResp<InspectBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<InspectBean>> call, SimplePagedListResp<InspectBean> response) {
                if (response.getData() == null) {
                    loadComplete();
                    return;
                }
                // Only a first-page reply replaces the list, while later pages are appended. E.g.
                // a refresh asks for page 1, clears the list and sets curPage to 2, so the next
                // load-more asks for page 2.
                if (curPage == 1) {
                        infos.clear();
                    }
                // curPage advances even when the result list is empty; further loading is then
                // allowed only if the reply's hasMore flag says so.
                curPage++;
                refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                if (CollectionUtils.hasData(response.getData().getResultList())) {
                        infos.addAll(response.getData().getResultList());
                    }
                loadComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<InspectBean>> call, String showMsg, String responseString) {
                // An error keeps curPage, so the next load-more asks for the same page again.
                super.onError(call, showMsg, responseString);
                loadComplete();
            }
        });
    }
    private void loadComplete() {
        refreshRecyclerView.notifyData();
        refreshRecyclerView.loadMoreComplete();
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        requestFitmentLog();
    }

    @Override
    public void onLoadMore() {
        requestFitmentLog();
    }
}
