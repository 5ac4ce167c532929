/*
 * Shows one paged list of RuleBean items for a single category, chosen by the "type" and
 * "codewordId" arguments. initialized sets up the adapter over ruleBeans, wires pull-to-refresh
 * and load-more, and starts a first refresh. onRefresh resets curPage to 1 and calls getData;
 * load-more calls getData with the current curPage. Each page with a result list replaces the
 * items on page 1, or is appended on later pages, and then advances curPage and sets whether more
 * can load. onEnd stops both loading indicators.
 */
package com.belvabex.life.home.blueberry;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BlueberryFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener{
    @BindView(R.id.rcv_blueberry)
    RefreshRecyclerView rcvBlueberry;
    @BindView(R.id.uiv_blueberry_list)
    UamaRefreshView refreshView;
    @BindView(R.id.loadView)
    LoadView loadView;

    private LifeService lifeService;
    /**
     * Next 1-based page to request. For example, a refresh loads page 1 and leaves curPage at 2,
     * so the next load-more asks for page 2.
     */
    private int curPage;
    /**
     * Backing list handed to the adapter in initialized; getData changes it in place and then
     * calls notifyData.
     */
    List<RuleBean> ruleBeans;
    String type;
    String codewordId;

    /**
     * Storing both values in the arguments bundle lets them survive fragment recreation, since the
     * framework restores arguments.
     */
    public static BlueberryFragment newInstance(String type, String codewordId) {
        BlueberryFragment fragment = new BlueberryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("codewordId", codewordId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.blueberry_list_fragment;
    }

    @Override
    protected void initialized() {
        lifeService = RetrofitManager.createService(LifeService.class);
        ruleBeans = new ArrayList<>();
        refreshView.addOnRefreshListener(this);

        // getArguments must be non-null, so the fragment has to be built through newInstance or
        // given the same arguments.
        codewordId = getArguments().getString("codewordId");
        type = getArguments().getString("type");

        rcvBlueberry.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        rcvBlueberry.setAdapter(new RecycleCommonAdapter<RuleBean>(getContext(), ruleBeans, R.layout.fragment_discover_knowledge_item) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final RuleBean item, int postion) {
                // TextUtils.isEmpty is true for both null and "", and in either case the image
                // view is hidden.
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, false);
                } else {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    holder.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
                // String.format wraps the type text in '#', so "abc" is shown as "#abc#".
                holder.setText(R.id.ll_classroom_item_title, item.getTitle()).setText(R.id.ll_classroom_item_time,
                        String.format("#%s#", StringUtils.newString(item.getType()))).setText(R.id.view_count, StringUtils.newString(item.getViewCount()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // A tap passes the item's skipData to OperateRouterUtils, which
                                // opens the target page.
                                OperateRouterUtils.goOperatePage(BlueberryFragment.this.getContext(), item.getSkipData());
                            }
                        });
            }
        });
        // Load-more asks for curPage, which onSuccess has already moved past the last page loaded.
        rcvBlueberry.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first load starts only after the adapter and listeners are in place.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // curPage is reset only when the delayed action runs, 100 ms after onRefresh.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                refreshView.autoRefresh();
                getData();
            }
        });
    }

    private void getData() {
        // Pages hold 20 items and are filtered by the type and codewordId from the arguments.
        AdvancedRetrofitHelper.enqueue(this, lifeService.getBlueberryList(type, codewordId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<RuleBean>> call, SimplePagedListResp<RuleBean> response) {
                super.onSuccess(call, response);
                // A null response changes nothing here; onEnd still stops the indicators.
                if (response == null) {
                    return;
                }
                try {
                    // If the data or its result list is null, the list, curPage and loadView all
                    // stay unchanged.
                    if (null != response.getData() && null != response.getData().getResultList()){
                        // Page 1 replaces the list and later pages append to it, so a refresh
                        // drops items from earlier loads.
                        if (1 == curPage) {
                            ruleBeans.clear();
                        }
                        ruleBeans.addAll(response.getData().getResultList());
                        curPage++;
                        // Load-more stays enabled only when page info exists and reports hasMore;
                        // missing page info disables it.
                        rcvBlueberry.setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                        rcvBlueberry.notifyData();
                        // The no-data view shows only when the whole list is empty, which can only
                        // happen after page 1 returns no items.
                        if (ruleBeans.size() == 0) {
                            loadView.loadCompleteNoDataDef();
                        } else {
                            loadView.loadComplete();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while applying the page also switches to the no-data view.
                    loadView.loadCompleteNoDataDef();
                    e.printStackTrace();
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<RuleBean>> call) {
                super.onEnd(call);
                // Both indicators are stopped here, so neither a refresh nor a load-more is left
                // spinning, whatever the result.
                refreshView.refreshComplete();
                rcvBlueberry.loadMoreComplete();
            }
        });
    }
}
