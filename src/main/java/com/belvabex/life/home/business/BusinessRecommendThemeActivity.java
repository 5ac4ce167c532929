/*
 * Shows a paged, pull-to-refresh list of promotion images, and tapping one opens the promotion
 * page for that item's h5 url. initialized builds the shared list, the adapter and the listeners,
 * then asks for the first page. getData requests the page held in curPage. On success it replaces
 * the list for page 1, or appends for later pages, then advances curPage. Both success and error
 * stop the loading indicators and call setLoadView, which picks the content or empty state from
 * that same list.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * ARouter path under which other modules start this screen.
 */
@Route(path = "/uama_life/BusinessRecommendThemeActivity")
public class BusinessRecommendThemeActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    private UamaRefreshView uamaRefreshView;

    private RefreshRecyclerView rcvLifeClassroom;

    /**
     * The adapter is built around this same list object, so rows change only through clear/addAll
     * followed by notifyData; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<BusinessCircleResp.PromotionListBean> promotionListBeanList;

    /**
     * Filled by the Butter Knife binding rather than in initialized, so setLoadView checks it for
     * null.
     */
    @BindView(R2.id.loadView)
    LoadView loadView;
    /**
     * Next page to request, starting at 1; it is advanced only after a successful response, so a
     * failed load retries the same page.
     */
    private int curPage;
    private LifeService lifeService;

    @Override
    public int getContentLayoutId() {
        return R.layout.business_simple_list_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.business_recommend_theme);
    }

    @Override
    protected void initialized() {
        promotionListBeanList = new ArrayList<>();
        curPage = 1;
        lifeService = RetrofitManager.createService(LifeService.class);
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.urv_life_simple);
        rcvLifeClassroom = (RefreshRecyclerView) findViewById(R.id.rcv_life_simple);
        rcvLifeClassroom.setLayoutManager(new RefreshLinearLayoutManager(this));
        // Each row shows the promotion image, and a tap opens the promotion screen with the item's
        // h5 url under the key "url".
        rcvLifeClassroom.setAdapter(new RecycleCommonAdapter<BusinessCircleResp.PromotionListBean>(this, promotionListBeanList, R.layout.only_uama_image_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final BusinessCircleResp.PromotionListBean item, int i) {
                holder.setUamaImage(R.id.sdv_life_home_special, item.getPromotionImg()).setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.getH5url());
                        ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                    }
                });
            }
        });
        uamaRefreshView.addOnRefreshListener(this);
        // Scrolling to the end asks for curPage, which the last success already moved past the
        // loaded pages.
        rcvLifeClassroom.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        getData();
        uamaRefreshView.autoRefresh();
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next success clear the old items instead of appending to
        // them.
        curPage = 1;
        getData();
    }

    private void getData() {
        // The page is captured now so the callback judges the request it actually sent; e.g. if
        // page 3 succeeds, curPage becomes 4 no matter what curPage held in between.
        final int page = curPage;
        // Pages are requested 20 items at a time.
        AdvancedRetrofitHelper.enqueue(this, lifeService.getRecommendList(page, 20), new SimpleRetrofitCallback<SimplePagedListResp<BusinessCircleResp.PromotionListBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> call, SimplePagedListResp<BusinessCircleResp.PromotionListBean> resp) {
                // Indicators are stopped before the data check, so they also stop when the body
                // carries no data.
                rcvLifeClassroom.loadMoreComplete();
                uamaRefreshView.refreshComplete();
                // With no data or no page result, the list and curPage stay as they were and only
                // the empty/content state is refreshed.
                if (resp.getData() != null && resp.getData().getPageResult() != null) {
                    if (page == 1) {
                        promotionListBeanList.clear();
                    }
                    promotionListBeanList.addAll(resp.getData().getResultList());
                    curPage = page + 1;
                    // The server's hasMore flag decides whether scrolling further triggers
                    // onLoadMore again.
                    rcvLifeClassroom.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                    rcvLifeClassroom.notifyData();
                }
                setLoadView();
            }

            @Override
            public void onError(Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> call, BaseResp resp) {
                // The base callback's error handling runs first; this override only adds the UI
                // cleanup.
                super.onError(call, resp);
                rcvLifeClassroom.loadMoreComplete();
                uamaRefreshView.refreshComplete();
                setLoadView();
            }
        });
    }

    /**
     * An empty list, for example after page 1 returned nothing or the first request failed, shows
     * the no-data state.
     */
    private void setLoadView() {
        if (loadView == null) {
            return;
        }
        if (CollectionUtils.hasData(promotionListBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }
}
