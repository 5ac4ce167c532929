/*
 * Lets the user pick a parking zone from a paged server list and hands the picked entry back to
 * the caller as the activity result. initialized() builds the list, marks the row whose zone id
 * matches the "id" intent extra, and loads the first page. Pull-to-refresh reloads page one, and
 * reaching the end of the list loads the next page. Both go through getParkingAddressList, which
 * shares pageIndex with them. When RolesUtil reports no association, a second request fetches a
 * count and shows a hint banner if that count is positive.
 */
package com.braberel.activity.server.park;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hangzhou.jin.customview.JRecyclerView;
import com.braberel.R;
import com.braberel.domain.ParkingCarAreaBean;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ParkingChooseAreaActivity extends BaseActivity {

    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.recycler_view)
    JRecyclerView recyclerView;

    BaseQuickAdapter<ParkingCarAreaBean> mAdapter;
    /**
     * Collects every loaded row: cleared on refresh and appended with each non-empty page.
     */
    List<ParkingCarAreaBean> parkingCarAreaList;

    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and advanced after every
     * non-null response, including empty pages.
     */
    private int pageIndex = 1;

    @BindView(R.id.hint)
    RelativeLayout hintLayout;

    @BindView(R.id.go_link)
    TextView goLink;

    @BindView(R.id.parking_num)
    TextView parkingNum;
    /**
     * Zone id of the current selection, taken from the "id" extra.
     */
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.park_choose_area_layout;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.select_area);
        parkingCarAreaList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        // A missing extra becomes "", so convert can call id.equals without a null check.
        if(id==null){
            id = "";
        }
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayout);
        // The adapter starts empty; rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new BaseQuickAdapter<ParkingCarAreaBean>(R.layout.park_car_area_item,new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, final ParkingCarAreaBean item) {
                TextView tvDetail = helper.getView(R.id.tv_detail_address);
                // The check mark shows only when the row has a suit object whose id equals the
                // preselected id.
                helper.setVisible(R.id.check,item.getCarParkSuitV()!=null&&ParkingChooseAreaActivity.this.id.equals(item.getCarParkSuitV().getId()));
                tvDetail.setText(item.getCarParkSuitV() != null ? item.getCarParkSuitV().getZoneName() : "");
                // Only a tap on the address text selects the row. It returns the bean under key
                // "ParkingCarAreaBean" with RESULT_OK and closes the screen.
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ParkingCarAreaBean", item);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        // The first load runs before the refresh and load-more listeners are attached. Passing
        // true resets pageIndex to 1.
        getParkingAddressList(true);

        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getParkingAddressList(true);
            }
        });
        // Page size 20 matches the size passed to carParkZone.
        mAdapter.openLoadMore(20, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getParkingAddressList(false);
            }
        });
        // The count request is sent only for users without an association; the argument "2" is
        // passed as it stands.
        if (!RolesUtil.hasAssociated()) {
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class)
                    .carParkSuitNum("2"), new SimpleRetrofitCallback<SimpleResp<String>>() {
                @Override
                public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                    super.onSuccess(call, response);
                    if (response == null || response.getData() == null) return;
                    // If the data is not a number, nub stays 0 and the hint stays hidden.
                    int nub = 0;
                    try {
                        nub = Integer.parseInt(response.getData());
                    } catch (Exception e) {
                    }
                    parkingNum.setText(String.format(getString(R.string.need_contract_org_car_area), nub));
                    // The association is checked again when the response arrives. The banner shows
                    // only while the user is still unassociated and the count is above 0.
                    hintLayout.setVisibility(!RolesUtil.hasAssociated() && nub > 0 ? View.VISIBLE : View.GONE);
                    goLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RolesUtil.hasAssociated(mContext);
                        }
                    });
                }
            });
        }
    }

    /**
     * With isRefresh true, this loads page 1 and replaces the list; with false, it appends the
     * page at pageIndex. Each call opens a progress dialog, which onSuccess and onError both
     * cancel.
     */
    private void getParkingAddressList(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class)
                .carParkZone(pageIndex, 20), new SimpleRetrofitCallback<SimplePagedListResp<ParkingCarAreaBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ParkingCarAreaBean>> call, SimplePagedListResp<ParkingCarAreaBean> response) {
                super.onSuccess(call, response);
                recyclerView.setRefreshing(false);
                ProgressDialogUtils.cancelProgress();
                // The list is cleared on refresh even when the response turns out to be null.
                if (isRefresh) {
                    parkingCarAreaList.clear();
                }
                // For a null response or null data, nothing is updated and pageIndex is not
                // advanced, so the same page is requested next time.
                if (response == null || response.getData() == null) {
                } else {
                    if (CollectionUtils.hasData(response.getData().getResultList())) {
                        if (isRefresh) {
                            mAdapter.setNewData(response.getData().getResultList());
                        } else {
                            // hasMore comes from pageResult and falls back to false when
                            // pageResult is absent, which stops further load-more requests.
                            mAdapter.notifyDataChangedAfterLoadMore(response.getData().getResultList(), response.getData().getPageResult() != null ? response.getData().getPageResult().isHasMore() : false);
                        }
                        parkingCarAreaList.addAll(response.getData().getResultList());
                        recyclerView.loadComplete();
                    } else {
                        // An empty first page shows the no-data view. An empty later page only
                        // ends load-more.
                        if (isRefresh) {
                            mAdapter.setNewData(new ArrayList<ParkingCarAreaBean>());
                            recyclerView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_parking);

                        } else {
                            mAdapter.notifyDataChangedAfterLoadMore(false);
                            recyclerView.loadComplete();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // Example: a refresh sets pageIndex to 1, requests page 1, then sets it to 2.
                    // The next load-more requests page 2 and leaves it at 3.
                    pageIndex++;
                }

            }

            @Override
            public void onError(Call<SimplePagedListResp<ParkingCarAreaBean>> call, BaseResp errResp) {
                super.onError(call, errResp);
                ProgressDialogUtils.cancelProgress();
                // recyclerView is null once unbind has cleared the bindings, so it is checked
                // before use.
                if (recyclerView != null) {
                    recyclerView.loadComplete();
                    recyclerView.setRefreshing(false);
                }
            }
        });

    }
}
