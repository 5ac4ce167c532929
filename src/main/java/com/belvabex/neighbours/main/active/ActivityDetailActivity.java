/*
 * Shows one neighbourhood activity as a header view above a paged list of its comments, and lets
 * the user join, comment, reply, copy, delete or share. initialized reads the activity id from the
 * intent, builds the adapter over commentList and starts onRefresh, which asks the presenter for
 * the content. The presenter answers through the view callbacks (setContentData, setCommentData,
 * setCanLoadMore, add and delete results, onEnd), and those callbacks change commentList in place
 * before telling the list to redraw. The screen listens on EventBus from the end of initialized
 * until onDestroy, reloading after a successful sign-up and passing new comments to the presenter.
 */
package com.belvabex.neighbours.main.active;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.active.contract.ActiveDetailContract;
import com.belvabex.neighbours.main.active.presenter.ActiveDetailPresenter;
import com.belvabex.neighbours.main.event.ActivityApplySuccessEvent;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_neighbour/ActivityDetailActivity")
@ActivityInject
public class ActivityDetailActivity extends MBaseActivity<ActiveDetailContract.View, ActiveDetailPresenter>
        implements UamaRefreshView.OnRefreshListener, ActiveDetailContract.View {
    /**
     * Intent extra and Bundle key for the activity id; it is read here in initialized and reused
     * as the key when opening the sign-up screen and, from ActivityHeaderHolder, the
     * joined-members screen.
     */
    public static final String ActivityId = "ActivityId";
    @BindView(R2.id.title_bar)
    TitleBar title_bar;
    @BindView(R2.id.rcv_activity_detail_comment)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.urv_activity_detail)
    UamaRefreshView urvActivityDetail;
    /**
     * Null when the intent carries no id; onRefresh then does nothing, so no content or comments
     * are requested.
     */
    private String activityId;
    /**
     * The adapter is built over this same list object, so every callback edits it in place and
     * then calls notifyData instead of swapping in a new list.
     */
    private List<NeighbourComment> commentList;
    private ActivityHeaderHolder headerHolder;
    /**
     * Stays null until the presenter delivers content; onViewClicked and canJoin depend on that.
     */
    private ActivityBean contentData;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_activity_detail;
    }

    @Override
    protected void initInject() {
        DaggerActivityDetailActivity$$Component.create().inject(this);
    }

    @Override
    protected void initialized() {
        activityId = getIntent().getStringExtra(ActivityId);
        commentList = new ArrayList<>();
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        headerHolder = new ActivityHeaderHolder(this, recyclerView, activityId);
        // Each row shows the author's portrait, name and time, then either the plain message or,
        // when the comment answers another user, the reply template with that user's name
        // coloured.
        RecycleCommonAdapter<NeighbourComment> adapter = new RecycleCommonAdapter<NeighbourComment>(this, commentList, R.layout.neighbour_detail_comment_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final NeighbourComment item, final int position) {
                holder.setUamaImage(R.id.neighbour_comment_portrait, ImageUtils.getImageSmallUrl(item.getUserHeadPic()))
                        .setText(R.id.neighbour_detail_comment_name, item.getUserName())
                        .setText(R.id.neighbour_detail_comment_time, item.getInTimeTag());
                // An empty or null getToUserId marks a top-level comment, so no reply template or
                // span is needed.
                if (TextUtils.isEmpty(item.getToUserId())) {
                    holder.setText(R.id.neighbour_detail_comment_content, item.getMsgContent());
                } else {
                    String content = String.format(getString(R.string.neighbours_reply_place_holder), item.getToUserName(), item.getMsgContent());
                    // The span ends at name length plus 2 and the end is exclusive, so a
                    // three-letter name is coloured at indices 2 to 4.
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
                    // highlight the replied user's name that follows the two-character reply prefix
                    spanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ActivityDetailActivity.this, R.color.common_color_main)),
                            2, item.getToUserName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView textView = holder.getView(R.id.neighbour_detail_comment_content);
                    textView.setText(spanBuilder);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The position handed to convert is carried through to the delete request
                        // and returned to deleteCommentSuccess as the index to remove.
                        setCommentClick(item, position);
                    }
                });
            }
        };
        adapter.setHeaderView(headerHolder.getView());
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // The false flag goes to the presenter on paging; a full reload comes through
                // onRefresh and getContent instead.
                mPresenter.getComment(false, activityId);
            }
        });
        urvActivityDetail.addOnRefreshListener(this);
        // Starts the first load straight away, before the EventBus registration and the share
        // button set-up below.
        onRefresh();

        EventBus.getDefault().register(this);
        title_bar.customStyleWithRight(R.drawable.share_icon56, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips a second tap that comes too soon after the first, so one tap starts only
                // one share.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                mPresenter.shareActive(mContext);
            }
        });
    }

    @OnClick({R2.id.activity_detail_join, R2.id.activity_detail_comment})
    public void onViewClicked(View view) {
        // Before the content has loaded, both the join and comment buttons do nothing.
        if (contentData == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.activity_detail_join) {
            if (canJoin()) {
                Bundle bundle = new Bundle();
                bundle.putString(ActivityId, activityId);
                bundle.putString("ActivityName", contentData.getActivityName());
                ArouterUtils.startActivity("/uama_neighbour/ActivityApplyDetailActivity", bundle);
            }
        } else if (i == R.id.activity_detail_comment) {
            // Empty user name and message id open the comment screen for a top-level comment on
            // this activity rather than a reply.
            gotoComment("", "", activityId);
            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_detail_comment_click", "title", contentData.getActivityName(), "activityId", contentData.getActivityId());
        }
    }


    @Override
    public void onRefresh() {
        // With no activity id there is nothing to load, so the refresh indicator is never started.
        if (activityId == null) {
            return;
        }
        // After a 100 ms delay it shows the pull-to-refresh animation and asks the presenter for
        // the content; the presenter's answers end in onEnd, which stops both indicators.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvActivityDetail.autoRefresh();
                mPresenter.getContent(activityId);
            }
        });
    }

    @Override
    public void setContentData(ActivityBean bean) {
        // Kept for the join and comment buttons and for canJoin; the header only redraws when the
        // bean is non-null.
        this.contentData = bean;
        headerHolder.setData(contentData);
    }

    @Override
    public void setCommentData(List<NeighbourComment> list, int commentNumber) {
        // Each call replaces the whole list, so a page passed alone would drop the comments shown
        // before it; a null or empty list leaves the list empty.
        commentList.clear();
        if (CollectionUtils.hasData(list)) {
            commentList.addAll(list);
        }
        headerHolder.setCommentGroup(commentNumber);
        recyclerView.notifyData();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        recyclerView.setCanLoadMore(canLoadMore);
    }

    @Override
    public void deleteCommentSuccess(int position, int commentNumber) {
        // Throws IndexOutOfBoundsException if the list has changed since the menu opened and the
        // position is no longer valid.
        commentList.remove(position);
        recyclerView.notifyData();
        headerHolder.setCommentGroup(commentNumber);
    }

    @Override
    public void addComment(NeighbourComment comment, int commentNumber) {
        // New comments go to the front of the list, newest first, then the list scrolls to adapter
        // position 1.
        commentList.add(0, comment);
        if (commentList.size() > 0) {
            recyclerView.smoothScrollToPosition(1);
        }
        recyclerView.notifyData();
        headerHolder.setCommentGroup(commentNumber);
    }

    @Override
    public void onEnd() {
        // Called when a request finishes, so both the pull-to-refresh and the load-more indicators
        // stop.
        urvActivityDetail.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void setCommentClick(final NeighbourComment neighbourComment, final int position) {
        if (neighbourComment == null) {
            return;
        }
        // Only the author of a comment is offered delete; anyone else gets the copy, message and
        // reply entries.
        if (neighbourComment.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
            MessageDialog.showBottomMenu(ActivityDetailActivity.this, new String[]{getString(R.string.copy), getString(R.string.delete)}, new MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    switch (which) {
                        case 1:
                            DeviceUtils.copyToClipBoard(ActivityDetailActivity.this, neighbourComment.getMsgContent());
                            break;
                        case 2:
                            mPresenter.delete(neighbourComment.getMessageId(), position);
                            break;
                    }
                }
            });
        } else {
            MessageDialog.showBottomMenu(ActivityDetailActivity.this, new String[]{getString(R.string.copy), getString(R.string.neighbour_message), getString(R.string.neighbour_reply_hint)}, new MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    switch (which) {
                        case 1:
                            DeviceUtils.copyToClipBoard(ActivityDetailActivity.this, neighbourComment.getMsgContent());
                            break;
                        case 2:
                            // Opening a chat needs a logged-in user with an identity in the
                            // community; if either check fails, nothing opens.
                            if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("msgName", neighbourComment.getUserName());
                                bundle.putSerializable("userId", neighbourComment.getUserId());
                                ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                            }
                            break;
                        case 3:
                            // Replying passes the author's name and the message id so the comment
                            // screen posts a reply instead of a top-level comment.
                            gotoComment(neighbourComment.getUserName(), neighbourComment.getMessageId(), activityId);
                            break;
                    }
                }
            });
        }
    }

    private void gotoComment(String toUserName, String messageId, String neighbourId) {
        Bundle bundle = new Bundle();
        bundle.putString("ToUserName", toUserName);
        bundle.putString("MessageId", messageId);
        bundle.putString("NeighbourId", neighbourId);
        // CommentType 2 is the same value the header's empty-comments prompt sends to this comment
        // screen.
        bundle.putInt("CommentType", 2);
        ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
    }

    private boolean canJoin() {
        // Status 1 allows signing up; 2 shows one toast and any other value shows a different
        // toast, and both of those return false.
        if (contentData.getActivityStatus() == 1) {
            return true;
        } else if (contentData.getActivityStatus() == 2) {
            ToastUtil.show(mContext, R.string.activity_join_status_unStart);
        } else {
            ToastUtil.show(mContext, R.string.activity_join_status_end);
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ActivityApplySuccessEvent event) {
        // A finished sign-up changes the header data, so the whole screen reloads.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        // Null events and events without a comment are ignored; the rest go to the presenter's
        // addComment.
        if (event != null && event.comment != null) {
            mPresenter.addComment(event.comment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can finish the share it started from
        // the title bar.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialized so the bus keeps no reference to this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
