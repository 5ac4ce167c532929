/*
 * Lists the user's meeting room reservations, either the usable set or the expired set, chosen by
 * the canUse argument and sent to the server as flag 0 or 1. Every fetch goes through loadData.
 * First display, pull-to-refresh, scrolling to the end of the list and a changed order coming back
 * from the detail screen all start one. curPage records the last page the server confirmed and
 * decides whether the shared meetHistories list is cleared or appended. Each row nests its own
 * schedule list and can open the order detail or the checkout screen; checkout results under
 * request code 1001 lead to the payment success page, the main page or an error dialog.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.meet.base.TownBaseFragment;
import com.belvabex.meet.bean.MeetHistoryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MeetHistoryFragment extends TownBaseFragment {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Read from the arguments in onCreateView; true sends flag 0, false sends flag 1.
     */
    private boolean isCanUse;
    /**
     * Backing list shared with baseQuickAdapter; loadData changes it in place and then notifies
     * the adapter.
     */
    private List<MeetHistoryBean> meetHistories;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Last page number the server reported. Refresh resets it to 1, and load more asks for curPage
     * + 1 but only moves it forward once the response arrives.
     */
    private int curPage = 1;
    /**
     * Amount of the order last sent to checkout, kept so the success page can show it once the
     * result comes back.
     */
    String getOrderMoney;

    /**
     * canUse travels in the arguments Bundle, which Android restores when it re-creates the
     * fragment; a constructor parameter would be lost then.
     */
    public static MeetHistoryFragment getInstance(boolean canUse) {
        MeetHistoryFragment meetHistoryFragment = new MeetHistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("canUse", canUse);
        meetHistoryFragment.setArguments(args);
        return meetHistoryFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meet_history_fragment, container, false);
        ButterKnife.bind(this, view);
        // Assumes the fragment was created through getInstance; otherwise getArguments() returns
        // null and this line throws.
        isCanUse = getArguments().getBoolean("canUse");
        meetHistories = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        baseQuickAdapter = new BaseQuickAdapter<MeetHistoryBean>(R.layout.meet_history_item2, meetHistories) {
            @Override
            protected void convert(BaseViewHolder helper, final MeetHistoryBean item) {
                // needPay decides both whether the pay bar shows and whether the pay time text is
                // filled.
                boolean needPay = item.isNeedPay();
                // Grey, used for closed orders and for schedule status text that is not
                // highlighted.
                int color = Color.parseColor("#aaaaaa");
                // Closed orders get grey text, an empty pay time and no pay click handler; open
                // orders get dark text and a pay button that starts checkout.
                if (item.isClose()) {
                    helper.setText(R.id.tx_order_num, item.getOrderNum()).setTextColor(R.id.tx_order_num, color);
                    helper.setText(R.id.tx_room, String.format("#%s#", item.getPlaceTypeName())).setTextColor(R.id.tx_room, color);
                    helper.setText(R.id.tx_place, item.getAddress()).setTextColor(R.id.tx_place, color);
                    helper.setText(R.id.tx_empty_time, "");
                } else {
                    int openColor = Color.parseColor("#333333");
                    helper.setText(R.id.tx_room, String.format("#%s#", item.getPlaceTypeName())).setTextColor(R.id.tx_room, openColor);
                    helper.setText(R.id.tx_place, item.getAddress()).setTextColor(R.id.tx_place, openColor);
                    helper.setText(R.id.tx_order_num, item.getOrderNum()).setTextColor(R.id.tx_order_num, openColor);
                    helper.setOnClickListener(R.id.tx_pay, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goPay(item);
                        }
                    });
                    helper.setText(R.id.tx_empty_time, needPay ? item.getStrPayTime() : "");
                }
                // Set on every bind, since a recycled row would otherwise keep the previous
                // order's visibility.
                helper.setVisible(R.id.relative_pay, needPay);
                RecyclerView scheduleRecycler = helper.getView(com.belvabex.base.R.id.recycle_view);
                // Vertical scrolling is turned off on the inner list so vertical drags scroll the
                // outer list.
                scheduleRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A new inner adapter is built each time a row binds, over that order's schedule
                // list; item here is the outer order, item1 the schedule entry.
                BaseQuickAdapter<MeetHistoryBean.ScheduleListBean> adapter = new BaseQuickAdapter<MeetHistoryBean.ScheduleListBean>(R.layout.meet_history_item2_item, item.getScheduleList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MeetHistoryBean.ScheduleListBean item1) {
                        helper.setText(R.id.tx_time, item1.getStrDateTime()).setText(R.id.tx_en_time, item1.getStrTimeStatus());
                        // Closed order: time and status are both grey. Open order that still needs
                        // payment: the status is hidden. Open order without payment due: the
                        // status shows, dark when timeStatus is 1 and grey otherwise.
                        if (item.isClose()) {
                            helper.setTextColor(R.id.tx_en_time, color);
                            helper.setTextColor(R.id.tx_time, color);
                        } else {
                            if (!item.isNeedPay()) {
                                if (item1.getTimeStatus() == 1) {
                                    helper.setTextColor(R.id.tx_en_time, Color.parseColor("#333333"));
                                } else {
                                    helper.setTextColor(R.id.tx_en_time, color);
                                }
                                helper.setVisible(R.id.tx_en_time, true);
                            } else {
                                helper.setVisible(R.id.tx_en_time, false);
                            }
                        }

                    }
                };
                // Tapping a schedule entry opens the same order detail as tapping the row itself.
                adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        goToDetail(item);
                    }
                });
                scheduleRecycler.setAdapter(adapter);

            }
        };
        recycleView.setAdapter(baseQuickAdapter);


        // Turns on load-more with a page size of 20; the listener below fetches curPage + 1.
        baseQuickAdapter.openLoadMore(20, true);
        baseQuickAdapter.setLoadingView(getLoadMoreBootView(mContext));
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(true);
            }
        });
        recycleView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(getContext(), 8)));

        // The full-screen loading state stays until the first response, success or error, calls
        // loadComplete.
        loadView.loading();
        loadData(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before loading so the page 1 response clears the list instead of appending
                // to it.
                curPage = 1;
                loadData(false);
            }
        });
        baseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes meetHistories directly, because that list is the adapter's
                // data.
                goToDetail(meetHistories.get(position));
            }
        });
        return view;
    }

    private void goToDetail(MeetHistoryBean item1) {
        // Sends both the id and the whole bean; a RESULT_OK_SIMPLE reply under REQUEST_SIMPLE
        // reloads the list in onActivityResult.
        Intent intent = new Intent(getContext(), MeetOrderDetailActivity.class);
        intent.putExtra("OrderId", item1.getOrderId());
        intent.putExtra("bean", item1);
        startActivityForResult(intent, Constants.REQUEST_SIMPLE);
    }

    private void goPay(MeetHistoryBean item1) {
        Intent payIntent = new Intent(getContext(), CheckoutCounterActivity.class);
        payIntent.putExtras(CheckoutCounterActivity.Companion.createParamBundle(item1.getOrderId(), "reservation",
                        item1.getPayCategory(), "" + item1.getOrderMoney(), item1.getPayType(), false, true));
        // Request code 1001 sends the checkout result to the payment branch of onActivityResult.
        startActivityForResult(payIntent, 1001);

        // The same amount text passed to checkout is kept for the success page.
        getOrderMoney = "" + item1.getOrderMoney();
    }

    /**
     * Offers two exits after a failed payment, a main page button and a my orders button. Each one
     * finishes the given context, so context must be an Activity or the cast throws.
     */
    public void showPayExceptionDialog(final Context context, String errorMessage) {
        DialogBuilder.showDialog(context, getString(R.string.tips), errorMessage, getString(R.string.business_back_main_page), new MyDialogOnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_main/MainActivity");
                ((Activity) context).finish();
            }
        }, getString(R.string.my_order), new MyDialogOnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The order list opens in a new task, or is reused if it is already on top.
                ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ((Activity) context).finish();
            }
        }, false);
    }


    private void loadData(final boolean isLoadMore) {
        // Example: with curPage 2, load more requests page 3 and a plain reload requests page 2;
        // pull-to-refresh sets curPage to 1 first, so it requests page 1.
        int pager = isLoadMore ? curPage + 1 : curPage;
        Map<String, String> pagerParams = MeetConstants.getPagerParams(pager);
        pagerParams.put("flag", isCanUse ? "0" : "1");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getMeetHistory(pagerParams), new SimpleRetrofitCallback<SimplePagedListResp<MeetHistoryBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MeetHistoryBean>> call, SimplePagedListResp<MeetHistoryBean> response) {
                super.onSuccess(call, response);
                loadView.loadComplete();
                swipeRefresh.setRefreshing(false);
                // The list changes only when the data, the page info and the result list are all
                // present; otherwise load-more is closed and the rows stay as they are.
                if (response.getData() != null && response.getData().getPageResult() != null && response.getData().getResultList() != null) {
                    PageResult pageResult = response.getData().getPageResult();
                    // Taken from the server, so a load-more answered with page 3 makes the next
                    // load-more ask for page 4.
                    curPage = pageResult.getCurPage();
                    // Page 1 replaces the list; later pages append to it.
                    if (curPage == 1) {
                        meetHistories.clear();
                    }
                    meetHistories.addAll(response.getData().getResultList());
                    // Tells the adapter whether more pages remain after this one.
                    baseQuickAdapter.notifyDataChangedAfterLoadMore(pageResult.isHasMore());
                    // The empty state appears only when nothing is loaded at all, not when a later
                    // page comes back empty.
                    if (meetHistories.size() == 0) {
                        loadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view, R.string.no_record);
                    }
                } else {
                    baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<MeetHistoryBean>> call, String code, String message) {
                super.onError(call, code, message);
                loadView.loadComplete();
                swipeRefresh.setRefreshing(false);
                // After an error, load-more is closed and rows already shown stay in place.
                baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                if (meetHistories.size() == 0) {
                    loadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view, R.string.no_record);
                }
                ToastUtil.show(mContext, message);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A changed order from the detail screen reloads page 1 and shows the refresh spinner.
        if (requestCode == Constants.REQUEST_SIMPLE && resultCode == Constants.RESULT_OK_SIMPLE) {
            curPage = 1;
            // The spinner is turned on by hand because this reload did not start from a pull
            // gesture.
            swipeRefresh.setRefreshing(true);
            loadData(false);
        }
        if (requestCode == 1001 ){
            switch (resultCode) {
                // Paid: open the success page with the stored amount, then finish the hosting
                // activity.
                case Activity.RESULT_OK:
                    Bundle bundle = new Bundle();
                    bundle.putString(PaySucessActivity.REAL_PAY, getOrderMoney);
                    bundle.putBoolean("isReservationOrder", true);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    getActivity().finish();
                    break;
                case Activity.RESULT_CANCELED:
                    break;
                // back to the main page
                case Constants.CheckoutCounterActivityResult.RESULT_PAY_LATER:
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                    getActivity().finish();
                    break;
                // payment failed with an error message
                case Constants.CheckoutCounterActivityResult.RESULT_PAY_FAILED:
                    // The dialog needs the errorMessage extra, so nothing is shown when no data
                    // comes back.
                    if (null != data) {
                        showPayExceptionDialog(mContext, data.getStringExtra("errorMessage"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
