/*
 * Shows the latest neighbour posts in a pull-to-refresh list whose pages come from the presenter
 * through loadDate and the other view callbacks. The presenter is called with true on
 * pull-to-refresh, and with false on the first load, on load-more and after an activity is
 * published. EventBus handlers edit mbeans in place for likes, deletions, comment counts,
 * permission changes and new posts, then redraw the list. The fragment is also the adapter's
 * praise callback, calling NeighbourDetailUtils and updating the row when the call succeeds.
 * EventBus registration starts in initialized and ends in onDestroyView.
 */
package com.belvabex.neighbours.main.last;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.ActivityPublishSuccessEvent;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeighboursLastFragment extends MBaseFragment<NeighboursContract.View,NeighborsPresenter> implements NeighboursContract.View, NeighboursPraiseInterface {


    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;
    @BindView(R2.id.loadView)
    LoadView loadView;

    NeighboursLastAdapter adapter;
    /**
     * Rows currently shown; the praise callbacks and permission events index into it by adapter
     * position.
     */
    List<NeighbourDetailBean> mbeans;

    /**
     * The adapter is created on the first call after each view creation (onDestroyView clears
     * it), holding the list passed then. Later calls reassign mbeans and refresh.
     */
    @Override
    public void loadDate(List<NeighbourDetailBean> events) {
        mbeans = events;
        if(adapter==null){
            adapter = new NeighboursLastAdapter(getContext(),mbeans);
            adapter.setNeighboursPraiseInterface(this);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();
        loadView.loadComplete();
    }

    /**
     * Type 1 copies the praise status and count and stops the loop, type 0 removes the row and
     * shows the empty state if no rows remain, and type 3 copies the comment count. The list is
     * redrawn once after the loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event){
        if (ListUtils.isNotEmpty(mbeans)) {
            for (int i = 0; i < mbeans.size(); i++) {
                if (mbeans.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                    if (event.type == 1) {//点赞
                        mbeans.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                        mbeans.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                        break;
                    } else if (event.type == 0) {//删除
                        mbeans.remove(i);
                        if (!ListUtils.isNotEmpty(mbeans)) {
                            initNoDataView();
                        }

                    } else if (event.type == 3) {//更新评论数
                        mbeans.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                    }
                }
            }
            recyclerView.notifyData();
        }
    }
    /**
     * With no threadMode given, EventBus delivers this on the thread that posted the event. It
     * starts the refresh animation and also requests data directly.
     */
    @Subscribe
    public void activityPublishSuccess(ActivityPublishSuccessEvent event) {
        //刷新列表
        uamaRefreshView.autoRefresh();
        mPresenter.request(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent event) {
        // Negative or out-of-range positions are ignored.
        if (event.position >= 0) {
            if (mbeans != null && event.position < mbeans.size()) {
                mbeans.get(event.position).setUserStatus("0");
                // This handler redraws through the adapter, not through recyclerView.notifyData.
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Adds one comment to each row whose id matches, for example from 4 to 5, and redraws after
     * each match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event){
        if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(mbeans)) {
            for (int i = 0; i < mbeans.size(); i++) {
                if (mbeans.get(i).getNeighborId().equals(event.neighboursId)) {
                    int commentCount = mbeans.get(i).getTopicCommentNumber() + 1;
                    mbeans.get(i).setTopicCommentNumber(commentCount);
                    recyclerView.notifyData();
                }
            }
        }
    }
    /**
     * The new post always goes to the top. When the list was empty, loadDate runs so the adapter
     * exists, then load-more is turned off and the refresh and load-more indicators are ended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent event) {
        NoticeCheckUtil.check(getContext(), 3);
        if (CollectionUtils.hasData(mbeans)) {
            mbeans.add(0, event.neighbourDetailBean);
            recyclerView.notifyData();
        } else {
            mbeans.add(0, event.neighbourDetailBean);
            loadDate(mbeans);
            canloadMore(false);
            loadComplete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Takes no arguments; all state is set up in initialized.
     */
    public static NeighboursLastFragment newInstance(){
        final NeighboursLastFragment neighboursLastFragment = new NeighboursLastFragment();

        return neighboursLastFragment;
    }

    @Override
    protected void initInject() {
        // Builds the Dagger component and injects this fragment's fields.
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbours_last_fragment;
    }

    /**
     * mbeans is created before any request so that event handlers and loadDate always have a list.
     * Listeners are attached before autoRefresh, and request(false) is also called explicitly.
     * EventBus registration comes last.
     */
    @Override
    protected void initialized() {
        mbeans = new ArrayList<>();
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        addRefreshListener();
        addLoadMoreListener();

        uamaRefreshView.autoRefresh();
        //还需要在这里强制调请求,
        mPresenter.request(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initNoDataView(){
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete(){
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
    @Override
    public void canloadMore(boolean isCan){
        recyclerView.setCanLoadMore(isCan);
    }

    @Override
    public void notifys(){
        recyclerView.notifyData();
    }

    /**
     * Pull-to-refresh asks the presenter with true.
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
     * Load-more asks the presenter with false.
     */
    public void addLoadMoreListener() {
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.request(false);
            }
        });
    }

    /**
     * The adapter is dropped with the view, so the next loadDate after the view is recreated
     * builds a new adapter on the new RecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Membership is checked again against the row at position. Any exception, including an
     * out-of-range index, is caught and printed. On success the like animation plays, and if
     * position still fits the list the row is marked praised and its count rises by one.
     */
    @Override
    public void neighboursPraise(String neighborId, final int position) {
        try {
            if (NeighbourDetailUtils.isGroupMember(mbeans.get(position))){
                NeighbourDetailUtils.praise(mContext, neighborId, "0", new SuccessListener() {
                    @Override
                    public void success() {
                        LikeAnimationUtils.bindAnimation(like_anim_view);
                        if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                            mbeans.get(position).setIsPraised(1);
                            mbeans.get(position).setTopicPraiseNumber(mbeans.get(position).getTopicPraiseNumber() + 1);
                            recyclerView.notifyData();
                        }
                    }
                });
            }else {
                ToastUtil.show(AppUtils.getAppContext(),AppUtils.getAppContext().getString(R.string.neighbour_detail_no_group_praise_permission,AppUtils.getAppContext().getString(R.string.app_nick_name)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the count drops by one but not below zero: a count of 0 gives -1, which is
     * clamped back to 0. The row is updated only if position still fits the list.
     */
    @Override
    public void neighboursCancelPraise(String neighborId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, neighborId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    int likeCount = mbeans.get(position).getTopicPraiseNumber() - 1;
                    int count = likeCount < 0 ? 0 : likeCount;
                    mbeans.get(position).setIsPraised(0);
                    mbeans.get(position).setTopicPraiseNumber(count);
                    recyclerView.notifyData();
                }
            }
        });
    }
}
