/*
 * Shows the talent list with pull-to-refresh and drives the presenter. Injection provides the
 * presenter, initialized sets the layout manager and the refresh listener, and onActivityCreated
 * triggers the first request. Each pull repeats the request. The presenter reports back through
 * loadDate, initNoDataView and loadComplete.
 */
package com.belvabex.neighbours.main.talent;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;

import java.util.List;

public class NeighboursTalentFragment extends MBaseFragment<NeighboursTalentContract.View, NeighborsTalentPresenter> implements NeighboursTalentContract.View {

  NeighboursTalentAdapter adapter;

  @BindView(R.id.recyclerView) RefreshRecyclerView recyclerView;
  @BindView(R.id.uamaRefreshView) UamaRefreshView uamaRefreshView;
  @BindView(R.id.loadView) LoadView loadView;

  @Override
  public void loadDate(List<NeighboursTalentBean> result) {
    // The adapter is built once around the presenter's list; later loads only notify, because the
    // presenter refills that same list in place.
    if(adapter == null){
      adapter = new NeighboursTalentAdapter(getContext(),result);
      recyclerView.setAdapter(adapter);
    }
    // Notifies on the first load as well, right after the adapter is set.
    recyclerView.notifyData();
    loadView.loadComplete();
  }

  public static NeighboursTalentFragment newInstance(){
    return new NeighboursTalentFragment();
  }

  @Override
  protected void initInject() {
    // Builds the neighbours Dagger component and injects this fragment.
    DaggerNeighboursComponent.builder().build().inject(this);
  }

  @Override
  public int getLayoutId() {
    // The layout comes from the neighbours R class, while the @BindView ids use the imported
    // com.braberel.R.
    return com.belvabex.neighbours.R.layout.neighbours_last_fragment;
  }

  @Override
  protected void initialized() {
    recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
    addRefreshListener();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // First load, issued once the activity is created.
    mPresenter.request();
  }

  @Override
  public void initNoDataView(){
    loadView.loadCompleteNoDataAttr();
  }

  @Override
  public void loadComplete() {
    // Ends both the pull-refresh header and the load-more footer.
    uamaRefreshView.refreshComplete();
    recyclerView.loadMoreComplete();
  }

  public void addRefreshListener() {
    uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Each pull repeats the whole request, and the presenter replaces the list contents.
        mPresenter.request();
      }
    });
  }

}
