/*
 * Shows a paged list of vote posts with pull-to-refresh, loaded twenty at a time from
 * ServeService.getVoteList. Each row lets the user open the post, like or unlike it, comment on
 * it, or go to its vote screen. initialized creates the service and an adapter over the shared
 * list, registers for EventBus events, then calls onRefresh, which resets curPage to 1 after a
 * short delay and loads. Each successful load clears the list only for page 1, appends the results
 * and advances curPage, so load-more simply asks for the next page. Like results and events from
 * other screens change entries of the same list in place and then redraw it.
 */
package com.belvabex.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_main/VoteListActivity")
public class VoteListActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener{

    @BindView(R.id.rrv_vote_list)
    RefreshRecyclerView rrvVoteList;
    @BindView(R.id.urv_vote_list)
    UamaRefreshView urvVoteList;


    private ServeService serveService;
    /**
     * Page number the next getVOteList call requests; onRefresh sets it to 1 and each successful
     * load adds one.
     */
    private int curPage;
    /**
     * Backing data for the adapter; every change here is followed by rrvVoteList.notifyData so the
     * rows match it.
     */
    private List<NeighbourDetailBean> list;

    @Override
    protected void initialized() {
        serveService = RetrofitManager.createService(ServeService.class);

        // Created before the adapter below, which is handed this list and is redrawn from it.
        list = new ArrayList<>();

        urvVoteList.addOnRefreshListener(this);

        rrvVoteList.setLayoutManager(new RefreshLinearLayoutManager(this));
        // Binds one neighbours_last_item row: it hides the topic name, shows the vote count and
        // vote tag, and wires the row, like, comment and vote clicks to this row's bean and
        // position.
        RecycleCommonAdapter<NeighbourDetailBean> adapter = new RecycleCommonAdapter<NeighbourDetailBean>(this, list, R.layout.neighbours_last_item) {
            @Override
            public void convert(RecycleCommonViewHolder viewHolder, final NeighbourDetailBean bean, final int position) {
                viewHolder.setViewVisible(R.id.neighbour_name, false).setViewVisible(R.id.vote_count,true).setViewVisible(R.id.neighbour_vote_tag,true);

                // A post without a cover image passes an empty list, so no image is added for it.
                List<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(bean.getTopicCoverimg())){
                    images.add(bean.getTopicCoverimg());
                }
                NeighboursImageUtils.setImages((LinearLayout) viewHolder.getView(R.id.image_container),
                        images, false, 15);
                TextView likeCountView = (TextView) viewHolder.getView(R.id.like_count);
                // The like icon follows getIsPraised: red when it is true, gray otherwise.
                if(bean.getIsPraised()){
                    likeCountView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(VoteListActivity.this, R.mipmap.neighbours_like_icon_red), null, null, null);
                } else {
                    likeCountView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(VoteListActivity.this, R.mipmap.neighbours_like_icon_gray), null, null, null);
                }

