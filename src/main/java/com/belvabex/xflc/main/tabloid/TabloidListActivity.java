/*
 * Shows a paged list of news flashes with two triggers: swipe-to-refresh loads page 1, and
 * scrolling to the end loads curPage + 1. Every response fills the single tabloidList that the
 * adapter also reads. Page 1 replaces the list's contents and later pages append to it. curPage
 * moves only when a response carries a list, so a failed or empty load-more keeps the old page and
 * the next attempt asks for the same page again. The no-data view is shown whenever a usable
 * response leaves the list empty.
 */
package com.belvabex.xflc.main.tabloid;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.services.LifeService;
import com.belvabex.xflc.adapter.TabloidAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The community's news flashes (the home icon of code 420), 20 to a page, newest first as the
 * server gives them; a tap opens the page that the item's skipData names. The title is the icon's.
 */
@Route(path = "/uama_bulter/TabloidListActivity")
public class TabloidListActivity extends NormalBigTitleActivity {

    private UamaRefreshView refreshView;
    private RefreshRecyclerView recyclerView;
    private LoadView noDataView;
    /**
     * The adapter holds this same list instance. It is changed in place and never reassigned, so
     * notifyData always sees the current items.
     */
    private final List<FocusBean> tabloidList = new ArrayList<>();
    private LifeService lifeService;
    /**
     * The last page loaded with data, starting at 1; it is changed only in onSuccess.
     */
    private int curPage = 1;

    @Override
    protected String getBigTitle() {
        // Read from the launching intent, so the title is null if the "title" extra is missing.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tabloid_list_activity;
    }

    @Override
    protected void initialized() {
        refreshView = (UamaRefreshView) findViewById(R.id.um_refresh_view);
        recyclerView = (RefreshRecyclerView) findViewById(R.id.rcv_tabloid);
        noDataView = (LoadView) findViewById(R.id.no_data_view);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setAdapter(new TabloidAdapter(this, tabloidList, R.layout.tabloid_item));
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // For example, if curPage is 3 this requests page 4. If that request fails,
                // curPage stays 3 and the next load-more asks for page 4 again.
                getTabloidData(curPage + 1);
            }
        });
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTabloidData(1);
            }
        });
        // Must be set before getTabloidData runs, because that method dereferences lifeService for
        // every request.
        lifeService = RetrofitManager.createService(LifeService.class);
        getTabloidData(1);
    }

    /** Page 1 replaces the list, a later page adds to it. */
    private void getTabloidData(final int page) {
        AdvancedRetrofitHelper.enqueue(this, lifeService.getTabloidList(page, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<FocusBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<FocusBean>> call, SimplePagedListResp<FocusBean> response) {
                        // Null data or a null result list leaves the list, curPage and the
                        // load-more flag unchanged.
                        if (response.getData() == null || response.getData().getResultList() == null) {
                            return;
                        }
                        PageResult pageResult = response.getData().getPageResult();
                        // curPage is set to the page actually answered, not incremented.
                        curPage = page;
                        // Clearing only for page 1 makes a refresh replace old items instead of
                        // appending duplicates.
                        if (page == 1) {
                            tabloidList.clear();
                        }
                        tabloidList.addAll(response.getData().getResultList());
                        recyclerView.notifyData();
                        // Without a pageResult, load-more is turned off rather than assumed.
                        recyclerView.setCanLoadMore(pageResult != null && pageResult.isHasMore());
                        recyclerView.loadMoreComplete();
                        // Checked after the merge, so an empty later page does not hide items that
                        // are already shown.
                        if (tabloidList.isEmpty()) {
                            noDataView.setVisibility(View.VISIBLE);
                            noDataView.loadCompleteNoData(R.mipmap.no_data_view);
                        } else {
                            noDataView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<FocusBean>> call) {
                        // onSuccess never calls setRefreshing(false), so stopping the
                        // pull-to-refresh spinner depends on this callback.
                        refreshView.setRefreshing(false);
                        recyclerView.loadMoreComplete();
                    }
                });
    }
}
