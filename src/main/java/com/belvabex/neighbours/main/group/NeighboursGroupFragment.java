/*
 * Shows the full neighbour-group list with pull-to-refresh and load-more, sending every request to
 * the injected NeighborsGroupPresenter and implementing the view callbacks it calls back. The
 * first load happens in onActivityCreated with request(false), pull-to-refresh calls request(true)
 * and scrolling to the end calls request(false). The presenter decides from each response whether
 * to show rows, the no-data view or stop load-more.
 */
package com.belvabex.neighbours.main.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;

import java.util.List;

/**
 * 全部邻里圈
 *
 */

public class NeighboursGroupFragment extends MBaseFragment<NeighboursGroupContract.View, NeighborsGroupPresenter>
        implements NeighboursGroupContract.View {
    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.loadView)
    LoadView loadView;

    NeighboursGroupAdapter adapter;

    List<NeighboursGroupBean> mBeans;

    /**
     * The adapter is built once, from the first list received; later calls only reassign mBeans
     * and notify, so new rows reach the adapter only through the list it was built with.
     */
    @Override
    public void loadDate(List<NeighboursGroupBean> resultList) {
        mBeans = resultList;
        if (adapter == null) {
            adapter = new NeighboursGroupAdapter(getContext(), mBeans);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.notifyData();
        // Any loading or no-data state in loadView is replaced once rows are shown.
        loadView.loadComplete();
    }

    public static NeighboursGroupFragment newInstance() {
        NeighboursGroupFragment fragment = new NeighboursGroupFragment();
        return fragment;
    }

    @Override
    protected void initInject() {
        // Builds a component and injects the presenter each time this is called.
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load uses request(false), so it sends the current page parameters, not the
        // default ones a refresh sends.
        mPresenter.request(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbours_last_fragment;
    }

    @Override
    protected void initialized() {
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        addRefreshListener();
        addLoadMoreListener();
    }


    @Override
    public void initNoDataView() {
        loadView.loadCompleteNoData(getString(R.string.neighbours_no_group_tips));
        // The list is hidden so only the no-data message shows; loadDate makes it visible again.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void loadComplete() {
        // Stops both the refresh and the load-more indicator, whichever request just finished.
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void canloadMore(boolean can) {
        recyclerView.setCanLoadMore(can);
    }

    /**
     * 刷新监听
     */
    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.request(true);
            }
        });
    }

    /**
     * 加载监听
     */
    public void addLoadMoreListener() {
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.request(false);
            }
        });
    }
}
