/*
 * Shows the current user's own posts as a paged list, fetched 20 rows at a time from the
 * neighbours API service and drawn by an adapter built over detailBeanList. Network loads, praise
 * callbacks and EventBus events all change that one list in place, then ask the recycler view to
 * redraw; setLoadView then switches between the rows and the empty state. initialized must run
 * first: it creates the list, service and adapter, starts the first load and registers with
 * EventBus, which onDestroy undoes. The empty-state button opens an image picker, and its result
 * leads on to the publish screen.
 */
package com.belvabex.neighbours.main.interaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.SelectImageUtils;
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
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.last.NeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * 说说动态fragment
 */
public class MinePublishFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, NeighboursPraiseInterface {

    @BindView(R2.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.urv_interaction)
    UamaRefreshView urvInteraction;
    @BindView(R2.id.loadView)
    LoadView loadView;

    private NeighboursLastAdapter adapter;
    /**
     * Every loaded post; the adapter, the paging callbacks, the praise handlers and the event
     * handlers all read and change this one list.
     */
    private List<NeighbourDetailBean> detailBeanList;
    private NeighboursApiService service;
    /**
     * Page to request next: set to 1 on refresh and raised by one after each usable page, so a
     * load on page 1 replaces the list while later pages append.
     */
    private int curPage;

    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;

