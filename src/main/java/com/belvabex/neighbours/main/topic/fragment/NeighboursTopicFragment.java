/*
 * Shows the list of neighbour topics. The presenter is asked for data once in onActivityCreated
 * and again on each pull-to-refresh. It answers through loadDate, initNoDataView and loadComplete.
 * The adapter is built from the first list that arrives, and later deliveries only trigger
 * notifyData.
 */
package com.belvabex.neighbours.main.topic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicAdapter;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicContract;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicPresenter;

import java.util.List;

public class NeighboursTopicFragment extends MBaseFragment<NeighboursTopicContract.View, NeighborsTopicPresenter> implements NeighboursTopicContract.View {

    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;

    /**
     * Stays null until the first loadDate. Only that first call passes a list to the adapter's
     * constructor.
     */
    NeighboursTopicAdapter adapter;
    @BindView(R2.id.loadView)
    LoadView loadView;

    @Override
    public void loadDate(List<NeighboursTopicBean> list) {
        // A later call does not hand the new list to the adapter; it only asks the view to
        // refresh.
        if (adapter == null) {
            adapter = new NeighboursTopicAdapter(getContext(), list);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();
        // Ends the loading state after every delivery, whether it is the first or a refresh.
        loadView.loadComplete();
    }

    public static NeighboursTopicFragment newInstance() {
        NeighboursTopicFragment fragment = new NeighboursTopicFragment();
        return fragment;
    }

    @Override
    protected void initInject() {
        // Builds the component and injects this fragment.
        DaggerNeighboursComponent.builder()
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbours_last_fragment;
    }

    @Override
    protected void initialized() {
        // The layout manager is set and the refresh listener added here, before onActivityCreated
        // issues the first request.
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        addRefreshListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first data request runs after the base class has handled activity creation.
        mPresenter.request();
    }

    @Override
    public void initNoDataView() {
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete() {
        // Stops both the pull-to-refresh and the load-more indicators, whichever one is active.
        this.uamaRefreshView.refreshComplete();
        this.recyclerView.loadMoreComplete();
    }

    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.request();
            }
        });
    }
}
