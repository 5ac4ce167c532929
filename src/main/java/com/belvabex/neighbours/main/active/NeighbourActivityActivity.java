/*
 * Shows a paged list of neighbourhood activities with pull-to-refresh and load-more. initialized
 * wires an adapter over activityList and then calls onRefresh, which after a short delay resets
 * curPage to 1 and calls getData. Each successful response appends its page to activityList and
 * advances curPage; page 1 clears the list first, and load-more calls getData with the current
 * curPage. An ActivityApplySuccessEvent on the EventBus also triggers onRefresh; registration
 * happens in initialized and is undone in onDestroy. Tapping a row opens the activity detail
 * screen, and tapping its join button opens the apply screen, both by route with the activity id.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityApplySuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import widget.ListPortraitView;

@Route(path = "/uama_neighbour/NeighbourActivityActivity")
public class NeighbourActivityActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    @BindView(R.id.rcv_neighbour_activity)
    RefreshRecyclerView rcvNeighbourActivity;
    @BindView(R.id.uiv_neighbour_list)
    UamaRefreshView uivNeighbourList;
    @BindView(R.id.loadView)
    LoadView loadView;
    /**
     * Page to request next: set to 1 by onRefresh and advanced only after a response that carries
     * a result list.
     */
    private int curPage;
    /**
     * Shared with the adapter and changed in place, so it must not be replaced with a new list
     * after initialized.
     */
    private List<ActivityBean> activityList;

    private NeighboursApiService apiService;
    /**
     * Row image height, computed once in initialized and applied to every row.
     */
    float ivHeight;

    @Override
    public int getContentLayoutId() {
        return R.layout.activie_list_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.activity_history);
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        uivNeighbourList.addOnRefreshListener(this);
        activityList = new ArrayList<>();
        // Passes the 294:690 proportion and the usable width, which is the screen width minus
        // 30dp.
        ivHeight = LayoutUtils.getCompressHeight(294.0F, 690.0F, AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 30.0F));
        rcvNeighbourActivity.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvNeighbourActivity.setAdapter(new RecycleCommonAdapter<ActivityBean>(this, activityList, R.layout.activity_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ActivityBean item, int position) {
                // Set on every bind because rows are recycled, so each row's image always gets
                // full width and the shared height.
                LayoutUtils.setLinearLayoutWH(holder.getView(R.id.uiv_activity_item), ViewGroup.LayoutParams.MATCH_PARENT, (int) ivHeight);
                holder.setUamaImage(R.id.uiv_activity_item, item.getActivityPicture())
                        .setText(R.id.tv_activity_title, item.getActivityName());
                setStatusGroup(holder, item);

                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("ActivityId", item.getActivityId());
                        ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
                        LotuseeAndUmengUtils.onV40MapEvent(NeighbourActivityActivity.this, "activity_list_detail_click", "activityId", item.getActivityId());
                    }
                });
                holder.getView(R.id.tv_neighbour_activity_join).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ActivityId", item.getActivityId());
                        ArouterUtils.startActivity("/uama_neighbour/ActivityApplyDetailActivity", bundle);
                        LotuseeAndUmengUtils.onV40MapEvent(NeighbourActivityActivity.this, "activity_list_apply_click", "activityId", item.getActivityId(), "title", item.getActivityName());
                    }
                });
            }
        });
        rcvNeighbourActivity.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        onRefresh();
        EventBus.getDefault().register(this);
    }

    private void setStatusGroup(RecycleCommonViewHolder holder, ActivityBean activityBean) {
        // Status 1 shows the join group and the join button with its 'want join' text. Status 2
        // only hides the join group. Any other status hides the button and shows the group only
        // when someone has applied.
        if (activityBean.getActivityStatus() == 1) {
            holder.setViewVisible(R.id.ll_activity_join_group, true);
            holder.setViewVisible(R.id.tv_neighbour_activity_join, true)
                    .setText(R.id.tv_neighbour_activity_join, getString(R.string.activity_list_want_join));
        } else if (activityBean.getActivityStatus() == 2){
            holder.setViewVisible(R.id.ll_activity_join_group, false);
        }else {
            holder.setViewVisible(R.id.tv_neighbour_activity_join, false);
            holder.setViewVisible(R.id.ll_activity_join_group, activityBean.getApplyPersons() > 0);
        }
        // With applicants, the portraits and the count text are shown; for example, 3 applicants
        // put "3" into the join hint format. With none, the portraits are hidden and the no-people
        // hint is shown instead.
        if (activityBean.getApplyPersons() > 0) {
            ListPortraitView listPortraitView = (ListPortraitView)holder.getView(R.id.lpv_activity_join);
            listPortraitView.setPortraitStringList(activityBean.getHeadPictures());
            holder.setText(R.id.tv_activity_join_number, String.format(getString(R.string.activity_list_join_hint), String.valueOf(activityBean.getApplyPersons())));
            holder.setViewVisible(R.id.lpv_activity_join, true)
                    .setViewVisible(R.id.tv_activity_join_number, true);
        }else {
            holder.getView(R.id.lpv_activity_join).setVisibility(View.GONE);
            holder.getView(R.id.tv_activity_join_number).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_activity_join_number, getString(R.string.activity_list_join_no_people_hint));
        }
    }

    @Override
    public void onRefresh() {
        // Page reset, refresh animation and request all run together after a 100 ms delay rather
        // than at once.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                uivNeighbourList.autoRefresh();
                getData();
            }
        });
    }

    private void getData() {
        // Requests page curPage with a page size of 20; the same call serves both refresh and
        // load-more.
        AdvancedRetrofitHelper
                .enqueue(this, apiService.getActivityList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ActivityBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ActivityBean>> call, SimplePagedListResp<ActivityBean> response) {
                        super.onSuccess(call, response);
                        // A response with no result list leaves activityList and curPage
                        // unchanged, but the load view is still updated below.
                        if (response != null && response.getData() != null && response.getData().getResultList() != null) {
                            // The first page replaces the list instead of appending to it, so a
                            // refresh does not duplicate rows.
                            if (curPage == 1) {
                                activityList.clear();
                            }
                            activityList.addAll(response.getData().getResultList());
                            curPage ++;
                            // Load-more stays enabled only when the page info is present and
                            // reports more pages.
                            rcvNeighbourActivity.setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                            rcvNeighbourActivity.notifyData();
                        }
                        // Runs even when the response carried no data, so the empty-state view
                        // still appears.
                        setLoadView();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ActivityBean>> call, String errorCode, String message) {
                        super.onError(call, errorCode, message);
                        setLoadView();
                    }

                    // Runs after both success and error, so the refresh and load-more indicators
                    // always stop.
                    @Override
                    public void onEnd(Call<SimplePagedListResp<ActivityBean>> call) {
                        super.onEnd(call);
                        uivNeighbourList.refreshComplete();
                        rcvNeighbourActivity.loadMoreComplete();
                    }
                });
    }

    /**
     * Delivered on the main thread because onRefresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ActivityApplySuccessEvent event) {
        onRefresh();
    }

    private void setLoadView() {
        // loadView may already be null if a response arrives after the bindings were cleared.
        if (loadView == null)
            return;
        // An empty list switches the load view to its no-data state.
        if (CollectionUtils.hasData(activityList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the EventBus no longer delivers events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
