/*
 * Shows a paged list of loan products for one department, where the department label passed in the
 * launching intent both titles the screen and picks one of two service endpoints. initialized
 * wires the recycler, adapter and swipe refresh, then calls onRefresh, which after a short delay
 * resets curPage to 1 and calls getData. Scrolling to the end calls getData again with whatever
 * page curPage has reached. Each successful response replaces or extends departmentList, advances
 * curPage and sets whether more pages can load. Both success and error stop the spinners and
 * switch the load view between its no-data and loaded states.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.StringUtils;
import com.braberel.view.recyclerview.RecyclerDivider;
import com.belvabex.allapp.base.AppConfig;
import com.belvabex.allapp.resp.EnterpriseLendListResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Implements OnRefreshListener so a swipe gesture on refreshLayout reaches onRefresh, the same
 * path as the first load.
 */
public class LendDepartmentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.srf_business_department)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.refresh_business_department)
    RefreshRecyclerView recycleBusinessDepartment;
    /**
     * Backing list handed to the adapter once and then mutated in place, so the adapter sees every
     * clear and append without being rebuilt.
     */
    List<EnterpriseLendListResp> departmentList = new ArrayList<>();
    RecycleCommonAdapter<EnterpriseLendListResp> departmentAdapter;
    @BindView(R.id.empty_view_my_order_list)
    LoadView emptyView;

    /**
     * Next page to request: onRefresh sets it to 1, and each success with a non-null result list
     * adds 1.
     */
    private int curPage;
    /**
     * Kept as a field, so getData's null check sees whatever request was last assigned here.
     */
    Call<SimplePagedListResp<EnterpriseLendListResp>> call;
    private String department;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_department_with_tiitle;
    }

    @Override
    protected void initialized() {
        // The "TITTLE" extra is used twice: as the screen title, and in getData as the key that
        // selects the endpoint.
        department = StringUtils.newString(getIntent().getStringExtra("TITTLE"));
        title.setTitle(department);
        refreshLayout.setOnRefreshListener(this);
        recycleBusinessDepartment.setLayoutManager(new RefreshLinearLayoutManager(this));
        recycleBusinessDepartment.setHasFixedSize(true);
        recycleBusinessDepartment.setItemAnimator(new DefaultItemAnimator());
        // Each row is bound by setItemData with the item at that position of departmentList.
        departmentAdapter = new RecycleCommonAdapter<EnterpriseLendListResp>(mContext, departmentList, R.layout.item_bank_loan) {
            @Override
            public void convert(RecycleCommonViewHolder holder, EnterpriseLendListResp listBean, int position) {
                setItemData(holder, listBean);
            }
        };
        recycleBusinessDepartment.setAdapter(departmentAdapter);
        recycleBusinessDepartment.addItemDecoration(new RecyclerDivider(mContext, 1,
                1, ContextCompat.getColor(mContext, R.color.shallow_divider)));
        // Load-more reuses getData without touching curPage, so it fetches the page after the last
        // one that succeeded.
        recycleBusinessDepartment.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first load goes through onRefresh, so it shows the refresh spinner and starts from
        // page 1.
        onRefresh();
    }

    private void setItemData(RecycleCommonViewHolder holder, final EnterpriseLendListResp item) {
        // The row title is a format string filled with the item's lowLimit and lowRate, in that
        // order.
        holder.setText(R.id.tv_bank_name, item.bankName)
                .setText(R.id.tv_bank_address, item.departmentName)
                .setText(R.id.tv_bank_tittle, getString(R.string.financial_bank_title_low_rate_format, item.lowLimit, item.lowRate))
                .setSimpleDraweeView(R.id.sdv_icon, StringUtils.newString(item.icon));

        // A listener is set on every bind, and each captures its own final item, so a tap always
        // opens the product id of the row that was bound.
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Intent intent = new Intent(mContext, BankLendDetailActivity.class);
                intent.putExtra("lendProductId", StringUtils.newString(item.lendProductId));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The refresh work runs through DelayUtils after a delay of 100; any exception inside it
        // is printed and swallowed.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {

            @Override
            public void doAction() {
                try {
                    refreshLayout.setRefreshing(true);
                    // curPage must be 1 before getData runs, because the success handler clears
                    // the list only when the page is 1.
                    curPage = 1;
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Picks the request by comparing department with two string resources, then enqueues it
     * asynchronously and handles the paged response.
     */
    private void getData() {
        EnterpriseService service = RetrofitManager.createService(EnterpriseService.class);
        // The match is exact on the resource text; if department matches neither resource, this
        // call assigns nothing to call.
        if (department.equals(getResources().getString(R.string.park_business_department))) {
            call = service.getParkLendList(curPage, AppConfig.PagSize);
        } else if (department.equals(getResources().getString(R.string.other_business_department))) {
            call = service.getOtherLendList(curPage, AppConfig.PagSize);
        }

        // With no request ever chosen, nothing is sent and the spinners set by onRefresh are not
        // reset here.
        if (call == null)
            return;

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseLendListResp>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<EnterpriseLendListResp>> call, SimplePagedListResp<EnterpriseLendListResp> response) {
                try {
                    // Both loading indicators are stopped before the data is checked, so they end
                    // even when the result list is null.
                    refreshLayout.setRefreshing(false);
                    recycleBusinessDepartment.loadMoreComplete();

                    // A null result list leaves the list, curPage and the load-more flag
                    // unchanged, but the empty-state check below still runs.
                    if (response.getData().getResultList() != null) {
                        // Page 1 replaces the existing rows, while later pages append to them.
                        if (LendDepartmentListActivity.this.curPage == 1) {
                            departmentList.clear();
                        }
                        // A missing page result turns off further loading; otherwise its hasMore
                        // flag decides.
                        if (null == response.getData().getPageResult()) {
                            recycleBusinessDepartment.setCanLoadMore(false);
                        } else {
                            recycleBusinessDepartment.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        }
                        LendDepartmentListActivity.this.departmentList.addAll(response.getData().getResultList());
                        // For example, a refresh that loads page 1 leaves curPage at 2, so the
                        // next load-more asks for page 2.
                        curPage++;
                        recycleBusinessDepartment.notifyData();
                    }

                    // The empty view is chosen from everything loaded so far, not from this page
                    // alone, so an empty later page still shows the loaded rows.
                    if (!CollectionUtils.hasData(departmentList)) {
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_department);
                    } else {
                        emptyView.loadComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<EnterpriseLendListResp>> call, String errorCode, String msg) {
                // On error the rows already loaded stay in place, and the no-data view appears
                // only when the list is empty.
                try {
                    refreshLayout.setRefreshing(false);
                    recycleBusinessDepartment.loadMoreComplete();
                    if (!CollectionUtils.hasData(departmentList)) {
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_department);
                    } else {
                        emptyView.loadComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
