/*
 * Shows a paged invoice list for either the current user or an organization, chosen by the
 * "orgInvoice" extra, with pull-to-refresh and load-more on a recycler view. Both gestures go
 * through getInvoiceData, which picks the personal or organization endpoint and pages by curPage.
 * A successful response clears the shared list on page 1 and appends otherwise, then loadComplete
 * advances curPage and redraws. Each row can open the invoice PDF, the matching order detail
 * screen, or the invoice amount screen. A failed request leaves curPage unchanged, so the next
 * attempt asks for the same page again.
 */
package com.belvabex.xflc.order.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.R.id;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.api.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/MineInvoiceActivity")
public class MineInvoiceActivity extends BaseActivity implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {

    private UamaRefreshView uamaRefreshView;
    private RecycleCommonAdapter adapter;
    /**
     * Backing list for the adapter; the callbacks only clear and add to it in place, so the
     * adapter built around it sees each change after notifyData.
     */
    private List<LifeOrderInvoice> infos = new ArrayList<>();
    /**
     * True when the screen lists an organization's invoices; it picks the endpoint, the title bar
     * and the empty-state style.
     */
    private boolean isOrgInvoice;
    private RefreshRecyclerView recyclerView;
    private LoadView emptyView;
    private ApiService apiService;
    /**
     * Next page to request, 1-based; onRefresh resets it and loadComplete is the only place that
     * advances it.
     */
    private int curPage = 1;
    private String orgId;