    public static MinePublishFragment newInstance() {
        return new MinePublishFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        detailBeanList = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        adapter = new NeighboursLastAdapter(getContext(), detailBeanList);
        adapter.setNeighboursPraiseInterface(this);
        recyclerView.setAdapter(adapter);
        urvInteraction.addOnRefreshListener(this);
        // curPage already holds the next page here, because onSuccess raised it after the previous
        // page arrived.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyPublish();
            }
        });
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_default)
                + "\n" + getString(R.string.interaction_no_data_publish_hint));
        loadView.no_data_btn.setVisibility(View.VISIBLE);
        loadView.no_data_btn.setText(R.string.interaction_no_data_publish_button);
        loadView.no_data_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_back_white));
        loadView.no_data_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
        loadView.no_data_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays unclickable until onActivityResult turns it back on, so
                // repeated taps do not start a second picker while one is pending.
                loadView.no_data_btn.setClickable(false);
                goChooseImage();
            }
        });
        // onRefresh hands the load to DelayUtils with a 100 ms delay, so the EventBus registration
        // below runs before the request is made.
        onRefresh();
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the user status of the row at event.position to "0" and redraws; positions past the end
     * of the list are ignored along with negative ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(final NeighbourPermissionEvent event) {
        // A negative or out-of-range position means there is no row to update.
        if (event.position >= 0) {
            if (detailBeanList != null && event.position < detailBeanList.size()) {
                detailBeanList.get(event.position).setUserStatus("0");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                // Going back to page 1 makes onSuccess clear the list before adding, instead of
                // appending to stale rows.
                curPage = 1;
                urvInteraction.autoRefresh();
                getMyPublish();
            }
        });
    }

    /**
     * Requests page curPage with 20 rows and appends the result; page 1 replaces the list instead.
     * curPage then goes up by one, and load-more stays enabled only while the page info reports
     * more pages. Example: after the first page arrives, curPage is 2, so the next onLoadMore asks
     * for page 2.
     */
    private void getMyPublish() {
        AdvancedRetrofitHelper.enqueue(
                this, service.getMyPublishDynamic(curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call,
                                          SimplePagedListResp<NeighbourDetailBean> resp) {
                        super.onSuccess(call, resp);
                        // A response with no data, no page info or no result list leaves the list
                        // and curPage unchanged, but setLoadView still runs, so the empty state
                        // matches whatever the list now holds.
                        if (resp != null && resp.getData() != null
                                && resp.getData().getPageResult() != null && resp.getData().getResultList() != null) {
                            if (curPage == 1) {
                                detailBeanList.clear();
                            }
                            detailBeanList.addAll(resp.getData().getResultList());
                            curPage++;
                            recyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                            recyclerView.notifyData();
                        }
                        setLoadView();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String code,
                                        String message) {
                        super.onError(call, code, message);
                        // A failed load keeps the rows already shown and only rechecks the empty
                        // state.
                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                        // Stopping both the pull-to-refresh and load-more indicators here ends
                        // either kind of load in one place, whether onSuccess or onError ran.
                        super.onEnd(call);
                        urvInteraction.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    /**
     * 邻里点赞
     *
     * @param neighboursId
     */
    @Override
    public void neighboursPraise(final String neighboursId, final int position) {
        // Only after the server call reports success does it play the like animation, mark the row
        // praised and add one to its count. A position at or past the list size changes nothing.
        NeighbourDetailUtils.praise(mContext, neighboursId, "0", new SuccessListener() {
            @Override
            public void success() {
                LikeAnimationUtils.bindAnimation(like_anim_view);
                if (ListUtils.isNotEmpty(detailBeanList)) {
                    if (position < detailBeanList.size()) {
                        detailBeanList.get(position).setIsPraised(1);
                        detailBeanList.get(position).setTopicPraiseNumber(detailBeanList.get(position).getTopicPraiseNumber() + 1);
                        recyclerView.notifyData();
                    }
                }
            }
        });
    }

    /**
     * 取消邻里点赞
     *
     * @param neighboursId
     */
    @Override
    public void neighboursCancelPraise(final String neighboursId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, neighboursId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(detailBeanList)) {
                    if (position < detailBeanList.size()) {
                        // The count is clamped at 0: cancelling on a row that shows 0 leaves 0,
                        // not -1.
                        int num = detailBeanList.get(position).getTopicPraiseNumber() - 1;
                        if (num < 0) {
                            num = 0;
                        }
                        detailBeanList.get(position).setIsPraised(0);
                        detailBeanList.get(position).setTopicPraiseNumber(num);
                        recyclerView.notifyData();
                    }
                }
            }
        });
    }

    /**
     * 动态同步：点赞状态为1，删除为0，评论数为3
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        // Rows are matched by neighbor id. For type 1 it copies the praise status and count and
        // stops at the first match; type 0 removes the matching row; type 3 copies the comment
        // count. Any other type leaves the rows unchanged, though the list is still redrawn.
        for (int i = 0; i < detailBeanList.size(); i++) {
            if (detailBeanList.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                if (event.type == 1) {
                    detailBeanList.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    detailBeanList.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                    break;
                }
                if (event.type == 0) {
                    detailBeanList.remove(i);
                } else if (event.type == 3) {
                    detailBeanList.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        recyclerView.notifyData();
        // A removal can leave the list empty, so the empty state is checked again.
        setLoadView();
    }

    /**
     * Adds one to the comment count of every row whose id equals the event's and redraws; an empty
     * id is ignored. Example: a row showing 4 comments shows 5 after one event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        if (TextUtils.isEmpty(event.neighboursId)) {
            return;
        }
        if (ListUtils.isNotEmpty(detailBeanList)) {
            for (int i = 0; i < detailBeanList.size(); i++) {
                if (detailBeanList.get(i).getNeighborId().equals(event.neighboursId)) {
                    int commentNumber = detailBeanList.get(i).getTopicCommentNumber() + 1;
                    detailBeanList.get(i).setTopicCommentNumber(commentNumber);
                    recyclerView.notifyData();
                }
            }
        }
    }

    /**
     * 发布成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent event) {
        NoticeCheckUtil.check(getContext(), 3);
        // The new post goes first in the list, and setLoadView below hides the empty state once
        // the list holds this post.
        detailBeanList.add(0, event.neighbourDetailBean);
        recyclerView.notifyData();
        setLoadView();
    }

    /**
     * Returns early when loadView is null, as it is once the binding's unbind has run. Otherwise
     * it shows the rows if the list has data, or the empty state with its publish button if not.
     */
    private void setLoadView() {
        if (loadView == null) {
            return;
        }
        if (CollectionUtils.hasData(detailBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    private void goChooseImage() {
        // Request code 1943 is the one onActivityResult matches to go on to the publish screen.
        SelectImageUtils.goToChooseImageInFragment(this, 9, true, 1943);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled for every result, whatever the request code, so the tap guard set in the
        // button's listener is always lifted.
        loadView.no_data_btn.setClickable(true);
        if (requestCode == 1943) {
            // 未选图片，直接进入发布页
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity");
            }
            // Picked image paths go to the publish screen under the key "chooseImages".
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("chooseImages", (Serializable) Matisse.obtainPathResult(data));
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initialized; without it EventBus would keep a reference to
        // this fragment and could keep delivering events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
