/*
 * Lists knowledge entries for the key passed in the intent extra "key", twenty per page. A refresh
 * resets curPage to 1 and replaces the adapter data, while a load-more requests curPage and
 * appends the results. curPage is advanced after each successful response, so the next call asks
 * for the following page. The same LoadView shows the finished or no-data state for both kinds of
 * request.
 */
package com.belvabex.xflc.home.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.update.R;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/MoreInfomationActivity")
public class MoreInfomationActivity extends BaseActivity {

    @BindView(com.braberel.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(com.braberel.R.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    @BindView(R.id.load_view)
    LoadView mLoadView;

    InfoDataAdapter mAdapter;
    /**
     * Next page to request, starting at 1.
     */
    private int curPage = 1;
    /**
     * Search key from the intent, used both in the request and for highlighting.
     */
    String key;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.more_info_activity;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(com.braberel.R.string.more_information_title));
        key = getIntent().getStringExtra("key");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InfoDataAdapter(new ArrayList<RuleBean>(), key);
        mRecyclerView.setAdapter(mAdapter);
        // The first load runs before the refresh and load-more listeners are attached.
        loadData(true);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        // Load-more is set to page size 20, the same as the request size.
        mAdapter.openLoadMore(20, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        });

    }

    private void loadData(final boolean resetIndex) {
        if (resetIndex) {
            // A refresh always restarts from page 1, whatever was loaded before.
            curPage = 1;
        }
        // The refresh indicator is shown for every request, load-more included.
        mRefreshView.autoRefresh();
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(MainFramentService.class).searchKnowledge(key, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<RuleBean>> call, SimplePagedListResp<RuleBean> response) {
                super.onSuccess(call, response);
                mRefreshView.setRefreshing(false);
                // The page advances after any successful response, including one without data.
                curPage++;
                if (response != null && response.getData() != null && response.getData().getResultList() != null) {
                    List<RuleBean> homeIcons = response.getData().getResultList();
                    if (resetIndex) {
                        mAdapter.setNewData(homeIcons);
                        // An empty first page shows the no-data view and returns before
                        // loadComplete.
                        if (homeIcons.size() == 0) {
                            mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view);
                            return;
                        }
                    } else {
                        // A missing page result counts as no more pages, which ends load-more.
                        boolean hasMore = false;
                        if (response.getData().getPageResult() != null) {
                            hasMore = response.getData().getPageResult().isHasMore();
                        }
                        mAdapter.notifyDataChangedAfterLoadMore(homeIcons, hasMore);
                    }
                    mLoadView.loadComplete();
                } else {
                    mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view);
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<RuleBean>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                // The null checks let the callback run safely once the views are unbound.
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }
                if (mLoadView != null) {
                    mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view);
                }
            }
        });
    }
}
