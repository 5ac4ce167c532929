/*
 * Lists the user's activities as a paged, pull-to-refresh list of 20 per page from getMyActivity.
 * Each row shows name, picture, start time, address, fee and an end-time tag. Tapping a row opens
 * the activity's H5 detail page, and the applicant button opens its member list page, both through
 * the same route. curPage and detailBeanList are shared by refresh and load-more in the same way
 * as in MineCommentFragment, but there is no EventBus sync and initialized does not start a load.
 * The first request comes from setUserVisibleHint.
 */
package com.belvabex.neighbours.main.interaction;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineInteractionActivityFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {

    @BindView(R.layout.include_pickerview_topbar)
    RefreshRecyclerView recyclerView;
    @BindView(R.layout.mine_add_ware_house_activity)
    UamaRefreshView urvInteraction;
    @BindView(R.layout.choose_list_item_)
    LoadView loadView;


    /**
     * Given to the adapter below, so it must be changed in place and refreshed with notifyData.
     */
    private List<MyActivityInfo> detailBeanList;

    private NeighboursApiService service;
    /**
     * The next page to request. It is reset to 1 by onRefresh and moves up by one after each
     * successful page.
     */
    private int curPage;

    public static MineInteractionActivityFragment newInstance() {
        return new MineInteractionActivityFragment();
    }

    @Override
    public int getLayoutId() {
        return com.belvabex.neighbours.R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        detailBeanList = new ArrayList<>();

        service = RetrofitManager.createService(NeighboursApiService.class);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecycleCommonAdapter<MyActivityInfo>(getContext(), detailBeanList, com.belvabex.neighbours.R.layout.mine_interaction_activity_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final MyActivityInfo item, int position) {
                holder.setText(com.belvabex.neighbours.R.id.tv_interaction_activity_name, item.getActivityName())
                        .setUamaImage(com.belvabex.neighbours.R.id.interaction_image, item.getActivityPicture())
                        .setText(com.belvabex.neighbours.R.id.tv_interaction_start_time, String.format(getString(com.belvabex.neighbours.R.string.neighbours_activity_time), item.getStartDate()))
                        .setText(com.belvabex.neighbours.R.id.tv_interaction_address, String.format(getString(com.belvabex.neighbours.R.string.neighbours_activity_place), item.getActivityAddress()))
                        .setText(com.belvabex.neighbours.R.id.tv_interaction_price, String.format(getString(com.belvabex.neighbours.R.string.neighbours_activity_fee), "¥", item.getJoinMoney()))
                        .setViewVisible(com.belvabex.neighbours.R.id.tv_interaction_price, item.getJoinType() == 1)
                        .setText(com.belvabex.neighbours.R.id.tv_interaction_apply_end_time, item.getEndTimeTag());

                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        // Both pages use the same route, but the detail page passes the id under
                        // the key ActivityId and the applicant page under the key ID, each with
                        // its own URL constant.
                        bundle.putString("ActivityId", item.getActivityId());
                        bundle.putString("URL", H5UrlConstant.ActivityDetail);
                        ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                    }
                });
                holder.getView(com.belvabex.neighbours.R.id.tv_interaction_check_applyer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", item.getActivityId());
                        bundle.putString("URL", H5UrlConstant.ActivityJoinMemberDetail);
                        ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                    }
                });
            }
        });

        urvInteraction.addOnRefreshListener(this);
        // Load-more asks for the current curPage, which is already one past the last page loaded.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyApply();
            }
        });

        // Unlike the comment tab, the tip has one line and no hint.
        loadView.setNoDataTip(getString(com.belvabex.neighbours.R.string.no_data_interaction_list_default));
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        urvInteraction.autoRefresh();
        getMyApply();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !CollectionUtils.hasData(detailBeanList)) {
            onRefresh();
        }
    }

    private void getMyApply() {
        // Requests curPage with a page size of 20, reading curPage when the call is built.
        AdvancedRetrofitHelper.enqueue(this, service.getMyActivity(curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<MyActivityInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<MyActivityInfo>> call, SimplePagedListResp<MyActivityInfo> response) {
                        super.onSuccess(call, response);
                        // If any part of the response is null, the rows stay as they are, but the
                        // load view is still updated.
                        if (response != null && response.getData() != null && response.getData().getPageResult() != null && response.getData().getResultList() != null) {
                            // Example: a refresh sends page 1, the success clears the list and
                            // adds its rows, and curPage becomes 2 for the next load-more.
                            if (curPage == 1) {
                                detailBeanList.clear();
                            }
                            detailBeanList.addAll(response.getData().getResultList());
                            curPage += 1;
                            // Load-more is allowed only while the server reports more pages.
                            recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                            recyclerView.notifyData();
                        }
                        setLoadView();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<MyActivityInfo>> call, String code, String msg) {
                        // The existing rows are kept, and the empty view appears only if there are
                        // none.
                        super.onError(call, code, msg);
                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<MyActivityInfo>> call) {
                        // Serves both refresh and load-more requests, so both indicators are
                        // stopped.
                        super.onEnd(call);
                        urvInteraction.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    private void setLoadView() {
        // Returns early after unbind has set loadView to null, so late callbacks do nothing to the
        // views.
        if (loadView == null) return;
        if (CollectionUtils.hasData(detailBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }
}
