/*
 * Shows a yearly list of property fee records fetched from TenementService, with a year picker in
 * the title bar and pull-to-refresh. initialized sets the current year, builds the year choices
 * and the selected index, wires the picker, builds the adapter and starts the first load. Each
 * year change or refresh goes through getRecordDada, whose callbacks refill the shared topList and
 * update the load view. Each record row binds a nested list of monthly bills, and a click on a
 * month opens TenementBillDetailActivity with that month's id list.
 */
package com.belvabex.bulter.tenement.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.R2;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.braberel.uamautil.common.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_butlter_tenement/TenementRecordActivity")
public class TenementRecordActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {

    /**
     * Earliest year offered in the picker; getYearList returns null when the device year is below
     * it, which turns the picker off.
     */
    private final static int MIN_YEAR = 2016;

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.lst)
    ListView lst;
    @BindView(R2.id.swipeRefresh)
    UamaRefreshView swipeRefresh;
    @BindView(R2.id.load_view)
    LoadView loadView;

    private ListCommonAdapter listCommonAdapter;
    private ListCommonAdapter secCommonAdapter;

    /**
     * Backing list shared by listCommonAdapter and the request callbacks; it is cleared and
     * refilled in place so the adapter keeps the same reference.
     */
    private List<TenementMonthBean.DataBean> topList;
    private int curYear;
    /**
     * Year labels for the picker, counting up from MIN_YEAR; null when the current year is before
     * MIN_YEAR.
     */
    String[] yearList;

    /**
     * Index into yearList of the selected year; getYearList first sets it to the current year's
     * index, and the picker changes it after that.
     */
    private int choosePosition;


    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_record_activity;
    }

    @Override
    protected void initMVP() {

    }

    @Override
    protected void initialized() {
        curYear = Calendar.getInstance().get(Calendar.YEAR);
        // Must run after curYear is set, since getYearList derives both the labels and
        // choosePosition from it.
        yearList = getYearList();
        titleBar.customStyleWithRightText(this,
                String.format(getString(R.string.butler_tenement_year_split), String.valueOf(curYear), getString(R.string.butler_tenement_record)),
                getString(R.string.butler_tenement_choose_year), new View.OnClickListener() {
            public void onClick(View view) {
                // No choices exist before MIN_YEAR, so the picker does nothing.
                if (yearList == null) {
                    return;
                }
                new UMAlertDialog.UMBuilder(TenementRecordActivity.this)
                        .setSingleChoiceItems(yearList, choosePosition,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The chosen index is stored before loading so that a
                                        // later pull-to-refresh reloads the same year.
                                        choosePosition = which;
                                        getRecordDada(yearList[choosePosition]);
                                        titleBar.setTitle(String.format(
                                                getString(R.string.butler_tenement_year_split),
                                                yearList[choosePosition],
                                                getString(R.string.butler_tenement_record)));
                                        dialog.cancel();
                                    }
                                }).show();
            }
        });
        // The adapter and topList must exist before any request, because the callbacks clear
        // topList and notify listCommonAdapter.
        initAdapter();
        swipeRefresh.addOnRefreshListener(this);
        swipeRefresh.autoRefresh();
        getRecordDada(String.valueOf(curYear));
    }

    private String[] getYearList() {
        if (curYear < MIN_YEAR) {
            return null;
        }
        // For example, with curYear 2024 the index is 8 and the array has 2 + 8 + 1 = 11 entries,
        // 2016 through 2026, so the current year sits at index 8 with two later years after it.
        choosePosition = curYear - MIN_YEAR;
        String[] yearList = new String[2 + choosePosition + 1];
        for (int i = 0; i < yearList.length; i++) {
            yearList[i] = String.valueOf(MIN_YEAR + i);
        }
        return yearList;
    }

    private void getRecordDada(String year) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(TenementService.class).getEstatesPaymentDetailList(String.valueOf(year)), new SimpleRetrofitCallback<TenementMonthBean>() {

            @Override
            public void onSuccess(Call<TenementMonthBean> call, TenementMonthBean bean) {
                // A null body or data list leaves topList untouched, so onEnd judges emptiness
                // from the previous contents.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                topList.clear();
                if (bean.getData().size() > 0) {
                    topList.addAll(bean.getData());
                }
                listCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<TenementMonthBean> call, String code, String msg) {
                // Clearing on error drops the previous year's rows, so onEnd shows the no-data
                // state.
                topList.clear();
                listCommonAdapter.notifyDataSetChanged();
                ToastUtil.show(mContext, msg);
            }

            @Override
            public void onEnd(Call<TenementMonthBean> call) {
                // Stops the refresh indicator and any progress dialog, and picks the load view
                // state from what topList now holds.
                if (0 == topList.size()) {
                    loadView.loadCompleteNoDataDef();
                } else {
                    loadView.loadComplete();
                }
                swipeRefresh.refreshComplete();
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void initAdapter() {
        topList = new ArrayList<TenementMonthBean.DataBean>();
        listCommonAdapter = new ListCommonAdapter<TenementMonthBean.DataBean>(this, topList, R.layout.butler_tenement_record_item) {
            @Override
            public void convert(com.belvabex.common.commonAdapter.ListCommonViewHolder holder, TenementMonthBean.DataBean item, int position) {
                TextView tx_type = (TextView) holder.getView(R.id.tx_type);
                TextView tx_address = (TextView) holder.getView(R.id.tx_address);
                MyListView lst_average = (MyListView) holder.getView(R.id.lst_average);
                // String concatenation shows a null value as the text null rather than throwing.
                tx_type.setText("" + item.getItem());
                tx_address.setText("" + item.getItemAddress());
                if (item.getBillMonthList() != null) {
                    // A new inner adapter is built on every bind, so secCommonAdapter only ever
                    // refers to the adapter of the last row bound.
                    secCommonAdapter = new ListCommonAdapter<TenementMonthBean.DataBean.BillDetailList>(TenementRecordActivity.this,
                            item.getBillMonthList(), R.layout.butler_tenement_record_detail_item) {
                        @Override
                        public void convert(com.belvabex.common.commonAdapter.ListCommonViewHolder holder, TenementMonthBean.DataBean.BillDetailList item, int position) {
                            TextView tx_month = (TextView) holder.getView(R.id.tx_month);
                            TextView tx_price = (TextView) holder.getView(R.id.tx_price);
                            tx_month.setText("" + item.getBillPeriod());
                            tx_price.setText(ProductUtils.getPriceStyle(String.valueOf(item.getTotalPrice())));
                        }
                    };
                    lst_average.setAdapter(secCommonAdapter);
                    lst_average.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(TenementRecordActivity.this, TenementBillDetailActivity.class);
                            // The captured item is the outer record, so i indexes its bill month
                            // list to pick the clicked month's ids; payStatus 1 is passed as a
                            // fixed string.
                            intent.putStringArrayListExtra("idList", item.getBillMonthList().get(i).getIdList());
                            intent.putExtra("payStatus", "1");
                            startActivity(intent);
                        }
                    });
                }

            }
        };
        lst.setAdapter(listCommonAdapter);
    }

    @Override
    public void onRefresh() {
        // Reloads the year currently selected in the picker, which is not necessarily the current
        // calendar year.
        getRecordDada(yearList[choosePosition]);
    }


}
