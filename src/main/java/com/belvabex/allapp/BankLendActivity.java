/*
 * Shows a bank lending page with two lists of loan products: one for park bank departments and one
 * for other departments. Each list has a header row that opens the full department list.
 * initialized attaches the pull-to-refresh listener and builds both RecyclerViews and their header
 * rows in setData. It then calls onRefresh, which after a delay shows the spinner and calls
 * requestLendData. The response refills the two shared lists in place, notifies both adapters,
 * hides the header of an empty section and shows the empty view only when both sections are empty.
 * Tapping an entry opens BankLendDetailActivity with the product id.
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
import com.braberel.utils.DelayUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.resp.LendFirstPageResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/BankLendActivity")
public class BankLendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra key for the tapped product's id. BankLendDetailActivity reads it back with this
     * same constant.
     */
    public static final String LEND_PRODUCT_ID = "lendProductId";
    @BindView(R.id.srf_business_department)
    SwipeRefreshLayout srf;
    @BindView(R.id.recycle_park)
    RecyclerView recycleParkBank;
    @BindView(R.id.recycle_other)
    RecyclerView recycleOtherBank;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.title)
    TitleBar title;
    /**
     * Backing list handed to parkBankAdapter in setData. It is only cleared and refilled, never
     * reassigned, so the adapter keeps showing this same instance.
     */
    List<LendFirstPageResp.LendListBean> parkBankList = new ArrayList<>();
    /**
     * Backing list of otherBankAdapter, kept in place the same way as parkBankList.
     */
    List<LendFirstPageResp.LendListBean> otherBankList = new ArrayList<>();
    /**
     * Both adapters are created in setData before addHeadView attaches their headers, and before
     * any response arrives, since onSuccess notifies them.
     */
    RecycleCommonAdapter<LendFirstPageResp.LendListBean> parkBankAdapter, otherBankAdapter;
    private EnterpriseService apiService;
    /**
     * Header row of the park section, created in addHeadView(true). onSuccess shows it only while
     * parkBankList has entries.
     */
    private TextMoreLayout tlDepartment;
    /**
     * Header row of the other section, created in addHeadView(false). Its visibility follows
     * otherBankList.
     */
    private TextMoreLayout tlOther;
    private String picSuperLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_loan;
    }

    @Override
    protected void initialized() {
        // Pull-to-refresh gestures on srf now call onRefresh.
        srf.setOnRefreshListener(this);
        title.setTitle(R.string.bank_loan);
        apiService = RetrofitManager.createService(EnterpriseService.class);
        // setData must run before onRefresh because the response callback uses the adapters and
        // header rows it builds.
        setData();
        onRefresh();
    }

    /**
     * Fetches the lending first page and splits it into the two sections. Success, error and a
     * failed read of the response all end with the spinner stopped.
     */
    private void requestLendData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getLendFirstPage(), new SimpleRetrofitCallback<SimpleResp<LendFirstPageResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LendFirstPageResp>> call, SimpleResp<LendFirstPageResp> resp) {
                try {
                    // unbind in BankLendActivity_ViewBinding sets srf to null, so a response
                    // arriving after that is checked before srf is touched.
                    if (srf != null) {
                        srf.setRefreshing(false);
                    }
                    List<LendFirstPageResp.LendListBean> subListCurrenLoan = resp.getData().getCurrentLoans();
                    List<LendFirstPageResp.LendListBean> subListOtherLoan = resp.getData().getOtherLoans();
                    // Both lists are cleared before refilling, so a refresh replaces entries
                    // rather than appending. A section with no data in the response ends up empty.
                    parkBankList.clear();
                    otherBankList.clear();
                    // each section shows at most three entries
                    if (CollectionUtils.hasData(subListCurrenLoan)) {
                        // For example, five current loans give subList(0, 3), the first three; two
                        // current loans are added whole.
                        parkBankList.addAll(subListCurrenLoan.size() >= 3 ? subListCurrenLoan.subList(0, 3) : subListCurrenLoan);
                    }
                    if (CollectionUtils.hasData(subListOtherLoan)) {
                        otherBankList.addAll(subListOtherLoan.size() >= 3 ? subListOtherLoan.subList(0, 3) : subListOtherLoan);
                    }
                    parkBankAdapter.notifyDataSetChanged();
                    otherBankAdapter.notifyDataSetChanged();
                    // A section's header is hidden together with its empty list, so an empty
                    // section takes no space.
                    tlDepartment.setVisibility(CollectionUtils.hasData(parkBankList) ? View.VISIBLE : View.GONE);
                    tlOther.setVisibility(CollectionUtils.hasData(otherBankList) ? View.VISIBLE : View.GONE);
                    setPlaceHolderStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (srf != null) {
                        srf.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<LendFirstPageResp>> call, String errorCode, String errorMessage) {
                // On error, the lists keep their previous contents, and the placeholder is
                // re-evaluated against them.
                super.onError(call, errorCode, errorMessage);
                if (srf != null) {
                    srf.setRefreshing(false);
                }
                setPlaceHolderStatus();
            }
        });
    }

    /**
     * The empty view shows only when both sections are empty. INVISIBLE hides it while keeping its
     * place in the layout.
     */
    private void setPlaceHolderStatus() {
        if (!CollectionUtils.hasData(parkBankList) && !CollectionUtils.hasData(otherBankList)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Configures both RecyclerViews the same way. Nested scrolling is turned off so each list does
     * not run its own nested scroll inside the enclosing layout.
     */
    private void setData() {
        //园区企业
        recycleParkBank.setLayoutManager(new LinearLayoutManager(this));
        recycleParkBank.setHasFixedSize(true);
        recycleParkBank.setItemAnimator(new DefaultItemAnimator());
        recycleParkBank.setNestedScrollingEnabled(false);
        // Each row shows the bank name, the department, a title formatted from the low limit and
        // low rate, and the icon. A tap passes the product id to BankLendDetailActivity under
        // LEND_PRODUCT_ID.
        parkBankAdapter = new RecycleCommonAdapter<LendFirstPageResp.LendListBean>(mContext, parkBankList, R.layout.item_bank_loan) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final LendFirstPageResp.LendListBean item,
                                int position) {
                holder.setText(R.id.tv_bank_name, StringUtils.newString(item.getBankName()))
                        .setText(R.id.tv_bank_address, item.getDepartmentName())
                        .setText(R.id.tv_bank_tittle, getString(R.string.financial_bank_title_low_rate_format, item.getLowLimit(), item.getLowRate()))
                        .setSimpleDraweeView(R.id.sdv_icon, StringUtils.newString(item.getIcon()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Intent intent = new Intent(mContext, BankLendDetailActivity.class);
                                intent.putExtra(LEND_PRODUCT_ID, StringUtils.newString(item.getLendProductId()));
                                startActivity(intent);
                            }
                        });
            }
        };
        // Must follow the adapter assignment above, because addHeadView calls setHeaderView on
        // parkBankAdapter.
        addHeadView(true);
        recycleParkBank.setAdapter(parkBankAdapter);
        //其他企业
        recycleOtherBank.setLayoutManager(new LinearLayoutManager(this));
        recycleOtherBank.setHasFixedSize(true);
        recycleOtherBank.setItemAnimator(new DefaultItemAnimator());
        recycleOtherBank.setNestedScrollingEnabled(false);
        // Binds rows of otherBankList exactly as the park adapter binds its rows.
        otherBankAdapter = new RecycleCommonAdapter<LendFirstPageResp.LendListBean>(mContext, otherBankList, R.layout.item_bank_loan) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final LendFirstPageResp.LendListBean item, int position) {
                holder.setText(R.id.tv_bank_name, StringUtils.newString(item.getBankName()))
                        .setText(R.id.tv_bank_address, item.getDepartmentName())
                        .setText(R.id.tv_bank_tittle, getString(R.string.financial_bank_title_low_rate_format, item.getLowLimit(), item.getLowRate()))
                        .setSimpleDraweeView(R.id.sdv_icon, StringUtils.newString(item.getIcon()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Intent intent = new Intent(mContext, BankLendDetailActivity.class);
                                intent.putExtra(LEND_PRODUCT_ID, StringUtils.newString(item.getLendProductId()));
                                startActivity(intent);
                            }
                        });
            }
        };
        addHeadView(false);
        recycleOtherBank.setAdapter(otherBankAdapter);
        // The empty view's image and text are set once here; setPlaceHolderStatus only toggles its
        // visibility.
        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_department);
    }

    @Override
    public void onRefresh() {
        // Runs both from initialized and from pull-to-refresh. After DelayUtils' delay of 100 it
        // turns the spinner on and sends the request. The catch covers srf having been cleared by
        // unbind in the meantime.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    srf.setRefreshing(true);
                    requestLendData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both branches inflate the same layout and take the same view id. The flag chooses the label,
     * which field holds the row and which adapter gets the header. A click opens
     * LendDepartmentListActivity with that label under the "TITTLE" extra.
     */
    private void addHeadView(boolean isPark) {
        if (isPark) {
            View view = View.inflate(mContext, R.layout.item_top_view_lend, null);
            tlDepartment = (TextMoreLayout) view.findViewById(R.id.tl_park_business_department);
            tlDepartment.setLeftText(getResources().getString(R.string.park_business_department));
            tlDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentParkBusiness = new Intent(mContext, LendDepartmentListActivity.class);
                    intentParkBusiness.putExtra("TITTLE", getResources().getString(R.string.park_business_department));
                    startActivity(intentParkBusiness);
                }
            });
            parkBankAdapter.setHeaderView(view);
        } else {
            View view = View.inflate(mContext, R.layout.item_top_view_lend, null);
            tlOther = (TextMoreLayout) view.findViewById(R.id.tl_park_business_department);
            tlOther.setLeftText(getResources().getString(R.string.other_business_department));
            tlOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LendDepartmentListActivity.class);
                    intent.putExtra("TITTLE", getResources().getString(R.string.other_business_department));
                    startActivity(intent);
                }
            });
            otherBankAdapter.setHeaderView(view);
        }
    }
}
