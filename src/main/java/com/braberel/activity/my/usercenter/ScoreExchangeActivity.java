/*
 * Shows the products that can be exchanged for score, in pages, together with the user's current
 * score. setupViews wires the list and pull-to-refresh, then asks for page 1 and for the user's
 * info. requestData sends the page held in curPage and applies a response only if it belongs to
 * the latest request; each applied page moves curPage forward. Each user-info response updates the
 * score label and the adapter, and sets the result returned to the caller. An
 * "action.refreshScore" broadcast fetches the user info again while the receiver is registered.
 */
package com.braberel.activity.my.usercenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ExchangeAdapter;
import com.braberel.domain.ExchangeProduct;
import com.braberel.domain.resp.IntegralProductListResp;
import com.braberel.net.service.HouseService;
import com.braberel.net.service.JService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * description: 兑换物品Activity
 */
@Route(path = "/uama_mine_app/ScoreExchangeActivity")
public class ScoreExchangeActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener,
        View.OnClickListener {
    private TitleBar titleBar;
    TextView current_score;
    FrameLayout all_layout;
    LoadMoreListView listView;

    UamaRefreshView refreshView;
    TextView scoreDetailTv;
    ExchangeAdapter adapter;
    /**
     * This is the list given to ExchangeAdapter; requestData clears or appends to it, and
     * loadComplete then notifies the adapter.
     */
    List<ExchangeProduct> infos = new ArrayList<>();
    /**
     * Next page to request, starting at 1. A refresh sets it back to 1, and only a successful page
     * response increments it.
     */
    int curPage = 1;
    /**
     * Increases with every product list request; only the response to the latest one is applied.
     */
    private int productRequestId;

    /**
     * Empty-state view. It is added to all_layout when no products have loaded and removed once
     * any have.
     */
    LinearLayout layout;
    /**
     * Null until the first queryInfo success, so item clicks and updateInfo check for null before
     * reading the score.
     */
    UserInfo userInfo;
    /**
     * While registered (from onResume until onDestroy), a score-refresh broadcast fetches the user
     * info again so the shown score stays current.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("action.refreshScore")) {
                reuqestUserinfo(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.score_exchange;
    }

    @Override
    protected void initialized() {
        // The right-hand title text opens the protocol page with type "11" and records a click
        // event.
        titleBar.customStyleWithRightText(this, "", getString(R.string.user_score_tip), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "11");
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
                LotuseeAndUmengUtils.onV40Event(mContext,"mine_score_introduce_click");
            }
        });
    }

    @Override
    protected void setupViews() {
        titleBar = findViewById(com.belvabex.update.R.id.title_bar);
        scoreDetailTv = findViewById(R.id.score_detail_tv);
        scoreDetailTv.setOnClickListener(this);
        current_score = (TextView) findViewById(R.id.current_score);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // Inflated with no parent so ViewUtils can attach it to all_layout and detach it again as
        // the list empties or fills.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);

        // 下拉刷新
        initRefresh();

        listView = (LoadMoreListView) findViewById(R.id.listview);
        adapter = new ExchangeAdapter(ScoreExchangeActivity.this, infos);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes infos directly, so a product opens only when the list holds
                // data and the clicked row has a non-negative id.
                if (id >= 0 && infos.size() != 0) {
                    ExchangeProduct productInfo = infos.get(position);
                    //激活抢购时间
                    long currentTimeNum = System.currentTimeMillis() / 1000;
                    if (productInfo.getAvailableTo()> currentTimeNum &&
                            productInfo.getRemainingNumber() > 0 &&
                            currentTimeNum>= productInfo.getAvailableFrom()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Without the user's info yet, no score is passed and the product page
                        // refuses the exchange.
                        bundle.putString("score", userInfo == null ? null : userInfo.getIntCnt());
                        bundle.putString("productId", productInfo.getProductId());
                        intent.putExtras(bundle);
                        intent.setClass(ScoreExchangeActivity.this, ExchangeObjActivity.class);
                        startActivity(intent);
                        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_product_click", "productId", productInfo.getProductId()
                                , "productName", productInfo.getName());
                    }
                }
            }
        });
        // initRequest sets the refresh listener on the refreshView found by initRefresh, so it
        // must run after it. Then the first page and the score are loaded.
        initRequest();
        curPage = 1;
        requestData();
        reuqestUserinfo(true);
    }

    private void initRefresh() {
        refreshView = (UamaRefreshView) findViewById(R.id.um_refresh_view);
    }

    private void initRequest() {
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listView.resetPage();
                curPage = 1;
                requestData();
                reuqestUserinfo(false);
            }
        });
    }

    /**
     * On success the fetched info replaces userInfo and is pushed to the views. Errors are
     * ignored, so the last score stays on screen.
     */
    private void reuqestUserinfo(final boolean isRefresh) {
        Call<SimpleResp<UserInfo>> call = RetrofitManager.createService(JService.class).queryInfo();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
                userInfo = response.getData();
                updateInfo();
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String code, String msg) {

            }

            @Override
            public void onEnd(Call<SimpleResp<UserInfo>> call) {

            }
        });
    }

    /**
     * Asks for the page in curPage, 20 items per page, and tags the call so that older calls still
     * in flight are ignored.
     */
    public void requestData() {

        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("pageSize", String.valueOf(20));
        // If a refresh starts while a load-more is pending, the pending call's id goes stale. For
        // example, load-more for page 3 takes id 4 and a refresh takes id 5 with curPage 1. When
        // id 4 answers late it is dropped, so it cannot append page 3 to the fresh page 1 or
        // advance curPage.
        final int requestId = ++productRequestId;

        Call<IntegralProductListResp> call = RetrofitManager.createService(HouseService.class).getProductList(map);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<IntegralProductListResp>() {
            @Override
            public void onSuccess(Call<IntegralProductListResp> call, IntegralProductListResp response) {
                if (requestId != productRequestId) {
                    return;
                }
                // The server's hasMore flag decides whether scrolling to the end triggers another
                // onLoadMore.
                listView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                // Page 1 replaces the list, which covers both the first load and pull-to-refresh.
                // Later pages append.
                if (curPage == 1) {
                    infos.clear();
                }
                List<ExchangeProduct> exchangeInfos = response.getData().getResultList();
                for (int i = 0; i < exchangeInfos.size(); i++) {
                    ExchangeProduct info = exchangeInfos.get(i);
                    infos.add(info);
                }
                // The empty state depends on the whole list held so far, not only on this page.
                if (infos.size() == 0) {
                    ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_data_view,
                            R.string.no_exchange);
                    layout.setBackgroundColor(getResources().getColor(R.color.white_background));
                } else {
                    ViewUtils.removeView(all_layout, layout);
                }

                loadComplete();
                //刷新成功
                refreshView.refreshComplete();
                // Advanced only after a success. On error curPage stays put, so the next load-more
                // asks for the same page again.
                curPage++;
            }

            @Override
            public void onError(Call<IntegralProductListResp> call, String code, String msg) {
                if (requestId != productRequestId) {
                    return;
                }
                // A failed page leaves the list and curPage unchanged and only stops the load-more
                // and refresh indicators.
                listView.onLoadMoreComplete();
                refreshView.refreshComplete();
            }

            @Override
            public void onEnd(Call<IntegralProductListResp> call) {

            }
        });
    }


    private void registBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refreshScore");
        registerReceiver(mRefreshBroadcastReceiver, filter);
    }

    /**
     * The receiver is registered here and unregistered in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registBroad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRefreshBroadcastReceiver != null) {
            unregisterReceiver(mRefreshBroadcastReceiver);
        }
    }

    /**
     * Shows the score, gives it to the adapter, and sets it as the RESULT_OK "score" extra, so the
     * caller gets the latest value when this screen finishes.
     */
    private void updateInfo() {
        if (userInfo == null) {
            return;
        }
        current_score.setText(userInfo.getIntCnt());
        adapter.setScore(userInfo.getIntCnt());
        Intent intent = new Intent();
        intent.putExtra("score", userInfo.getIntCnt());
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * addPage pairs with the resetPage done on refresh, keeping the list view's page count in step
     * with curPage.
     */
    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    /**
     * curPage has already been advanced by the last successful page, so this asks for the next
     * one.
     */
    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the score-detail page opens once per tap.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.score_detail_tv) {
            ArouterUtils.startActivity("/uama_mine/MyScoreActivity");
            LotuseeAndUmengUtils.onV40Event(mContext,"mine_score_detail_click");
        }
    }
}
