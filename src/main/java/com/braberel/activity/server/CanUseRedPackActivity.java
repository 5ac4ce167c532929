/*
 * Lets the user pick a red packet for an order or an app payment, or choose to use none, and
 * reports the choice through EventBus before closing. `setupViews` reads the passed
 * `RedPacketEvent` and mode, wires the list and sets the title. It then calls `requestData`, which
 * pages through one of two server queries depending on the mode. Refresh and load-more share the
 * `isClear` flag, which the response callback reads to either replace or extend `infos`. Every
 * event posted is built by the passed `RedPacketEvent`: a tapped row, "do not use"
 * (`makeEvent(2)`), or back with an empty list (`makeEvent(1)`).
 */
package com.braberel.activity.server;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.redpacket.RedPacketEvent;
import com.braberel.adapter.MyRedPacketAdapter;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.ProductConfirmBean;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StyleUtil;
import com.braberel.view.LoadMoreListView;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.RedPacketStatus;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_lift/CanUseRedPackActivity")
public class CanUseRedPackActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener, UamaRefreshView.OnRefreshListener {
    /**
     * Mode constants read from the "redpackageType" extra; 0 runs the order query, and any other
     * value takes the application branches in `setupViews` and `requestData`.
     */
    public static final int redpackage_normal = 0;
    public static final int redpackage_application = 1;
    /**
     * Builds every event this screen posts; its `updateItemPosition` picks which order's status is
     * read in normal mode.
     */
    RedPacketEvent mRedPacketEvent;
    ImageView ivDonotUse;
    /**
     * Excluded from `redPacketIds` so it is still offered, and handed to the adapter to mark it
     * unless the status says no packet is used.
     */
    String currentRedPacketId;
    private LoadMoreListView listView;
    /**
     * True for the first load and for refresh, false for load more; read in `onSuccess` to decide
     * between clearing and appending.
     */
    private boolean isClear;
    private String storeId;
    private String shopId;
    private MyRedPacketAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * `notifyDataSetChanged`.
     */
    ArrayList<MyRedPacketInfo> infos;
    LoadView loadView;
    String prices;
    ArrayList<OrderListInfo> orderListInfos;
    /**
     * Comma-joined ids of packets already held by other orders; sent so the server can leave them
     * out.
     */
    private String redPacketIds;

    UamaRefreshView uamaRefreshView;

    ServiceService service;

    public int redpackageType = redpackage_normal;

