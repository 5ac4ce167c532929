/*
 * Shows a paged, pull-to-refresh list of activity applications fetched with getMyApplyDynamic, 20
 * per page, and opens an H5 detail page when a row is tapped. initialized wires the adapter,
 * refresh listener and load-more listener. Becoming visible with an empty list triggers onRefresh,
 * which resets curPage to 1 and calls getMyApply. Each stored response either replaces the list
 * (page 1) or appends to it, advances curPage and sets whether more pages may load. Success and
 * error both end in setLoadView, which switches between content and the no-data tip.
 */
package com.belvabex.neighbours.main.interaction;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.ActivityInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineInteractionApplyFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {

  @BindView(R2.id.rv_mine_interaction)
  RefreshRecyclerView recyclerView;
  @BindView(R2.id.urv_interaction)
  UamaRefreshView urvInteraction;
  @BindView(R2.id.loadView)
  LoadView loadView;

  /**
   * Page number for the next request: onRefresh sets it to 1, and it is incremented only after a
   * page has been stored, so load-more asks for the following page. It stays 0 until the first
   * onRefresh.
   */
  private int curPage;

  /**
   * The adapter holds this same list, so the response handler changes it in place and then calls
   * notifyData; replacing the reference would leave the adapter showing the old list.
   */
  private List<ActivityInfo> detailBeanList;

  private NeighboursApiService service;

  public static MineInteractionApplyFragment newInstance() {
    return new MineInteractionApplyFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.simple_recycle_fragment;
  }

  @Override
  protected void initialized() {
    // The list is created before the adapter below because the adapter keeps this reference.
    detailBeanList = new ArrayList<>();
    service = RetrofitManager.createService(NeighboursApiService.class);
    recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
    recyclerView.setAdapter(new RecycleCommonAdapter<ActivityInfo>(getContext(), detailBeanList,
        R.layout.mine_interaction_apply_item) {
      @Override
      public void convert(RecycleCommonViewHolder holder, final ActivityInfo item, int position) {
        holder
            .setUamaImage(R.id.interaction_image, ImageUtils.getImageSmallUrl(item.getActivityPicture()))
            .setText(R.id.tv_interaction_name, item.getActivityName())
            .setText(R.id.tv_interaction_apply_end_time,
                String.format(getString(R.string.interaction_activity_item_apply_end_time), item.getApplyEndDate()))
            .setText(R.id.tv_interaction_start_time,
                String.format(getString(R.string.interaction_activity_item_start_time), item.getStartDate()))
            .setViewVisible(R.id.tv_interaction_pay_status, getPayStatus(item.getActivityStatus(), item.getPayStatus()))
            .setText(R.id.tv_interaction_status, getActivityStatus(item.getActivityStatus(), item.getPayStatus()));
        // Status 6 gets gray text and background, and every other status gets red. Both branches
        // set the style because row views are reused, so a recycled row must not keep the previous
        // item's colours.
        if (item.getActivityStatus() == 6) {
          ((TextView) holder.getView(R.id.tv_interaction_status))
              .setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_gray));
          ((TextView) holder.getView(R.id.tv_interaction_status))
              .setBackgroundResource(R.drawable.common_bg_cancel_white_gray);
        } else {
          ((TextView) holder.getView(R.id.tv_interaction_status))
              .setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
          ((TextView) holder.getView(R.id.tv_interaction_status))
              .setBackgroundResource(R.drawable.white_radius4dp_red);
        }
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
          @Override
          public void itemClick() {
            Bundle bundle = new Bundle();
            // The detail page is opened through the router path with the join id and the H5 detail
            // URL in the bundle.
            bundle.putString("ActivityJoinUserId", item.getActivityJoinUserId());
            bundle.putString("URL", H5UrlConstant.ActivityApplyDetail);
            ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
          }
        });
      }
    });
    urvInteraction.addOnRefreshListener(this);
    recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
      @Override
      public void onLoadMore() {
        getMyApply();
      }
    });
    // The empty-state tip is two strings joined by a line break.
    loadView.setNoDataTip(getString(R.string.no_data_interaction_list_apply) +
        "\n" + getString(R.string.interaction_no_data_apply_hint));
  }

  @Override
  public void onRefresh() {
    // Setting page 1 makes the success handler clear the list before adding results, so a refresh
    // replaces the data rather than appending to it.
    curPage = 1;
    urvInteraction.autoRefresh();
    getMyApply();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // A reload happens only when the fragment becomes visible and holds no items, so returning to
    // a tab that already has data does not fetch it again.
    if(getUserVisibleHint() && !CollectionUtils.hasData(detailBeanList)){
      onRefresh();
    }
  }
  private void getMyApply() {
    // Passes this fragment as the owner of the call and requests page curPage with a page size of
    // 20.
    AdvancedRetrofitHelper.enqueue(this, service.getMyApplyDynamic(curPage, 20),
        new SimpleRetrofitCallback<SimplePagedListResp<ActivityInfo>>() {
          @Override
          public void onSuccess(Call<SimplePagedListResp<ActivityInfo>> call,
                                SimplePagedListResp<ActivityInfo> response) {
            super.onSuccess(call, response);
            // If any part of the response is null, the list and curPage stay unchanged, but
            // setLoadView still runs to update the empty state.
            if (response != null && response.getData() != null && response.getData().getPageResult() != null
                && response.getData().getResultList() != null) {
              if (curPage == 1) {
                detailBeanList.clear();
              }
              detailBeanList.addAll(response.getData().getResultList());
              // curPage advances only after a page is stored, so a failed load-more retries the
              // same page number. For example, after pages 1 and 2 succeed, curPage is 3.
              curPage++;
              // The server's hasMore flag decides whether the list may trigger onLoadMore again.
              recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
              recyclerView.notifyData();
            }
            setLoadView();
          }

          @Override public void onError(Call<SimplePagedListResp<ActivityInfo>> call, String code, String msg) {
            super.onError(call, code, msg);
            // An error keeps whatever data is already shown and only refreshes the empty-state
            // view.
            setLoadView();
          }

          @Override
          public void onEnd(Call<SimplePagedListResp<ActivityInfo>> call) {
            super.onEnd(call);
            // Both indicators are stopped here, whether the request was started by pull-to-refresh
            // or by load-more.
            urvInteraction.refreshComplete();
            recyclerView.loadMoreComplete();
          }
        });
  }

  private void setLoadView(){
    // The binding's unbind sets loadView to null, so a response that arrives after the views are
    // released skips the UI update.
    if(loadView == null){
      return;
    }
    if (CollectionUtils.hasData(detailBeanList)) {
      loadView.loadComplete();
    } else {
      loadView.loadCompleteNoDataAttr();
    }
  }

  /**
   * 活动状态
   */
  private String getActivityStatus(int activityStatus, int payStatus){
    // 6-已取消
    if (activityStatus == 6) {
      return getString(R.string.neighbours_activity_cancel);
    }
    // Status 6 is checked first, so a cancelled activity shows the cancel label whatever its pay
    // status. Otherwise payStatus 1 gives the applying label and any other value gives the applied
    // label. For example, (6, 1) gives cancel and (3, 1) gives applying.
    if (payStatus == 1) {
      return getString(R.string.neighbours_activity_applying);
    }
    return getString(R.string.neighbours_activity_applied);
  }

  /**
   * 获取付款状态标签
   */
  private boolean getPayStatus(int activityStatus, int payStatus){
    // The pay tag is visible only when payStatus is 1 and activityStatus is neither 5 nor 6. For
    // example, (3, 1) returns true, while (5, 1) and (3, 0) return false.
    if (payStatus != 1) {
      return false;
    }

    return activityStatus != 5 && activityStatus != 6;
  }

}
