/*
 * Lists official rental listings in a paged, pull-to-refresh RecyclerView, and opens a detail
 * screen when a row is tapped. initialized() wires the adapter over dataList, registers this class
 * as the refresh listener and a load-more listener, and then triggers the first refresh. A refresh
 * and a load-more both go through getData(), which requests page curPage with 20 items per page.
 * The callbacks share dataList and curPage: page 1 replaces the list, later pages append to it,
 * and each successful response moves curPage forward. After every reply, success or error, the
 * empty view is updated from the whole list.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.arraytype.ListUtils;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.RentingBean;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/OfficialRentingActivity")
public class OfficialRentingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rcv_official_renting)
    RefreshRecyclerView rcvOfficialRenting;
    @BindView(R.id.sfl_official_renting)
    SwipeRefreshLayout sflOfficialRenting;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.title_official_list)
    TitleBar titleBar;
    /**
     * This is the same list instance that the adapter was given, so getData() changes it in place
     * and then calls notifyData() to redraw.
     */
    private List<RentingBean> dataList;
    /**
     * This holds the number of the next page to request. It is reset to 1 by a refresh and
     * incremented only after a successful response that carries data.
     */
    private int curPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_renting;
    }

    @Override
    protected void initialized() {
        titleBar.customStyleWithLeft(this, getString(R.string.official_renting));
        // The list must exist before the adapter is created below, because the adapter is built
        // over this instance.
        dataList = new ArrayList<>();
        sflOfficialRenting.setOnRefreshListener(this);
        rcvOfficialRenting.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvOfficialRenting.setHasFixedSize(true);
        rcvOfficialRenting.setItemAnimator(new DefaultItemAnimator());
        rcvOfficialRenting.setAdapter(new RecycleCommonAdapter<RentingBean>(this, dataList, R.layout.official_renting_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, RentingBean item, int position) {
                setData(holder,item);
            }
        });
        // When the user scrolls to the end, the next page is requested using the current value of
        // curPage.
        rcvOfficialRenting.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });

        // The first load goes through the same path as a pull-to-refresh, so it also shows the
        // spinner and starts at page 1.
        onRefresh();
    }

    private void setData(RecycleCommonViewHolder holder, final RentingBean item) {
        holder.setSimpleDraweeView(R.id.sdv_official_item, item.getAnnex())
                .setText(R.id.official_renting_title, item.getTitle())
                .setText(R.id.tv_official_time, item.getCreatingTime())
                .setText(R.id.tv_official_renting_money, StringUtils.concatString(StringUtils.doubleToIntegerString(item.getLowerPrice()), getString(R.string.renting_price_unit)));

        // When the rent type is 2, the type label is shown and the room count is hidden. When it
        // is 1, the type label is shown and the room count depends on getRoomCount().
        if (item.getRentType() == 2) {
            holder.setViewVisible(R.id.tv_official_type, true)
                    .setText(R.id.tv_official_type, getString(R.string.rent_all_house));
            holder.setViewVisible(R.id.tv_official_room_num, false);
        } else if (item.getRentType() == 1) {
            holder.setViewVisible(R.id.tv_official_type, true)
                    .setText(R.id.tv_official_type, getString(R.string.rent_share_house));
            // The room count is visible only when it is positive. For example, 3 is shown and
            // formatted through the room_count string, while 0 hides the view.
            holder.setViewVisible(R.id.tv_official_room_num, item.getRoomCount() > 0)
                    .setText(R.id.tv_official_room_num, String.format(getString(R.string.room_count),item.getRoomCount()));
        }
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Intent intent = new Intent(OfficialRentingActivity.this, OfficialRentingDetailActivity.class);
                // The whole bean is passed under the detail screen's RENTING key. The detail
                // screen reads it back with getSerializableExtra.
                intent.putExtra(OfficialRentingDetailActivity.RENTING, item);
                OfficialRentingActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // After a 100 ms delay, the spinner is shown, the page counter is reset and the first page
        // is fetched.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                sflOfficialRenting.setRefreshing(true);
                curPage = 1;
                getData();
            }
        });
    }

    private void getData() {
        // Each request asks for page curPage with a page size of 20.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getOfficialRentingList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<RentingBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<RentingBean>> call, SimplePagedListResp<RentingBean> response) {
                // Both the refresh spinner and the load-more footer are stopped in each callback,
                // whichever of the two started the request.
                sflOfficialRenting.setRefreshing(false);
                rcvOfficialRenting.loadMoreComplete();
                if (response.getData() != null) {
                    // Only page 1 clears the list. For example, a refresh loads 20 items and sets
                    // curPage to 2, and the next load-more appends page 2 after them.
                    if (curPage == 1) {
                        dataList.clear();
                    }
                    // A missing paging block turns load-more off. Otherwise the server's hasMore
                    // flag decides whether loading can continue.
                    if (response.getData().getPageResult() == null) {
                        rcvOfficialRenting.setCanLoadMore(false);
                    } else {
                        rcvOfficialRenting.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    dataList.addAll(response.getData().getResultList());
                    // curPage advances only when data was returned, so after a failed or empty
                    // reply the next load-more asks for the same page again.
                    curPage++;
                    rcvOfficialRenting.notifyData();
                }
                // The empty state is decided from the whole accumulated list, not from the page
                // just received.
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view,R.string.not_houses);
                }else {
                    emptyView.loadComplete();
                }

            }

            @Override
            public void onError(Call<SimplePagedListResp<RentingBean>> call, String errorCode, String errorMessage) {
                // An error leaves dataList and curPage unchanged; only the indicators and the
                // empty view are updated.
                sflOfficialRenting.setRefreshing(false);
                rcvOfficialRenting.loadMoreComplete();
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view,R.string.not_houses);
                }else {
                    emptyView.loadComplete();
                }

            }
        });
    }
}
