/*
 * Shows a paged, pull-to-refresh list of finance items for one department. The department is named
 * by the "TITTLE" intent extra, and the name also selects which EnterpriseService list endpoint
 * getData() calls. onRefresh() resets curPage to 1 and the list's load-more listener requests the
 * next page. Both paths share curPage, departmentList and the call field. Results are collected in
 * departmentList, the same list the adapter displays. Tapping an item opens
 * EnterpriseFinancialDetailActivity with that item's manageProductId.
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
import com.belvabex.allapp.base.AppConfig;
import com.belvabex.allapp.resp.EnterpriseFinancialListResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FinancialDepartmentListActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.empty_view_my_order_list)
    LoadView emptyView;
    @BindView(R.id.srf_business_department)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.refresh_business_department)
    RefreshRecyclerView recycleBusinessDepartment;
    /**
     * Next page to request: set to 1 by onRefresh() and increased only after a successful response
     * that contains data.
     */
    private int curPage;
    private String department;
    /**
     * Backs departmentAdapter directly, so the list is changed in place and then notifyData() is
     * called, never replaced.
     */
    List<EnterpriseFinancialListResp> departmentList = new ArrayList<>();
    /**
     * Holds the last request chosen in getData(); if the department matches neither known string
     * on the first load, it stays null and nothing is requested.
     */
    Call<SimplePagedListResp<EnterpriseFinancialListResp>> call;
    RecycleCommonAdapter<EnterpriseFinancialListResp> departmentAdapter;

    @Override
    protected void initialized() {
        department = StringUtils.newString(getIntent().getStringExtra("TITTLE"));
        title.setTitle(department);
        refreshLayout.setOnRefreshListener(this);
        recycleBusinessDepartment.setLayoutManager(new RefreshLinearLayoutManager(this));
        recycleBusinessDepartment.setHasFixedSize(true);
        recycleBusinessDepartment.setItemAnimator(new DefaultItemAnimator());
        departmentAdapter = new RecycleCommonAdapter<EnterpriseFinancialListResp>(mContext, departmentList, R.layout.item_bank_loan) {
            @Override
            public void convert(RecycleCommonViewHolder holder, EnterpriseFinancialListResp resp, int layoutId) {
                setItemData(holder, resp);
            }
        };
        recycleBusinessDepartment.setAdapter(departmentAdapter);
        recycleBusinessDepartment.addItemDecoration(new RecyclerDivider(mContext, 1, 1, ContextCompat.getColor(mContext, R.color.shallow_divider)));
        recycleBusinessDepartment.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first load goes through onRefresh(), so it shows the refresh spinner and starts from
        // page 1.
        onRefresh();
    }

    private void setItemData(RecycleCommonViewHolder holder, final EnterpriseFinancialListResp item) {
        // The title line fills the financial_bank_title_high_rate_format string with the item's
        // low limit and high rate.
        holder.setText(R.id.tv_bank_name, item.getBankName())
                .setText(R.id.tv_bank_address, item.getDepartmentName())
                .setText(R.id.tv_bank_tittle, getString(R.string.financial_bank_title_high_rate_format, item.getLowLimit(), item.getHighRate()))
                .setSimpleDraweeView(R.id.sdv_icon, StringUtils.newString(item.getIcon()));
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Intent intent = new Intent(mContext, EnterpriseFinancialDetailActivity.class);
                intent.putExtra("manageProductId", StringUtils.newString(item.getManageProductId()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_department_with_tiitle;
    }

    @Override
    public void onRefresh() {
        // The work runs after a 100 ms delay. For example, refresh sets curPage to 1, a successful
        // page 1 raises it to 2, and the next load-more then requests page 2.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    refreshLayout.setRefreshing(true);
                    curPage = 1;
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void getData() {
        EnterpriseService service = RetrofitManager.createService(EnterpriseService.class);
        // The department is compared with localized resource strings, so the extra must equal one
        // of those texts exactly to select an endpoint.
        if (department.equals(getResources().getString(R.string.park_business_department))) {
            call = service.getParkFinancialList(curPage, AppConfig.PagSize);
        } else if (department.equals(getResources().getString(R.string.other_business_department))) {
            call = service.getOtherFinancialList(curPage, AppConfig.PagSize);
        }
        if (call == null) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseFinancialListResp>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<EnterpriseFinancialListResp>> call, SimplePagedListResp<EnterpriseFinancialListResp> resp) {
                try {
                    // Both the refresh spinner and the load-more footer are stopped first, so they
                    // end even when the response carries no data.
                    refreshLayout.setRefreshing(false);
                    recycleBusinessDepartment.loadMoreComplete();
                    if (resp.getData() != null) {
                        // A page-1 response replaces the list, and any later page is appended to
                        // it.
                        if (curPage == 1) {
                            departmentList.clear();
                        }
                        // Missing page info disables load-more; otherwise isHasMore() decides
                        // whether scrolling to the end fetches another page.
                        if (resp.getData().getPageResult() == null) {
                            recycleBusinessDepartment.setCanLoadMore(false);
                        } else {
                            recycleBusinessDepartment.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                        }
                        // If getResultList() is null, addAll throws and the catch below prints the
                        // error. In that case curPage is not advanced and notifyData() is not
                        // called.
                        departmentList.addAll(resp.getData().getResultList());
                        curPage++;
                        recycleBusinessDepartment.notifyData();
                    }
                    // The empty state depends on the whole accumulated list, not just this page,
                    // so an empty later page keeps earlier items on screen.
                    if (CollectionUtils.hasData(departmentList)) {
                        emptyView.loadComplete();
                    } else {
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_department);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<EnterpriseFinancialListResp>> call, String errorCode, String errorMessage) {
                // After an error curPage is unchanged, so the next load-more or refresh asks for
                // the same page again. The placeholder appears only when nothing has been loaded.
                super.onError(call, errorCode, errorMessage);
                try {
                    refreshLayout.setRefreshing(false);
                    recycleBusinessDepartment.loadMoreComplete();
                    if (CollectionUtils.hasData(departmentList)) {
                        emptyView.loadComplete();
                    } else {
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_department);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
