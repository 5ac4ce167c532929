/*
 * Lists the user's orders page by page, 20 orders per request. A refresh sets curPage back to 1,
 * so the reply rebuilds the list from page one; load-more requests curPage as it stands. Each
 * successful page is appended to orders, sets whether more can load from the server's hasMore
 * flag, and advances curPage. loadComplete runs on every outcome to redraw, stop both indicators
 * and choose between the list and the no-data view. The screen registers on EventBus in
 * initialized and unregisters in onDestroy. In between, each MyOrderDetailEvent triggers a full
 * refresh.
 */
package com.braberel.activity.my;

import android.os.Bundle;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.adapter.MyOrderAdapter;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.net.service.OrderService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 我的订单：分页列出用户的订单，下拉刷新、上拉加载更多。点订单（及其支付、物流按钮）进订单详情，
 * 已完成的订单可去评价。订单详情里的变化（取消、评价等）经 MyOrderDetailEvent 刷新列表。
 */
@Route(path = "/uama_main/MyOrderActivity")
public class MyOrderActivity extends BaseActivity implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {
    private UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView recyclerView;
    private LoadView loadView;
    private MyOrderAdapter adapter;
    private final List<ServerOrderInfo> orders = new ArrayList<>();
    private OrderService orderService;
    /**
     * Next page to request, counted from 1. It only advances after a reply that carries page info.
     */
    private int curPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_activity;
    }

    @Override
    protected void initialized() {
        // Must stay paired with the unregister in onDestroy. EventBus rejects a register call on a
        // class with no @Subscribe method, so onDataEvent must remain.
        EventBus.getDefault().register(this);
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_order));
        orderService = RetrofitManager.createService(OrderService.class);
        loadView = findViewById(R.id.loadView);
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(mContext));
        adapter = new MyOrderAdapter(mContext, orders);
        adapter.registClickListener(new MyOrderAdapter.OnItemViewClickListener() {
            @Override
            public void itemClick(int position) {
                // position indexes the same orders list the adapter was built with. Pay and
                // delivery taps below also open the order detail.
                openDetail(orders.get(position));
            }

            @Override
            public void orderAssessClick(int position) {
                Bundle bundle = new Bundle();
                // The assess screen gets the whole order as a Serializable plus from = -1.
                bundle.putSerializable("info", orders.get(position));
                bundle.putInt("from", -1);
                ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
            }

            @Override
            public void orderPayClick(int position) {
                openDetail(orders.get(position));
            }

            @Override
            public void deliveryButtonClick(int position) {
                openDetail(orders.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadDataListener(this);
        uamaRefreshView = findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        // The loading view stays up until loadComplete replaces it with the list or the no-data
        // view.
        loadView.loading();
        uamaRefreshView.autoRefreshData();
    }

    private void openDetail(ServerOrderInfo order) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getOrderId());
        ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
    }

    private void getOrders() {
        // Page size is fixed at 20.
        AdvancedRetrofitHelper.enqueue(this, orderService.getUserOrderList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ServerOrderInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServerOrderInfo>> call, SimplePagedListResp<ServerOrderInfo> resp) {
                super.onSuccess(call, resp);
                // Without data or page info nothing changes and curPage stays put, so the next
                // load-more asks for the same page again.
                if (resp.getData() == null || resp.getData().getPageResult() == null) {
                    loadComplete();
                    return;
                }
                // The list is cleared only for page 1, and only once the reply has arrived, so the
                // old orders stay visible while a refresh is in flight.
                if (curPage == 1) {
                    orders.clear();
                }
                if (CollectionUtils.hasData(resp.getData().getResultList())) {
                    orders.addAll(resp.getData().getResultList());
                }
                // Load-more is switched off once the server reports no further pages.
                recyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                // Example: after a refresh succeeds, curPage goes from 1 to 2, so the next
                // load-more fetches page 2.
                curPage++;
                loadComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServerOrderInfo>> call, BaseResp resp) {
                // On error curPage is unchanged and the indicators are stopped, so a retry
                // requests the same page.
                super.onError(call, resp);
                loadComplete();
            }
        });
    }

    /**
     * Called on every outcome so neither the pull-down nor the load-more indicator is left
     * spinning.
     */
    private void loadComplete() {
        recyclerView.notifyData();
        recyclerView.loadMoreComplete();
        uamaRefreshView.refreshComplete();
        if (orders.isEmpty()) {
            loadView.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.no_data_tips));
        } else {
            loadView.loadComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 here is what makes the next reply clear the list instead of appending to
        // it.
        curPage = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        getOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventUtils.MyOrderDetailEvent event) {
        // A change made in the order detail reloads the list from page one.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
