/*
 * Shows point records for one filter, loaded page by page through the injected presenter and drawn
 * in a refreshable list. initialized reads the filter from the arguments set by newInstance, wires
 * the row adapter and the pull-to-refresh and load-more listeners, then asks for the first page.
 * The presenter calls back into setData, addData, showNoData, setCanLoadMore and the loading
 * methods. setData and addData both change dataList, the same list the adapter was built with, and
 * then notify the list.
 */
package com.belvabex.mine.score.myscore;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.bean.MineMyScoreInfo;
import com.belvabex.mine.di.DaggerMineComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细fragment
 */

public class MyScoreListFragment extends MBaseFragment<MyScoreListContract.View, MyScoreListPresenter> implements MyScoreListContract.View {

    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(R.id.recycle_view)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.um_refresh_view)
    UamaRefreshView umRefreshView;

    /**
     * Backing list shared with the adapter; it is only assigned in initialized and is otherwise
     * changed in place, so the adapter sees every update.
     */
    private List<MineMyScoreInfo> dataList;
    /**
     * Filter value read from the arguments; it stays null if no arguments were set, and it is
     * passed unchanged to every request.
     */
    private String filter;
    private final static String ARG_FILTER = "filter";
    private final static String FILTER_ALL = "0";
    private final static String FILTER_EXCHANGE = "1";

    /**
     * Stores the filter in the arguments bundle rather than in a field, so initialized can read it
     * back through getArguments.
     */
    public static MyScoreListFragment newInstance(String filter) {
        MyScoreListFragment fragment = new MyScoreListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILTER, filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        DaggerMineComponent.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return com.belvabex.mine.R.layout.mine_fragment_my_score_list;
    }

    @Override
    protected void initialized() {
        if (getArguments() != null) {
            filter = getArguments().getString(ARG_FILTER);
        }
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecycleCommonAdapter<MineMyScoreInfo>(getContext(), dataList, com.belvabex.mine.R.layout.mine_item_myscore) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final MineMyScoreInfo item, int position) {
                // Each row shows the remark and time text, plus the amount with a sign chosen by
                // type.
                holder.setText(com.belvabex.mine.R.id.score_desc_tv, item.getRemark());
                holder.setText(com.belvabex.mine.R.id.time_tv, item.getIntime());
                TextView view = (TextView) holder.getView(com.belvabex.mine.R.id.score_tv);
                // Type 0 is shown as a gain and type 1 as a spend: for example, type 1 with intNum
                // 50 shows "-50" in the mine_score_pay color, while type 0 with 50 shows "+50" in
                // the money color.
                if (item.getType() == 0) {
                    view.setText("+".concat(String.valueOf(item.getIntNum())));
                    view.setTextColor(ContextCompat.getColor(mContext, com.belvabex.mine.R.color.common_color_money));
                } else if (item.getType() == 1) {
                    view.setText("-".concat(String.valueOf(item.getIntNum())));
                    view.setTextColor(ContextCompat.getColor(mContext, com.belvabex.mine.R.color.mine_score_pay));
                }

                // A row is clickable only when it is a spend (type 1) with a non-empty redeemId
                // and a non-empty orderId. The arrow drawn here is removed again below if orderId
                // is empty, and every other case clears the arrow so that a reused row does not
                // keep it.
                if (!TextUtils.isEmpty(item.getRedeemId()) && item.getType() == 1) {
                    holder.itemView.setClickable(true);
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.belvabex.common.R.drawable.common_arrow_right, 0);

                    if (item.getOrderId() != null && !item.getOrderId().equalsIgnoreCase("")) {
                        holder.itemView.setClickable(true);

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks the order id again at click time; Tool.isFastDoubleClick
                                // then drops taps it reports as coming too fast.
                                if (item.getOrderId() == null) {
                                    return;
                                }
                                if(Tool.isFastDoubleClick()) {
                                    return;
                                }
                                // Opens the exchange detail with the order id as the "orderId"
                                // extra and records an analytics event that carries the same id.
                                ArouterUtils.startActivity("/uama_mine_app/MyExchangeActivity", "orderId", item.getOrderId());
                                LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_detail_exchange_detail_click", "exchangeOrderId", item.getOrderId());
                            }
                        });
                    } else {
                        holder.itemView.setClickable(false);
                        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    holder.itemView.setClickable(false);
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        // Load-more asks for the next page (isFirst false), while pull-to-refresh asks for the
        // first page again; both use the same filter.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMyScoreInfo(filter, false);
            }
        });
        umRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMyScoreInfo(filter, true);
            }
        });
        // The initial load runs as a first-page request, which also shows the refresh spinner.
        mPresenter.getMyScoreInfo(filter, true);
    }

    @Override
    public void showLoading() {
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(mContext, message);
    }

    @Override
    public void setData(List<MineMyScoreInfo> list) {
        // Replaces the list with a first page. A null or empty list is ignored here, because the
        // presenter sends the empty first page to showNoData instead.
        if (list != null && list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.notifyData();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void addData(List<MineMyScoreInfo> list) {
        // Appends a later page; a null list is skipped, and an empty one only triggers a notify.
        if (list != null) {
            dataList.addAll(list);
            recyclerView.notifyData();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showNoData() {
        // Hides the list and shows the empty view with its image and the default message; both
        // filter values use the same message string.
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(com.belvabex.mine.R.mipmap.no_data_view);
        if (filter.equals(FILTER_ALL)) {
            noDataView.loadCompleteNoData(getString(com.belvabex.mine.R.string.no_data_default_message));
        } else if (filter.equals(FILTER_EXCHANGE)) {
            noDataView.loadCompleteNoData(getString(com.belvabex.mine.R.string.no_data_default_message));
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Set from the server's hasMore flag on each successful response.
        recyclerView.setCanLoadMore(canLoadMore);
    }
}