                viewHolder.setText(R.id.user_name, StringUtils.newString(bean.getUserName()))
                        .setText(R.id.publish_time, StringUtils.newString(bean.getInTimeTag()))
                        .setText(R.id.neighbour_name, StringUtils.newString(bean.getTopicTag()))
                        .setText(R.id.neighbour_content, StringUtils.newString(bean.getTopicTitle()))
                        .setText(R.id.like_count, String.valueOf(bean.getTopicPraiseNumber()))
                        .setText(R.id.comment_count,String.valueOf(bean.getTopicCommentNumber()))
                        .setText(R.id.vote_count,String.valueOf(bean.getTopicPollNumber()))
                        .setSimpleDraweeView(R.id.user_img, ImageUtils.getImageSmallUrl(bean.getHeadPicName(), 100, 100))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Bundle bundle = new Bundle();
                                bundle.putString("ID", bean.getNeighborId());
                                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                            }
                        });
                viewHolder.getView(R.id.like_count).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fast repeated taps are dropped so one tap sends only one like or unlike
                        // request.
                        if (Tool.isFastDoubleClick()){
                            return;
                        }
                        // Praise status 0 means the post is not liked yet, so the tap likes it;
                        // any other value unlikes it.
                        if(bean.getPraiseStatus()==0){
                            neighboursPraise(bean.getNeighborId(), position);
                        }else{
                            neighboursCancelPraise(bean.getNeighborId(), position);
                        }

                    }
                });

                viewHolder.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(Tool.isFastDoubleClick()) {
                            return;
                        }
                        // Records an analytics event carrying the post id, title and community id
                        // before opening the comment entry for this post.
                        HashMap<String, String> map = MapUtils.getHashMap();
                        map.put("postId",bean.getNeighborId());
                        map.put("title",bean.getTopicTitle());
                        map.put("communityId", PreferenceUtils.getCommunityId());
                        LotuseeAndUmengUtils.onV40MapEvent(VoteListActivity.this, "neighbor_list_comment", map);
                        NeighbourDetailUtils.toComment(bean, "", "",bean.getNeighborId());
                    }
                });

                viewHolder.getView(R.id.vote_count).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Tool.isFastDoubleClick()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The vote screen receives the post's poll flag and vote id.
                        bundle.putInt("isPoll",bean.getIsPoll());
                        bundle.putString("VoteId", bean.getVoteId());
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourVoteActivity", bundle);
                    }
                });
            }

        };
        rrvVoteList.setAdapter(adapter);
        // Scrolling to the end loads the page in curPage, which the last successful load already
        // advanced.
        rrvVoteList.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getVOteList();
            }
        });

        // Paired with the unregister in onDestroy; while the activity is alive, the two
        // onDataSynEvent handlers keep the list in step with changes made elsewhere.
        EventBus.getDefault().register(this);
        onRefresh();
    }
    @Override
    public String getBigTitle() {
        return getString(R.string.survey_vote);
    }

    private void getVOteList(){
        // Asks for page curPage with a page size of 20.
        AdvancedRetrofitHelper.enqueue(this, serveService.getVoteList(1,curPage,20)
                , new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>(){
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                        super.onSuccess(call, response);
                        // With no data, neither the list nor curPage changes, so the next
                        // load-more asks for the same page again.
                        if (response.getData() == null) {
                            return;
                        }
                        // Page 1 replaces the contents and later pages append. For example, a
                        // refresh clears the list, adds 20 posts and sets curPage to 2; the next
                        // load-more then fetches page 2.
                        if(curPage==1){
                            list.clear();
                        }
                        list.addAll(response.getData().getResultList());
                        curPage++;
                        // Load-more is switched on or off only when page info is returned;
                        // otherwise the earlier setting stays.
                        if (response.getData().getPageResult() != null) {
                            rrvVoteList.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        }
                        rrvVoteList.notifyData();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                        super.onEnd(call);
                        // Stops both indicators, since this callback cannot tell whether a refresh
                        // or a load-more started the request.
                        urvVoteList.refreshComplete();
                        rrvVoteList.loadMoreComplete();
                    }
                });
    }


    /**
     * 点赞
     */
    public void neighboursPraise(final String neighborId, final int position) {
        NeighbourDetailUtils.praise(mContext, neighborId, "0", new SuccessListener() {
            @Override
            public void success() {
                // The bound position is checked against the current size because the list may have
                // shrunk since the row was drawn.
                if (ListUtils.isNotEmpty(list) && position < list.size()) {
                    list.get(position).setIsPraised(1);
                    // The count is raised by one only after the server call succeeds, for example
                    // from 4 to 5.
                    list.get(position).setTopicPraiseNumber(list.get(position)
                            .getTopicPraiseNumber() + 1);
                    rrvVoteList.notifyData();
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    public void neighboursCancelPraise(final String neighborId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, neighborId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(list) && position < list.size()) {
                    // Lowers the count by one but not below zero: a count of 0 stays 0 instead of
                    // becoming -1.
                    int praiseNumber = list.get(position).getTopicPraiseNumber() - 1;
                    if (praiseNumber < 0) {
                        praiseNumber = 0;
                    }
                    list.get(position).setIsPraised(0);
                    list.get(position).setTopicPraiseNumber(praiseNumber);
                    rrvVoteList.notifyData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent state) {
        // Looks for entries whose neighbor id matches the event's bean and applies the event type:
        // 1 copies the like state and count, 0 removes the entry, 3 copies the comment count.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getNeighborId().equals(state.detailBean.getNeighborId())) {
                continue;
            }
            if (state.type == 1) {
                //更新点赞状态
                list.get(i).setIsPraised(state.detailBean.getPraiseStatus());
                list.get(i).setTopicPraiseNumber(state.detailBean.getTopicPraiseNumber());
                // A like update stops at the first matching entry.
                break;
            }
            if (state.type == 0) {
                //删除列表item
                list.remove(i);
                if (list == null || list.size() == 0) {
                    // When removing the last entry empties the list, a refresh is started to load
                    // it again.
                    urvVoteList.autoRefreshData();
                }
            } else if (state.type == 3) {
                list.get(i).setTopicCommentNumber(state.detailBean.getTopicCommentNumber());
            }
        }
        // The list is redrawn after every event, even when no entry matched.
        rrvVoteList.notifyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent state) {
        // Events without a post id, or arriving while the list is empty, are ignored.
        if (TextUtils.isEmpty(state.neighboursId) || !ListUtils.isNotEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getNeighborId().equals(state.neighboursId)) {
                continue;
            }
            // Each matching entry gains one comment, for example 7 becomes 8, and the list is
            // redrawn.
            int number = list.get(i).getTopicCommentNumber() + 1;
            list.get(i).setTopicCommentNumber(number);
            rrvVoteList.notifyData();
        }
    }

    @Override
    public void onRefresh() {
        // After 100 ms the page is reset to 1 and the refresh indicator is shown before loading.
        // That also happens for the first load started from initialized.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                urvVoteList.setRefreshing(true);
                getVOteList();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so a destroyed activity receives no more list events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_vote_list;
    }
}
