/*
 * Shows one paged list of parking orders for a single sub-community: usable orders or the rest,
 * depending on the canUse argument. onCreateView binds the views, builds the row adapter over
 * parkHistoryBeanList and starts the first load. Pull-to-refresh, load-more, results from the edit
 * and detail screens, and paySuccess all go through refreshData or loadData. curPage and
 * loadGeneration are shared by these paths: refreshData resets the page and bumps the generation
 * so replies to older requests are dropped. goPay records the tapped order in parkHistoryBeanPay
 * before opening checkout, and paySuccess reads it back.
 */
package com.braberel.activity.server.park;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.domain.ParkHistoryBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ParkHistoryFragment extends BaseFragment {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private BaseQuickAdapter baseQuickAdapter;
    private List<ParkHistoryBean> parkHistoryBeanList;
    /**
     * Next page to request, starting at 1. refreshData sets it back to 1, and it advances by one
     * after each reply that carries a result list, so page 1 replaces the list and later pages
     * append to it.
     */
    private int curPage = 1;
    /**
     * Captured by each loadData call and incremented by refreshData, so a callback whose captured
     * value no longer matches belongs to a superseded request and is ignored.
     */
    private int loadGeneration;
    /**
     * Read from the canUse argument; it picks the applicationStatus filter sent to the server, 1
     * when true and 3 when false.
     */
    private boolean isCanUse;
    /**
     * Request code for the plate-editing screen; a RESULT_OK reply to it triggers a reload in
     * onActivityResult.
     */
    public static final int request_code_edite_nomber = 1000;
    /**
     * Request code passed with the checkout launch in goPay.
     */
    public static final int request_code_pay = 1001;
    private String subCommunityId;

    /**
     * The fragment must be created through this factory so onCreateView finds both values in its
     * arguments under the keys canUse and subCommunityId.
     */
    public static ParkHistoryFragment getInstance(boolean isCanUse, String subCommunityId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("canUse", isCanUse);
        bundle.putString("subCommunityId", subCommunityId);
        ParkHistoryFragment parkHistoryFragment = new ParkHistoryFragment();
        parkHistoryFragment.setArguments(bundle);
        return parkHistoryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.meet_history_fragment, container, false);
        ButterKnife.bind(this, rootView);
        isCanUse = getArguments().getBoolean("canUse");
        subCommunityId = getArguments().getString("subCommunityId");
        // The adapter is built over this same list instance, so loadData edits it in place and
        // then notifies the adapter rather than replacing it.
        parkHistoryBeanList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        baseQuickAdapter = new BaseQuickAdapter<ParkHistoryBean>(R.layout.park_history_item, parkHistoryBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, ParkHistoryBean item) {
                TextView txEditCarNumber = helper.getView(R.id.tv_edit_car_number);
                TextView txPay = helper.getView(R.id.tv_pay);
                TextView txEnd = helper.getView(R.id.tv_en_time);
                TextView txParkingAddress = helper.getView(R.id.tv_parking_address);
                TextView txUnitPriceNum = helper.getView(R.id.tv_unit_price_num);
                TextView txContinueTime = helper.getView(R.id.tv_continue_time);
                TextView txCarNum = helper.getView(R.id.tv_car_num);
                TextView txOrderNumber = helper.getView(R.id.tv_order_num);

                txParkingAddress.setText(item.getRoomNumName());
                txOrderNumber.setText(item.getSerialNumber());
                // Both timestamps are cut to day precision and inserted as the two arguments of
                // the use_time string.
                txContinueTime.setText(String.format(getString(R.string.use_time),
                        DateUtils.getDateToString(DateUtils.getStringToDate(item.getStartTime()), "yyyy-MM-dd"),
                        DateUtils.getDateToString(DateUtils.getStringToDate(item.getEndTime()), "yyyy-MM-dd")));
                // Plates are joined with an ideographic comma, e.g. plates A and B give A、B.
                txCarNum.setText(TextUtils.join("、", item.getCarLicenceList()));

                // Price line: the price, a per-month or per-year suffix for suitType 1 or 2
                // (nothing for other values), then four spaces and ×count. For example, price 300,
                // suitType 1 and count 2 give 300, then price_per_month, then "    ×2".
                StringBuilder sb = new StringBuilder();
                sb.append(item.getPurchasePrice());
                if (item.getSuitType() == 1)
                    sb.append(getString(R.string.price_per_month));
                else if (item.getSuitType() == 2)
                    sb.append(getString(R.string.price_per_year));
                sb.append("    ×").append(item.getPurchaseCount());
                txUnitPriceNum.setText(sb.toString());

                txEnd.setText(item.getTimeTag());
                if (item.getStatus() == 1) {
                    txPay.setVisibility(View.VISIBLE);
                } else {
                    txPay.setVisibility(View.GONE);
                }
                txEnd.setText(item.getTimeTag());
                if (item.getApplicationStatus() != 1) {
                    txEnd.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    txParkingAddress.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    txContinueTime.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    txCarNum.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    txUnitPriceNum.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    helper.setVisible(R.id.relative_pay, false);
                    txEditCarNumber.setVisibility(View.GONE);
                } else {
                    // Only the localized normal tag stays grey; any other tag is shown in the
                    // money colour.
                    if (getString(R.string.normal).equals(item.getTimeTag()))//正常
                        txEnd.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    else
                        txEnd.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));
                    txEditCarNumber.setVisibility(item.getStatus() == 1 ? View.GONE : View.VISIBLE);
                    txParkingAddress.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
                    txContinueTime.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
                    txCarNum.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
                    txUnitPriceNum.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
                    helper.setVisible(R.id.relative_pay, true);
                }
                // Listeners are set on every bind because a recycled row view would otherwise keep
                // the listener of the item it showed before.
                txPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goPay(item);
                    }
                });
                txEditCarNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), EditeParkingNumberActivity.class);
                        intent.putExtra("id", item.getId());
                        // The cast succeeds only if the list returned by the bean implements
                        // Serializable.
                        intent.putExtra("carLicenceList", (Serializable) item.getCarLicenceList());
                        startActivityForResult(intent, request_code_edite_nomber);
                    }
                });
            }
        };
        recycleView.setAdapter(baseQuickAdapter);
        // Enables load-more with the same page size of 20 that loadData requests; the listener
        // below asks for the next curPage.
        baseQuickAdapter.openLoadMore(20, true);
        baseQuickAdapter.setLoadingView(getLoadMoreBootView(mActivity));
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        });
        recycleView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(mActivity, 8f)));
        // Full-screen loading state for the first request only; later loads show the refresh
        // spinner or the load-more footer.
        loadView.loading();
        loadData();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        baseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), ParkOrderDetailActivity.class);
                // Indexing parkHistoryBeanList by position works because the adapter is built over
                // this list.
                intent.putExtra("OrderId", parkHistoryBeanList.get(position).getId());
                intent.putExtra("payInfo", parkHistoryBeanList.get(position).getPayType());

                // Result Constants.RESULT_OK_SIMPLE from ParkOrderDetailActivity triggers a reload.
                startActivityForResult(intent, Constants.REQUEST_SIMPLE);
            }
        });
        return rootView;
    }

    /**
     * Stores the chosen item for paySuccess, then opens checkout with the order id, the fixed type
     * carParking, and the category, amount and pay type as strings.
     */
    private void goPay(ParkHistoryBean item) {
        parkHistoryBeanPay = item;
        Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(String.valueOf(item.getId()), "carParking", "" + item.getPayCategory(), "" + item.getOrderMoney(), item.getPayType(), true, true);
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, mActivity, request_code_pay);
    }

    /**
     * Requests page curPage of 20 rows filtered by isCanUse and subCommunityId. It captures the
     * current generation first so the reply can tell whether a refresh happened in between.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pageSize", String.valueOf(20));
        params.put("applicationStatus", isCanUse ? "1" : "3");
        params.put("subCommunityId", subCommunityId);
        final int generation = loadGeneration;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getParkList(params), new SimpleRetrofitCallback<SimplePagedListResp<ParkHistoryBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ParkHistoryBean>> call, SimplePagedListResp<ParkHistoryBean> response) {
                super.onSuccess(call, response);
                // A refresh after this request was sent has changed loadGeneration; dropping the
                // reply keeps a stale page from being merged into the new list.
                if (generation != loadGeneration) {
                    return;
                }
                loadView.loadComplete();
                swipeRefresh.setRefreshing(false);
                if (response.getData() != null && response.getData().getResultList() != null) {
                    // Page 1 replaces the list, so a refresh swaps the contents rather than
                    // duplicating them.
                    if (curPage == 1) {
                        parkHistoryBeanList.clear();
                    }
                    parkHistoryBeanList.addAll(response.getData().getResultList());
                    // The server's hasMore flag decides whether the load-more footer stays active.
                    baseQuickAdapter.notifyDataChangedAfterLoadMore(response.getData().getPageResult().isHasMore());
                    // Advanced only here, so a reply without a result list, or an error, leaves
                    // curPage unchanged.
                    curPage++;
                    // Checked after merging: an empty first page shows the no-record view, while
                    // an empty later page keeps the rows already shown.
                    if (parkHistoryBeanList.size() == 0) {
                        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                    }
                } else {
                    if (parkHistoryBeanList.size() == 0) {
                        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                    }
                    baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ParkHistoryBean>> call, BaseResp resp) {
                super.onError(call, resp);
                if (generation != loadGeneration) {
                    return;
                }
                loadView.loadComplete();
                swipeRefresh.setRefreshing(false);
                // Errors end load-more but keep rows already shown; the empty view appears only
                // when nothing has loaded yet.
                baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                if (parkHistoryBeanList.size() == 0) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                }
                ToastUtil.show(mActivity, resp.getMsg());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A changed order from the detail screen (RESULT_OK_SIMPLE) and a saved plate edit
        // (RESULT_OK) both reload from page 1 with the spinner shown.
        if (requestCode == Constants.REQUEST_SIMPLE && resultCode == Constants.RESULT_OK_SIMPLE) {
            swipeRefresh.setRefreshing(true);
            refreshData();
        } else if (requestCode == request_code_edite_nomber && resultCode == Activity.RESULT_OK) {
            swipeRefresh.setRefreshing(true);
            refreshData();
        }
    }

    /**
     * Bumps the generation before resetting the page so any reply still in flight is ignored, then
     * loads page 1. Callers that want the spinner visible must turn it on themselves.
     */
    public void refreshData() {
        loadGeneration++;
        curPage = 1;
        loadData();
    }

    /**
     * Reloads the list and opens the payment success screen with the amount of the order stored by
     * goPay. goPay must have run earlier, since the amount is read from parkHistoryBeanPay.
     */
    public void paySuccess() {
        swipeRefresh.setRefreshing(true);
        refreshData();
        Bundle bundle = new Bundle();
        bundle.putString(PaySucessActivity.REAL_PAY, parkHistoryBeanPay.getOrderMoney());
        bundle.putBoolean("isParkOrder", true);
        // 跳转支付成功界面
        ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
    }

    /**
     * Order last sent to checkout by goPay; read only by paySuccess.
     */
    ParkHistoryBean parkHistoryBeanPay;
}