    @Override
    protected void initialized() {
        Bundle extras = getIntent().getExtras();
        // Missing flag defaults to false, which means personal invoices.
        isOrgInvoice = extras.getBoolean("orgInvoice", false);
        apiService = RetrofitManager.createService(ApiService.class);
        // In personal mode the title bar gets a right-hand text that opens the invoice rule page;
        // organization mode has a plain title with no action.
        if (!isOrgInvoice) {
            StyleUtil.customStyleWithRightText(this, getString(R.string.invoice_information_title), getString(R.string.invoice_rule), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "6");
                    ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
                }
            });
        } else {
            // orgId is read only in organization mode and is passed unchanged to the organization
            // list request.
            orgId = extras.getString("orgId");
            StyleUtil.customStyleWithRightText(this, getString(R.string.org_ticket), "", null);
        }
        initRefresh();
        // Fresh list created just before the adapter is built with it, so the adapter and the
        // network callbacks share this one instance.
        infos = new ArrayList<>();
        recyclerView = (RefreshRecyclerView) findViewById(id.scroll);
        emptyView = findViewById(id.empty_view);
        RefreshLinearLayoutManager layoutManager = new RefreshLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecycleCommonAdapter<LifeOrderInvoice>(mContext, infos, R.layout.item_my_invoice) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final LifeOrderInvoice item, int position) {
                holder.setText(id.tv_order_no, item.getSerialNumber());//订单号
                holder.setText(id.tv_invoice_title, item.getInvoiceTitle());//发票抬头
                TextView tv_download = (TextView) holder.getView(id.tv_download);//下载
                LinearLayout layout_order_detail = (LinearLayout) holder.getView(id.layout_order_detail);//订单详情
                // Download is offered only for status "1"; the type "3" branch below hides it
                // again whatever the status.
                tv_download.setVisibility("1".equals(item.getInvoiceStatus()) ? View.VISIBLE : View.GONE);
                holder.setText(id.tv_invoice_money, "¥ " + item.getInvoiceMoney());//发票金额
                // Type "1" replaces the server title with the fixed own-name text, types "2" and
                // "3" show the server title, and any other type keeps the texts set above.
                if (item.getInvoiceType().equals("1")) {
                    holder.setText(id.tv_invoice_type, getString(R.string.electric_invoice_nomal));
                    holder.setText(id.tv_invoice_title, getString(R.string.invoice_oneself));//发票抬头
                } else if (item.getInvoiceType().equals("2")) {
                    holder.setText(id.tv_invoice_type, getString(R.string.electric_invoice_nomal));
                    holder.setText(id.tv_invoice_title, item.getInvoiceTitle());//发票抬头
                } else if (item.getInvoiceType().equals("3")) {
                    holder.setText(id.tv_invoice_type, getString(R.string.electric_invoice_special));
                    holder.setText(id.tv_invoice_title, item.getInvoiceTitle());//发票抬头
                    tv_download.setVisibility(View.GONE);
                }
                holder.setText(id.tv_invoice_time, item.getIntime());//发票时间
                holder.setText(id.tv_invoice_status, LifeOrderInvoice.getOrderInvoiceStatus(mContext, item.getInvoiceStatus()));//发票状态
                holder.setTextColor(mContext, id.tv_invoice_status, LifeOrderInvoice.getOrderInvoiceStatusColor(item.getInvoiceStatus()));
                tv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row with no PDF URL ignores the tap instead of firing an empty view
                        // intent.
                        if (TextUtils.isEmpty(item.getInvoicePdfUrl())) {
                            return;
                        }
                        // ACTION_VIEW on the PDF URL lets the system choose an app to open or
                        // download it.
                        Uri uri = Uri.parse(item.getInvoicePdfUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });

                layout_order_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Business type selects the detail screen: "5" meeting and "6" park take
                        // "OrderId", "7" opens a web view with the order's H5 URL, and every other
                        // type goes to the general order detail, which takes the lower-case key
                        // "orderId".
                        if (item.getBusinessType().equals("5")) {
                            bundle.putString("OrderId", item.getOrderId());
                            ArouterUtils.startActivity("/uama_main/MeetOrderDetailActivity", bundle);
                        } else if (item.getBusinessType().equals("6")) {
                            bundle.putString("OrderId", item.getOrderId());
                            ArouterUtils.startActivity("/uama_main/ParkOrderDetailActivity", bundle);
                        } else if (item.getBusinessType().equals("7")) {
                            bundle.putString("subUrl", item.getOrderDetailH5Url());
                            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                        } else {
                            bundle.putString("orderId", item.getOrderId());
                            ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
                        }
                    }
                });

                // Tapping anywhere else on the row opens the invoice amount screen for this
                // invoice's id.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderInvoiceId", item.getOrderInvoiceId());
                        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // The activity itself answers load-more requests, which reuse curPage as left by the last
        // successful load.
        recyclerView.setLoadDataListener(this);
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) findViewById(id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mine_invoice;
    }

    /**
     * Requests page curPage with 20 items from the endpoint for the current mode; both callbacks
     * always stop the refresh spinner first.
     */
    private void getInvoiceData() {
        if (!isOrgInvoice) {
            AdvancedRetrofitHelper.enqueue(MineInvoiceActivity.this, apiService.getMyOrderInvoiceList(curPage, 20),
                    new SimpleRetrofitCallback<SimplePagedListResp<LifeOrderInvoice>>() {
                        @Override
                        public void onSuccess(Call<SimplePagedListResp<LifeOrderInvoice>> call, SimplePagedListResp<LifeOrderInvoice> response) {
                            super.onSuccess(call, response);
                            uamaRefreshView.refreshComplete();
                            // With no data or no page info the list is left as is: the empty view
                            // shows content or the no-data image, and load-more is stopped without
                            // advancing curPage.
                            if (response.getData() == null || response.getData().getPageResult() == null) {
                                if (CollectionUtils.hasData(infos)) {
                                    emptyView.loadComplete();
                                } else {
                                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, mContext.getResources().getString(R.string.no_data_tips));
                                }
                                recyclerView.loadMoreComplete();
                                return;
                            }
                            // hasMore from the server decides whether scrolling to the end
                            // triggers onLoadMore again.
                            recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                            // Page 1 replaces the list so a refresh does not duplicate rows; later
                            // pages append. Example: page 1 returns 20 items with hasMore true,
                            // curPage becomes 2, and the next scroll appends page 2.
                            if (curPage == 1) {
                                infos.clear();
                            }
                            infos.addAll(response.getData().getResultList());
                            if (CollectionUtils.hasData(infos)) {
                                emptyView.loadComplete();
                            } else {
                                emptyView.loadCompleteNoData(R.mipmap.no_data_view, mContext.getResources().getString(R.string.no_data_tips));
                            }
                            // Advances curPage and redraws only after the items are in the list.
                            loadComplete();
                        }

                        @Override
                        public void onError(Call<SimplePagedListResp<LifeOrderInvoice>> call, BaseResp error) {
                            super.onError(call, error);
                            uamaRefreshView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    });
        } else {
            AdvancedRetrofitHelper.enqueue(MineInvoiceActivity.this, apiService.getMyOrgInvoiceList(orgId, curPage, 20),
                    new SimpleRetrofitCallback<SimplePagedListResp<LifeOrderInvoice>>() {
                        @Override
                        public void onSuccess(Call<SimplePagedListResp<LifeOrderInvoice>> call, SimplePagedListResp<LifeOrderInvoice> response) {
                            super.onSuccess(call, response);
                            uamaRefreshView.refreshComplete();
                            // Organization mode returns here after stopping the refresh spinner,
                            // leaving the list and curPage as they were.
                            if (response.getData() == null || response.getData().getPageResult() == null) return;
                            recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                            if (curPage == 1) {
                                infos.clear();
                            }
                            infos.addAll(response.getData().getResultList());
                            if (CollectionUtils.hasData(infos)) {
                                emptyView.loadComplete();
                            } else {
                                // Organization mode shows its own empty-state style instead of the
                                // image and tip text of personal mode.
                                emptyView.loadCompleteNoDataAttr();
                            }
                            loadComplete();
                        }

                        @Override
                        public void onError(Call<SimplePagedListResp<LifeOrderInvoice>> call, BaseResp error) {
                            super.onError(call, error);
                            // On error only the spinners stop; curPage is unchanged so retrying
                            // asks for the same page.
                            uamaRefreshView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    });
        }
    }

    /**
     * Called only after a successful page; bumps the page, refreshes the rows, then ends the
     * load-more state.
     */
    private void loadComplete() {
        curPage += 1;
        recyclerView.notifyData();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        getInvoiceData();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response clear the list before adding.
        curPage = 1;
        getInvoiceData();
    }
}
