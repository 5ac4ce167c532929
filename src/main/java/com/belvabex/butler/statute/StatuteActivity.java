/*
 * Lists community self-rule statutes page by page from a server endpoint and opens a web view page
 * for the tapped one. initialized sends a first refresh and wires pull-to-refresh and load-more to
 * request, which posts buildParams and, on success, replaces or appends adapter data. The page
 * counter is shared by getPage, refreshTransaction and nextTransaction: a refresh asks for page 1
 * and on success resets the counter to 2, and a load-more asks for the counter and advances it on
 * success. Whether more pages remain is judged from the size of the last page.
 */
package com.belvabex.butler.statute;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.statute.bean.Statute;
import com.belvabex.butler.statute.bean.StatuteResp;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/uama_module_bulter/StatuteActivity")
public class StatuteActivity extends BaseActivity {
    /**
     * Rows per page; a reply with exactly this many entries is taken as a sign that another page
     * may exist.
     */
    public static int PAGE_SIZE = 20;
    @BindView(R.id.recycle_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    UamaRefreshView mRefreshView;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * Built when the activity object is created: the V36 base url followed by
     * /scOwnerSelfRuleActionV36!querySelfRulesList.action.
     */
    String NEIGHBOUR_LAST_LIST = formatURL("scOwnerSelfRuleActionV36!querySelfRulesList");
    ButlerAdapter<Statute> mAdapter;
    /**
     * Next page number for load-more; starts at 2 because the first request is a refresh that
     * fetches page 1.
     */
    protected int page = 2;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        BigTitleContainer container = new BigTitleContainer(this);
        // Builds the screen as a BigTitleContainer holding the statute layout under the
        // autonomy-statute title string.
        new SimpleBigTitleHelper(container, getString(com.belvabex.butler.R.string.butler_autonomy_statute), com.belvabex.butler.R.layout.butler_statute_activity);
        return container;
    }

    /**
     * Both branches send the same page size and a maxRow of 1000; they differ only in curPage (1
     * for refresh, the counter otherwise) and executeSearch (1 for refresh, 2 for load-more). The
     * default community id from preferences, or empty, is added to every request.
     */
    private RequestParams buildParams(boolean isRefresh) {
        RequestParams param = V36CommonParamsUtils.getV36CommonParams(this);
        if (isRefresh) {
            param.put("curPage", getPage(isRefresh));
            param.put("executeSearch", "1");
            param.put("maxRow", 1000);
            param.put("row", PAGE_SIZE);
        } else {
            param.put("curPage", getPage(isRefresh));
            param.put("executeSearch", "2");
            param.put("maxRow", 1000);
            param.put("row", PAGE_SIZE);
        }
        param.put("communityId", PreferenceUtils.getPrefString(AppUtils.getAppContext(), "defCommunityId", ""));
        return param;
    }

    @Override
    protected void initialized() {
        // Loads page 1 at once; pull-to-refresh repeats that, and reaching the end of the list
        // requests the next page.
        request(true);
        mRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request(true);
            }
        });
        mRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                request(false);
            }
        });

        // Each row shows title and date; a tap passes title, date as inTime and content in a
        // Bundle to the statute web view route.
        mAdapter = new ButlerAdapter<Statute>(this, new ArrayList<>(), com.belvabex.butler.R.layout.butler_statute_list) {
            @Override
            public void convert(RecycleCommonViewHolder holder, Statute item, int position) {
                holder.setText(com.belvabex.butler.R.id.title, item.getTitle())
                        .setText(com.belvabex.butler.R.id.time, item.getDate());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", item.getTitle());
                        bundle.putString("inTime", item.getDate());
                        bundle.putString("content", item.getContent());
                        ArouterUtils.startActivity("/uama_neighbours/StatuteWebViewActivity", bundle);
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    public String formatURL(String url) {
        return String.format("%s/%s.action", AppUtils.getInstance().getV36BaseUrl(), url);
    }

    /**
     * @param isRefresh true 刷新，false加载更多
     */
    protected void request(final boolean isRefresh) {
        HttpUtilsV36.post(NEIGHBOUR_LAST_LIST, buildParams(isRefresh), new HttpUtilsV36.CallBackV36() {
            @Override
            public void requestSuccess(JSONObject response, String id) {
                // Both indicators are stopped first, so they end even if parsing below throws.
                mRefreshView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                try {
                    Gson gson = new Gson();
                    StatuteResp resp = gson.fromJson(response.toString(), StatuteResp.class);
                    // Only status "100" with data counts as success; any other reply leaves the
                    // list as it is and shows the empty layout only on refresh.
                    if (resp != null && "100".equals(resp.getStatus()) && resp.getData() != null) {
                        List<Statute> staluteList = resp.getData().getResultList();
                        if (isRefresh) {
                            mAdapter.setNewData(staluteList);
                            refreshTransaction();
                            // After a refresh, the empty layout shows when page 1 has no entries.
                            noDataLayout.setVisibility(staluteList.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            mAdapter.loadMoreData(staluteList);
                            nextTransaction();
                        }
                        mRecyclerView.notifyData();
                        // Example: with PAGE_SIZE 20, a page of 20 keeps load-more on, while a
                        // page of 13 turns it off.
                        mRecyclerView.setCanLoadMore(staluteList.size() == PAGE_SIZE);
                    } else {
                        if (isRefresh) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(String error) {
                // On failure a load-more keeps the rows already shown and the counter unchanged;
                // only a refresh falls back to the empty layout.
                try {
                    mRecyclerView.loadMoreComplete();
                    if (isRefresh) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    mRefreshView.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void nextTransaction() {
        page++;
    }

    protected void refreshTransaction() {
        page = 2;
    }

    /**
     * Example: after a refresh the counter is 2, so the next load-more sends curPage 2 and on
     * success raises the counter to 3.
     */
    protected int getPage(boolean isRefresh) {
        return isRefresh ? 1 : page;
    }

}
