/*
 * Shows a paged list of vote dynamics, 20 per page, fetched with getMyVoteDynamic and rendered by
 * NeighboursTopicListAdapter, which calls back here for praise and cancel-praise. initialized
 * loads the first page at once through onRefresh and registers on EventBus, and onDestroy
 * unregisters. EventBus events update praise state, comment counts and user status in mbeans in
 * place, or remove items, and then refresh the list. Paging follows the same rules as the apply
 * list: page 1 replaces the list, later pages append, and curPage advances only after a page is
 * stored.
 */
package com.belvabex.neighbours.main.interaction;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicListAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineInteractionVoteFragment extends BaseFragment implements
    UamaRefreshView.OnRefreshListener, NeighboursPraiseInterface{

  @BindView(R2.id.rv_mine_interaction)
  RefreshRecyclerView recyclerView;
  @BindView(R2.id.urv_interaction)
  UamaRefreshView urvInteraction;
  @BindView(R2.id.loadView)
  LoadView loadView;
  /**
   * Target view for the like animation played after a successful praise.
   */
  @BindView(R2.id.like_anim_view)
  ImageView like_anim_view;

  private int curPage;

  /**
   * Shared with the adapter, so every handler below changes it in place and then refreshes the
   * view.
   */
  private List<NeighbourDetailBean> mbeans;

  private NeighboursApiService service;

  private NeighboursTopicListAdapter adapter;

  public static MineInteractionVoteFragment newInstance() {
    return new MineInteractionVoteFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.simple_recycle_fragment;
  }

  @Override
  protected void initialized() {
    mbeans = new ArrayList<>();
    service = RetrofitManager.createService(NeighboursApiService.class);
    recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
    adapter = new NeighboursTopicListAdapter(getContext(), mbeans);
    // The adapter reports praise and cancel-praise taps to this fragment with the item id and list
    // position.
    adapter.setNeighboursPraiseInterface(this);
    recyclerView.setAdapter(adapter);
    urvInteraction.addOnRefreshListener(this);
    recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
      @Override
      public void onLoadMore() {
        getMyVote();
      }
    });
    loadView.setNoDataTip(getString(R.string.no_data_interaction_list_default) +
        "\n" + getString(R.string.interaction_no_data_vote_hint));
    // The first load starts during setup, not when the fragment becomes visible.
    onRefresh();
    // Registering after the list and adapter exist lets event handlers use them safely. The
    // matching unregister is in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateSuccess(NeighbourPermissionEvent fres) {
    // Negative or out-of-range positions are ignored. Otherwise the item at that position gets user status "0".
    if (fres.position >= 0 && mbeans != null && fres.position < mbeans.size()) {
      mbeans.get(fres.position).setUserStatus("0");
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onRefresh() {
    // The page reset and the request run only when the 100 ms delayed action fires, not when
    // onRefresh is called.
    DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
      @Override
      public void doAction() {
        curPage = 1;
        urvInteraction.autoRefresh();
        getMyVote();
      }
    });
  }

  private void getMyVote() {
    // Page size 20. The callback below stores pages, advances curPage and updates the indicators
    // as described for paging.
    AdvancedRetrofitHelper.enqueue(this, service.getMyVoteDynamic(curPage, 20),
        new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
          @Override
          public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call,
                                SimplePagedListResp<NeighbourDetailBean> response) {
            super.onSuccess(call, response);
            if (response != null && response.getData() != null && response.getData().getPageResult() != null
                && response.getData().getResultList() != null) {
              if (curPage == 1) {
                mbeans.clear();
              }
              mbeans.addAll(response.getData().getResultList());
              curPage++;
              recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
              recyclerView.notifyData();
            }
            setLoadView();
          }

          @Override public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String code, String msg) {
            super.onError(call, code, msg);
            setLoadView();
          }

          @Override
          public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
            super.onEnd(call);
            urvInteraction.refreshComplete();
            recyclerView.loadMoreComplete();
          }
        });
  }

  @Override
  public void neighboursPraise(String id, final int position) {
    // On success the like animation plays, then the item at position is marked praised and its
    // count goes up by one.
    NeighbourDetailUtils.praise(mContext, id, "0", new SuccessListener() {
      @Override
      public void success() {
        LikeAnimationUtils.bindAnimation(like_anim_view);
        // The position is checked against the current size because the list may have shrunk since
        // the tap, for example through a refresh or a removal event.
        if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
          mbeans.get(position).setIsPraised(1);
          mbeans.get(position).setTopicPraiseNumber(mbeans.get(position).getTopicPraiseNumber() + 1);
          recyclerView.notifyData();
        }
      }
    });
  }

  @Override
  public void neighboursCancelPraise(String id, final int position) {
    NeighbourDetailUtils.cancelPraise(mContext, id, new SuccessListener() {
      @Override
      public void success() {
        if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
          // The count is clamped at zero. A count of 0 becomes -1 here and is then set back to 0.
          int praiseNumber = mbeans.get(position).getTopicPraiseNumber() - 1;
          praiseNumber = praiseNumber < 0 ? 0 : praiseNumber;
          mbeans.get(position).setIsPraised(0);
          mbeans.get(position).setTopicPraiseNumber(praiseNumber);
          recyclerView.notifyData();
        }
      }
    });
  }


  /**
   * 数据同步
   *
   * @param event 同步事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDataSynEvent(NeighbourListActionEvent event) {
    // Items are matched by neighbor id. Type 1 copies the praise status and count from the event
    // and stops at the first match. Type 0 removes the item. Type 3 copies the comment count.
    // Other types change nothing, but the list and empty state are still refreshed.
    for (int i = 0; i < mbeans.size(); i++) {
      if (mbeans.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
        if (event.type  == 1) {
          mbeans.get(i).setIsPraised(event.detailBean.getPraiseStatus());
          mbeans.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
          break;
        } else if (event.type == 0) {
          mbeans.remove(i);
        } else if (event.type == 3) {
          mbeans.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
        }
      }
    }
    recyclerView.notifyData();
    // Running this after changes means that removing the last item shows the no-data tip.
    setLoadView();
  }

  /**
   * 发表评论成功，对应动态的评论数加一
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDataSynEvent(CommentEvent event) {
    // With an empty id or an empty list nothing changes. Each item with a matching id has its
    // comment count raised by one, for example from 3 to 4.
    if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(mbeans)) {
      for (int i = 0; i < mbeans.size(); i++) {
        if (mbeans.get(i).getNeighborId().equals(event.neighboursId)) {
          int commentNumber = mbeans.get(i).getTopicCommentNumber() + 1;
          mbeans.get(i).setTopicCommentNumber(commentNumber);
          recyclerView.notifyData();
        }
      }
    }
  }

  private void setLoadView(){
    // loadView is null after the binding's unbind, so late callbacks skip the UI update.
    if(loadView == null){
      return;
    }
    if (CollectionUtils.hasData(mbeans)) {
      loadView.loadComplete();
    } else {
      loadView.loadCompleteNoDataAttr();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register in initialized, so events stop reaching this fragment once it is
    // destroyed.
    EventBus.getDefault().unregister(this);
  }
}
