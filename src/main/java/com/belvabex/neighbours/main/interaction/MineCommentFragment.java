/*
 * Shows the user's commented neighbour posts as a paged, pull-to-refresh list and keeps the rows
 * in step with like, delete and comment changes made elsewhere. Pages of 20 come from
 * getMyCommentDynamic and are added to detailBeanList, which the adapter reads directly, so every
 * change is followed by notifyData. curPage is shared by refresh and load-more: onRefresh resets
 * it to 1, and each successful page moves it on by one. Like and unlike taps come back from the
 * adapter through NeighboursPraiseInterface and change the row only after the server reports
 * success. EventBus events patch matching rows by neighbour id.
 */
package com.belvabex.neighbours.main.interaction;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.last.NewNeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineCommentFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, NeighboursPraiseInterface {

    @BindView(R.layout.include_pickerview_topbar)
    RefreshRecyclerView recyclerView;
    @BindView(R.layout.mine_add_ware_house_activity)
    UamaRefreshView urvInteraction;
    @BindView(R.layout.choose_list_item_)
    LoadView loadView;

    @BindView(R.layout.butler_voice_assitant_service_type_detail_item)
    ImageView like_anim_view;

    /**
     * Built with detailBeanList, so the adapter shows whatever this list holds; the list must be
     * changed in place, never reassigned.
     */
    private NewNeighboursLastAdapter adapter;
    private List<NeighbourDetailBean> detailBeanList;

    private NeighboursApiService service;
    /**
     * Number of the next page to request. A value of 1 means the next successful response replaces
     * the list instead of adding to it.
     */
    private int curPage;

    public static MineCommentFragment newInstance() {
        return new MineCommentFragment();
    }

    @Override
    public int getLayoutId() {
        return com.belvabex.neighbours.R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        // Must be created before the adapter below, which keeps this same list instance.
        detailBeanList = new ArrayList<>();

        service = RetrofitManager.createService(NeighboursApiService.class);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));

        adapter = new NewNeighboursLastAdapter(getContext(), detailBeanList);
        adapter.setNeighboursPraiseInterface(this);
        recyclerView.setAdapter(adapter);

        // Pull-down goes to onRefresh, and scrolling to the end calls getMyComment with the
        // current curPage, so load-more needs no extra state.
        urvInteraction.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyComment();
            }
        });

        // The empty-state tip is two strings joined by a line break.
        loadView.setNoDataTip(getString(com.belvabex.neighbours.R.string.no_data_interaction_list_default) + "\n" + getString(com.belvabex.neighbours.R.string.interaction_no_data_comment_hint));

        // The guard stops a second register when initialized runs again, since EventBus throws if
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // When the tab is not visible yet, loading waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        urvInteraction.autoRefresh();
        getMyComment();
    }

    private void getMyComment() {
        // Requests curPage with a page size of 20, and curPage is read when the call is built.
        AdvancedRetrofitHelper.enqueue(this, service.getMyCommentDynamic(curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                        super.onSuccess(call, response);
                        // If any part of the response is null, the list is left as it is, but the
                        // load view is still updated below.
                        if (response != null && response.getData() != null && response.getData().getPageResult() != null && response.getData().getResultList() != null) {
                            // Example: a refresh sets curPage to 1, the response clears the list,
                            // adds 20 rows and sets curPage to 2. The next load-more asks for page
                            // 2, adds its rows and sets curPage to 3.
                            if (curPage == 1) {
                                detailBeanList.clear();
                            }
                            detailBeanList.addAll(response.getData().getResultList());
                            curPage += 1;
                            // Load-more stays enabled only while the server's page result reports
                            // more data.
                            recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                            recyclerView.notifyData();
                        }
                        setLoadView();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String code, String msg) {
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
    public void neighboursPraise(String neighbourId, int position) {
        NeighbourDetailUtils.praise(mContext, neighbourId, "0", new SuccessListener() {
            @Override
            public void success() {
                LikeAnimationUtils.bindAnimation(like_anim_view);
                // The position is checked again because the list may have shrunk through a refresh
                // or a delete event before the callback returns.
                if (ListUtils.isNotEmpty(detailBeanList) && position < detailBeanList.size()) {
                    detailBeanList.get(position).setIsPraised(1);
                    detailBeanList.get(position).setTopicPraiseNumber(detailBeanList.get(position).getTopicPraiseNumber() + 1);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String neighbourId, int position) {
        NeighbourDetailUtils.cancelPraise(mContext, neighbourId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(detailBeanList) && position < detailBeanList.size()) {
                    int praiseNumber = detailBeanList.get(position).getTopicPraiseNumber() - 1;
                    // Keeps the count from going negative, for example a count of 0 gives -1,
                    // which becomes 0.
                    if (praiseNumber < 0) {
                        praiseNumber = 0;
                    }
                    detailBeanList.get(position).setIsPraised(0);
                    detailBeanList.get(position).setTopicPraiseNumber(praiseNumber);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        for (int i = 0; i < detailBeanList.size(); i++) {
            if (detailBeanList.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                if (event.type == 1) {//点赞
                    detailBeanList.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    detailBeanList.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                    break;
                }
                if (event.type == 0) {//删除状态
                    detailBeanList.remove(i);
                } else if (event.type == 3) {//评论数
                    detailBeanList.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        // Runs even when no row matched.
        recyclerView.notifyData();
        //如果都删除完了要判断是否显示loadview
        setLoadView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(detailBeanList)) {
            for (int i = 0; i < detailBeanList.size(); i++) {
                if (detailBeanList.get(i).getNeighborId().equals(event.neighboursId)) {//评论数
                    int commentNumber = detailBeanList.get(i).getTopicCommentNumber() + 1;
                    detailBeanList.get(i).setTopicCommentNumber(commentNumber);
                    recyclerView.notifyData();
                }
            }
        }
    }

    private void setLoadView() {
        // loadView is null once the bindings are cleared, so network callbacks that arrive late
        // return here without touching views.
        if (loadView == null) return;
        if (CollectionUtils.hasData(detailBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && urvInteraction != null && !CollectionUtils.hasData(detailBeanList)) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initialized.
        EventBus.getDefault().unregister(this);
    }
}
