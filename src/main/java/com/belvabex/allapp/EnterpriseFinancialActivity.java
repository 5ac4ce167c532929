/*
 * Enterprise finance landing screen showing two short lists of bank loan products, one for in-park
 * business departments and one for other departments, each with its own header row. initialized
 * sets the title, creates the service, builds both adapters and header rows in setData, then calls
 * onRefresh to fetch data. requestFinancialData replaces both lists with at most three items each,
 * refreshes the adapters, shows each header only when its list has items, and toggles the
 * placeholder. Tapping a product opens EnterpriseFinancialDetailActivity with its manageProductId;
 * tapping a header opens FinancialDepartmentListActivity titled with that header's label.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.TextMoreLayout;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.resp.FinancialFirstPageResp;
import com.belvabex.allapp.resp.FinancialFirstPageResp.ManageListBean;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * ARouter registers the screen under this path so it can be opened by the path string.
 */
@Route(path = "/uama_main/EnterpriseFinancialActivity")
public class EnterpriseFinancialActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycle_park)
    RecyclerView recycleParkBank;
    @BindView(R.id.recycle_other)
    RecyclerView recycleOtherBank;
    @BindView(R.id.srf_business_department)
    SwipeRefreshLayout srf;

    /**
     * Header rows created in addHeadView; the success callback shows or hides them, so setData
     * must have run before any response arrives.
     */
    private TextMoreLayout tlDepartment;
    private TextMoreLayout tlOther;
    List<ManageListBean> parkBankList = new ArrayList<>();
    List<ManageListBean> otherBankList = new ArrayList<>();
    RecycleCommonAdapter<ManageListBean> parkBankAdapter;
    RecycleCommonAdapter<ManageListBean> otherBankAdapter;
    private EnterpriseService apiService;
    /**
     * Extra key both adapters use to pass the tapped product's id to the detail screen.
     */
    public static final String MANAGE_PRODUCT_ID = "manageProductId";
    /**
     * Holds the picture link from the most recent successful response.
     */
    private String picSuperLink;

    @Override
    protected void initialized() {
        title.setTitle(R.string.enterprise_finance);
        apiService = RetrofitManager.createService(EnterpriseService.class);
        srf.setOnRefreshListener(this);
        // setData precedes onRefresh because the response handler uses the adapters and header
        // views it creates.
        setData();
        onRefresh();
    }

    private void setData() {
        //园区内业务处理
        recycleParkBank.setLayoutManager(new LinearLayoutManager(this));
        recycleParkBank.setHasFixedSize(true);
        recycleParkBank.setItemAnimator(new DefaultItemAnimator());
        recycleParkBank.setNestedScrollingEnabled(false);
        parkBankAdapter = new RecycleCommonAdapter<ManageListBean>(mContext,parkBankList,R.layout.item_bank_loan) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ManageListBean item, int i) {
                // Each row shows the bank name, department name, and a title formatted from
                // financial_bank_title_high_rate_format with the item's lowLimit and highRate.
                holder.setText(R.id.tv_bank_name,StringUtils.newString(item.getBankName())).setText(R.id.tv_bank_address,item.getDepartmentName())
                        .setText(R.id.tv_bank_tittle,getString(R.string.financial_bank_title_high_rate_format,item.getLowLimit(),item.getHighRate()))
                        .setSimpleDraweeView(R.id.sdv_icon,StringUtils.newString(item.getIcon()));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Intent intent = new Intent(mContext, EnterpriseFinancialDetailActivity.class);
                        intent.putExtra(MANAGE_PRODUCT_ID,StringUtils.newString(item.getManageProductId()));
                        startActivity(intent);
                    }
                });
            }
        };
        // Must come after parkBankAdapter is assigned, since addHeadView calls setHeaderView on
        // it.
        addHeadView(true);
        recycleParkBank.setAdapter(parkBankAdapter);

        //其它业务处理
        recycleOtherBank.setLayoutManager(new LinearLayoutManager(this));
        recycleOtherBank.setHasFixedSize(true);
        recycleOtherBank.setItemAnimator(new DefaultItemAnimator());
        recycleOtherBank.setNestedScrollingEnabled(false);
        // Same row binding and click behavior as the park list, backed by otherBankList.
        otherBankAdapter = new RecycleCommonAdapter<ManageListBean>(mContext,otherBankList,R.layout.item_bank_loan) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ManageListBean item, int i) {
                holder.setText(R.id.tv_bank_name,StringUtils.newString(item.getBankName())).setText(R.id.tv_bank_address,item.getDepartmentName())
                        .setText(R.id.tv_bank_tittle,getString(R.string.financial_bank_title_high_rate_format,item.getLowLimit(),item.getHighRate()))
                        .setSimpleDraweeView(R.id.sdv_icon,StringUtils.newString(item.getIcon()));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Intent intent = new Intent(mContext, EnterpriseFinancialDetailActivity.class);
                        intent.putExtra(MANAGE_PRODUCT_ID,StringUtils.newString(item.getManageProductId()));
                        startActivity(intent);
                    }
                });
            }
        };
        addHeadView(false);
        recycleOtherBank.setAdapter(otherBankAdapter);
        // The placeholder's image and text are set once here; setPlaceHolderStatus later only
        // changes its visibility, so this no-department state is what appears whenever both lists
        // are empty.
        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_department);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_loan;
    }

    private void requestFinancialData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getFinancialFirstPage(),
                new SimpleRetrofitCallback<SimpleResp<FinancialFirstPageResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FinancialFirstPageResp>> call, SimpleResp<FinancialFirstPageResp> response) {
                        try {
                            srf.setRefreshing(false);
                            List<ManageListBean> currentTransactions = response.getData().getCurrentTransactions();
                            List<ManageListBean> otherTransactions = response.getData().getOtherTransactions();
                            // Both lists are cleared before the checks, so a refresh replaces them
                            // and a section missing from the response ends up empty.
                            parkBankList.clear();
                            otherBankList.clear();
                            if (CollectionUtils.hasData(currentTransactions)){
                                //只取三数据
                                List<ManageListBean> currentList = currentTransactions.size()>=3?currentTransactions.subList(0,3):currentTransactions;
                                parkBankList.addAll(currentList);
                            }
                            if (CollectionUtils.hasData(otherTransactions)){
                                //只取3条数据
                                List<ManageListBean> otherList = otherTransactions.size()>=3?otherTransactions.subList(0,3):otherTransactions;
                                otherBankList.addAll(otherList);
                            }

                            picSuperLink = StringUtils.newString(response.getData().getPicSuperLink());
                            parkBankAdapter.notifyDataSetChanged();
                            otherBankAdapter.notifyDataSetChanged();
                            // Each header follows its list: a section with no items loses its
                            // header row as well.
                            tlDepartment.setVisibility(CollectionUtils.hasData(parkBankList) ? View.VISIBLE : View.GONE);
                            tlOther.setVisibility(CollectionUtils.hasData(otherBankList) ? View.VISIBLE : View.GONE);
                            setPlaceHolderStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            srf.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<FinancialFirstPageResp>> call, String errorCode, String errorMsg) {
                        super.onError(call, errorCode, errorMsg);
                        // srf is set to null by the view binding's unbind; the check skips the UI
                        // updates in that case.
                        if (null != srf) {
                            srf.setRefreshing(false);
                            // The lists keep their previous contents on error, so the placeholder
                            // reflects what is already displayed.
                            setPlaceHolderStatus();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        try {
            // The spinner is shown immediately and the request starts at once, with no paging
            // state to reset.
            srf.setRefreshing(true);
            requestFinancialData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches inflate the same layout and look up the same id; isPark only selects the
     * label, the field that stores the header, and the adapter it is attached to. The label text
     * is also sent as the "TITTLE" extra.
     */
    private void addHeadView(boolean isPark) {
        if (isPark) {
            View view = View.inflate(mContext, R.layout.item_top_view_lend, null);
            tlDepartment = (TextMoreLayout) view.findViewById(R.id.tl_park_business_department);
            tlDepartment.setLeftText(getResources().getString(R.string.park_business_department));
            tlDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FinancialDepartmentListActivity.class);
                    intent.putExtra("TITTLE",getResources().getString(R.string.park_business_department));
                    startActivity(intent);
                }
            });
            parkBankAdapter.setHeaderView(view);
        }else {
            View view = View.inflate(mContext, R.layout.item_top_view_lend, null);
            tlOther = (TextMoreLayout) view.findViewById(R.id.tl_park_business_department);
            tlOther.setLeftText(getResources().getString(R.string.other_business_department));
            tlOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FinancialDepartmentListActivity.class);
                    intent.putExtra("TITTLE",getResources().getString(R.string.other_business_department));
                    startActivity(intent);
                }
            });
            otherBankAdapter.setHeaderView(view);
        }
    }

    /**
     * The placeholder is visible only when both lists are empty; otherwise it is INVISIBLE, which
     * keeps its space in the layout, unlike GONE.
     */
    private void setPlaceHolderStatus() {
        if (!CollectionUtils.hasData(parkBankList)&&!CollectionUtils.hasData(otherBankList)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }
}