    @Override
    protected void setupViews() {
        mRedPacketEvent = (RedPacketEvent) getIntent().getSerializableExtra("RedPacketEvent");
        // Without the event nothing is wired and no data loads, since every later step posts
        // through it.
        if(mRedPacketEvent==null){
            return;
        }
        redpackageType = getIntent().getIntExtra("redpackageType", redpackage_normal);
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("orderListInfos");
        ivDonotUse = findViewById(R.id.iv_donot_use);
        service = RetrofitManager.createService(ServiceService.class);
        infos = new ArrayList<>();
        adapter = new MyRedPacketAdapter(mContext, infos, 100);
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.uamaRefreshView);
        uamaRefreshView.addOnRefreshListener(this);
        listView = (LoadMoreListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // 底部显示加载更多
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores rows whose id is negative, as a ListView reports for header and footer
                // rows, and taps while the list is empty.
                if (id < 0 || infos.size() == 0) return;
                EventBus.getDefault().post(mRedPacketEvent.chooseRedPacketEvent(infos.get(position)));
                finish();
            }
        });
        isClear = true;
        currentRedPacketId = getIntent().getStringExtra("currentRedPacketId");
        RedPacketStatus redPacketStatus = null;
        if (redpackageType == redpackage_application) {
            redPacketStatus = (RedPacketStatus) getIntent().getSerializableExtra("appRedPacketStatus");
        } else if (redpackageType == redpackage_normal) {
            // Normal mode takes the status from the order at `updateItemPosition`, so
            // `orderListInfos` must be present and that index valid.
            redPacketStatus = orderListInfos.get(mRedPacketEvent.updateItemPosition).getRedPacketStatus();
        }

        // Status 1 shows the "do not use" icon as checked and skips highlighting
        // `currentRedPacketId`; any other status, or none, highlights it.
        if (redPacketStatus != null && redPacketStatus.getStatus() == 1) {
            ivDonotUse.setBackgroundResource(R.mipmap.checked_icon);
        } else {
            adapter.setCurrentRedPacketId(currentRedPacketId);
        }
        if (redpackageType == redpackage_normal) {
            StyleUtil.customStyleWithLeft(this, getString(R.string.business_normal_packet));
            storeId = getIntent().getStringExtra("storeId");
            shopId = getIntent().getStringExtra("shopId");
            prices = getIntent().getStringExtra("prices");
            findViewById(R.id.tv_tips).setVisibility(View.GONE);
        } else {
            StyleUtil.customStyleWithLeft(this, getString(R.string.application_redpackage));
            // 应用红包提示
            findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
        }
        // The first load runs with `isClear` already true, so it replaces the list.
        requestData(true);
        findViewById(R.id.ler_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initialized() {
        loadView = findViewById(com.belvabex.update.R.id.load_view);
    }

    @Override
    public void onLoadMore() {
        // Appends the next page instead of replacing.
        isClear = false;
        requestData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.can_use_red_pack;
    }

    /**
     * Turns the orders into product entries via `ProductConfirmBean.appRedpacketUseProduct` and
     * serializes them as a JSON array for the "productInfo" parameter.
     */
    private String createGoodsJson(){
        ArrayList<ProductConfirmBean.ProductList> goods=ProductConfirmBean.appRedpacketUseProduct(orderListInfos);
        Gson gson=new Gson();
        return gson.toJson(goods);
    }

    private void requestData(boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        // Paging comes from the list view: `addPage` advances it after each success, and
        // `resetPage` rewinds it on refresh.
        listView.addPageParams(params);
        Call<MyRedPacketInfoResp> call;
        if (redpackageType == redpackage_normal) {
            params.put("orderMoney", prices);
            params.put("storeId", storeId);
            params.put("shopId", shopId);
            if (CollectionUtils.hasData(orderListInfos)) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < orderListInfos.size(); i++) {
                    // Skips empty ids, "-1" and the current packet. For example, order ids "a",
                    // "-1" and "b" with current "b" give "a".
                    if (!TextUtils.isEmpty(orderListInfos.get(i).getRedPacketId()) && !"-1".equals(orderListInfos.get(i).getRedPacketId()) && !orderListInfos.get(i).getRedPacketId().equals(currentRedPacketId)) {
                        sb.append(orderListInfos.get(i).getRedPacketId() + ",");
                        // Recomputed after every append to drop the trailing comma, so "a,c,"
                        // becomes "a,c".
                        redPacketIds = sb.substring(0, sb.length() - 1);
                    }
                }
                // When no other order holds a packet, the parameter is omitted.
                if (!TextUtils.isEmpty(redPacketIds)) {
                    params.put("redPacketIds", redPacketIds);
                }
            }
            call = service.getOrderAvailableRedPacketList(params);
        } else {
            params.put("productInfo", createGoodsJson());
            params.put("payCategory",getIntent().getStringExtra("payCategory"));
            call = service.getSubjectCommonRedPacketList(params);
        }
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<MyRedPacketInfoResp>() {
            @Override
            public void onSuccess(Call<MyRedPacketInfoResp> call, MyRedPacketInfoResp response) {

                // The server's `hasMore` decides whether load-more stays active.
                listView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                if (isClear) {
                    infos.clear();
                }
                List<MyRedPacketInfo> myRedPacketInfos = response.getData().getResultList();
                if (CollectionUtils.hasData(myRedPacketInfos)) {
                    infos.addAll(myRedPacketInfos);
                }
                // The empty view depends on the merged list, so a later empty page keeps earlier
                // rows visible.
                if (infos.size() > 0) {
                    loadView.setVisibility(View.GONE);
                } else {
                    loadView.setVisibility(View.VISIBLE);
                    loadView.loadCompleteNoData(R.mipmap.no_red_view);
                }
                loadComplete();
            }

            @Override
            public void onError(Call<MyRedPacketInfoResp> call, String errCode, String errMsg) {
                // A failure keeps loaded rows and does not advance the page, so the next load asks
                // for the same page again.
                if (infos.size() == 0) {
                    loadView.setVisibility(View.VISIBLE);
                    loadView.loadCompleteNoData(R.mipmap.no_red_view);
                }
                listView.onLoadMoreComplete();
            }

            @Override
            public void onEnd(Call<MyRedPacketInfoResp> call) {
                // Stops the pull-to-refresh indicator once the call ends.
                uamaRefreshView.refreshComplete();
            }
        });
    }

    /**
     * Advances the page only after a successful response, then redraws rows and ends the load-more
     * footer.
     */
    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @OnClick(R.id.do_not_use_pack)
    public void noUseRedPacketClick() {
        // Bound to the do_not_use_pack view in the binding class; code 2 marks an explicit choice
        // of no packet.
        EventBus.getDefault().post(mRedPacketEvent.makeEvent(2));
        finish();
    }

    @Override
    public void onRefresh() {
        isClear = true;
        // Rewinds paging so that, with `isClear` set, the first page replaces the list.
        listView.resetPage();
        requestData(false);
    }
    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack(){
        // Code 1 is posted only when no packet was listed; otherwise the screen closes without an
        // event.
        if(infos==null||infos.size()==0) {
            EventBus.getDefault().post(mRedPacketEvent.makeEvent(1));
        }
        finish();
    }

}
