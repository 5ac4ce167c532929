/*
 * Lists open group-buying groups for one group id and goods id, both read from the launching
 * intent, in a pull-to-refresh list that pages 20 rows at a time. Tapping a group posts a
 * GroupJoinEvent with its id on the default EventBus and closes the screen. pageIndex is shared by
 * refresh and load-more: refresh resets it to 1, and each accepted page advances it. A reply whose
 * page no longer matches pageIndex is discarded.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.GroupBookBean;
import com.braberel.net.BusinessCircleService;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_main/GroupBookingActivity")
public class GroupBookingActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {
    RecycleCommonAdapter mAdapter;
    /**
     * Backing list for mAdapter. It is emptied when page 1 arrives and extended with each later
     * page.
     */
    List<GroupBookBean> infos = new ArrayList<>();
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    @BindView(R.id.loadView)
    LoadView loadView;

    BusinessCircleService apiService;

    /**
     * Both ids are replaced by the intent extras in initialized, and they become null if an extra
     * is absent.
     */
    String groupId = "";
    String goodsId = "";

    /**
     * Page to request next. It starts at 1 and only moves forward on a successful reply that is
     * still current.
     */
    int pageIndex = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public String getBigTitle() {
        return getString(R.string.business_wait_group);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_refresh_and_loadmore_recycleview;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        groupId = getIntent().getStringExtra("groupId");
        goodsId = getIntent().getStringExtra("goodsId");

        uamaRefreshView.addOnRefreshListener(this);

        RefreshLinearLayoutManager mLinearLayoutManager = new RefreshLinearLayoutManager(AppUtils.getAppContext());
        refreshRecyclerView.setLayoutManager(mLinearLayoutManager);

        refreshRecyclerView.setAdapter(mAdapter = new RecycleCommonAdapter<GroupBookBean>(AppUtils.getAppContext(),infos,R.layout.item_product_group_book) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final GroupBookBean item, final int position) {
                ((UamaImageView)holder.getView(R.id.iv_commander_header)).setImage(item.getCommanderBean().getHeadPicName());
                // Each row reads the commander's picture and nickname without a null check, so
                // every GroupBookBean must carry a commander.
                holder.setText(R.id.tv_commander_name,item.getCommanderBean().getNickname());
                holder.setViewVisible(R.id.tv_local_community,item.isSameCommunity());
                holder.setText(R.id.tv_short,String.format(getString(R.string.group_buy_short_people),item.getNeedMemberCount()));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The event is posted before finish, so a subscriber receives the chosen
                        // group id as this screen closes.
                        EventBus.getDefault().post(new GroupJoinEvent(item.getGroupBuyingId()));
                        finish();
                    }
                });
            }
        });

        refreshRecyclerView.setLoadDataListener(this);
        getData();
    }

    private void getData() {
        // Snapshot of the page this request asks for. The callback compares it with pageIndex to
        // spot replies that a refresh has overtaken.
        final int requestPage = pageIndex;
        AdvancedRetrofitHelper.enqueue(this, apiService.getGroupBuyingList(groupId, goodsId, pageIndex, 20)
                , new SimpleRetrofitCallback<SimplePagedListResp<GroupBookBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<GroupBookBean>> call, SimplePagedListResp<GroupBookBean> response) {
                        super.onSuccess(call, response);
                        // Example: page 3 is in flight and the user refreshes, so pageIndex
                        // becomes 1. The page-3 reply then has requestPage 3, which is not 1, so
                        // it only ends the load-more spinner and is dropped.
                        if (requestPage != pageIndex) {
                            // A refresh has restarted paging since this request was sent.
                            refreshRecyclerView.loadMoreComplete();
                            return;
                        }
                        uamaRefreshView.refreshComplete();
                        if (response.getData() == null) {
                            return;
                        }
                        if(response.getData() == null || response.getData().getPageResult() == null){
                            return;
                        }
                        // Page 1 replaces the list, and later pages append to it.
                        if (pageIndex == 1) {
                            infos.clear();
                        }
                        // The server's hasMore flag decides whether reaching the end of the list
                        // triggers onLoadMore again.
                        refreshRecyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        infos.addAll(response.getData().getResultList());
                        // pageIndex advances only after the rows are added, so a failed request
                        // retries the same page on the next load-more.
                        pageIndex++;
                        // infos is checked after appending, so an empty later page still shows the
                        // list when earlier pages had rows.
                        if (CollectionUtils.hasData(infos)) {
                            loadView.loadComplete();
                        } else {
                            loadView.loadCompleteNoDataAttr();
                        }
                        refreshRecyclerView.notifyData();
                        refreshRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<GroupBookBean>> call, String errCode, String errMessage) {
                        super.onError(call, errCode, errMessage);
                        // An error ends both spinners but leaves pageIndex and infos as they were.
                        refreshRecyclerView.loadMoreComplete();
                        uamaRefreshView.refreshComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Requests pageIndex, which already points one past the last page received.
        getData();
    }
}
