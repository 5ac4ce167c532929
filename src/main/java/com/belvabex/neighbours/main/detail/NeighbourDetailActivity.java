/*
 * Shows one neighbourhood post with its comment list, and lets the user praise, comment, reply,
 * copy, message, report or delete. initialized wires a header view and a comment adapter into the
 * recycler, registers on the EventBus and calls onRefresh to request the post. Results land in the
 * View callbacks: setContentData, setSubTopicType, setCommentData, setCanLoadMore, setPriseStatus,
 * priseSuccess, cancelPriseSuccess and onEnd. The loaded NeighbourDetailBean is the shared state.
 * Praise and comment changes edit it in place and push it to the header, and it is posted in a
 * NeighbourListActionEvent with type 0 on delete, 1 on a praise change and 3 on destroy. Most user
 * actions return early until that bean is loaded.
 */
package com.belvabex.neighbours.main.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.detail.contract.NeighbourDetailContract;
import com.belvabex.neighbours.main.detail.presenter.NeighbourDetailPresenter;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;
import com.belvabex.neighbours.utils.NeighbourPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the router path above, with the post id in the ID extra. As the contract View it
 * receives the post, comments and praise results. As the refresh listener it reloads the post
 * whenever the refresh view triggers onRefresh.
 */
@Route(path = "/uama_neighbour/NeighbourDetailActivity")
@ActivityInject
public class NeighbourDetailActivity extends MBaseActivity<NeighbourDetailContract.View, NeighbourDetailPresenter>
        implements NeighbourDetailContract.View, UamaRefreshView.OnRefreshListener {
    @BindView(R2.id.commentRecycler)
    RefreshRecyclerView commentRecycler;
    @BindView(R2.id.uivNeighbourDetail)
    UamaRefreshView uivNeighbourDetail;
    @BindView(R2.id.tbNeighbourDetail)
    TitleBar tbNeighbourDetail;
    /**
     * Set to this in initialized and handed to the permission dialogs in onViewClicked.
     */
    private Activity mActivity;
    /**
     * Its view sits above the comments as the adapter header, and every change to the bean is
     * pushed to it.
     */
    private NeighbourDetailHeader neighbourDetailHeader;
    /**
     * Null until setContentData runs; the menu, click and comment handlers check it before use.
     */
    private NeighbourDetailBean neighbourDetailBean;
    /**
     * Backing list of the adapter created in initialized. It is only mutated in place and followed
     * by notifyData, because the adapter keeps this instance.
     */
    private List<NeighbourComment> neighbourComments;
    @BindView(R2.id.tv_neighbour_detail_comment)
    TextView tvNeighbourDetailComment;
    @BindView(R2.id.iv_prise)
    ImageView ivPrise;
    /**
     * Post id from the Intent. When it is null, onRefresh does nothing; otherwise it is passed to
     * every presenter and utility call.
     */
    private String id;
    /**
     * Stays 0 until setSubTopicType runs. For non-group posts, isOrgPublish on it decides whether
     * an identity is also required to praise or comment.
     */
    private int subTopicType;
    /**
     * Intent extra key under which callers pass the post id.
     */
    public static final String ID = "ID";
    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;
    /**
     * Started in initialized and read in onDestroy to report how long the page stayed open.
     */
    private DurationUtils durationUtils;
    /**
     * Analytics parameters filled in setContentData and sent with the page duration in onDestroy.
     * They stay empty if the content never arrives.
     */
    HashMap<String, String> map = MapUtils.getHashMap();

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_detail_activity;
    }

    @Override
    protected void initInject() {
        DaggerNeighbourDetailActivity$$Component.create().inject(this);
    }

    @Override
    protected void initialized() {
        mActivity = this;
        // The timer starts first, so the reported duration covers the whole visit.
        durationUtils = new DurationUtils();
        durationUtils.initTime();
        id = getIntent().getStringExtra(ID);
        uivNeighbourDetail.addOnRefreshListener(this);
        neighbourComments = new ArrayList<>();
        commentRecycler.setLayoutManager(new RefreshLinearLayoutManager(this));
        commentRecycler.setHasFixedSize(true);
        // The header gets the recycler and the post id so it can lay itself out for this post.
        neighbourDetailHeader = new NeighbourDetailHeader(this, commentRecycler, id);

        // Each row shows the portrait as a small image URL, the author name and the time tag, then
        // the content.
        RecycleCommonAdapter<NeighbourComment> adapter = new RecycleCommonAdapter<NeighbourComment>(this, neighbourComments, R.layout.neighbour_detail_comment_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final NeighbourComment comment, final int position) {
                holder.setUamaImage(R.id.neighbour_comment_portrait, ImageUtils.getImageSmallUrl(comment.getUserHeadPic()))
                        .setText(R.id.neighbour_detail_comment_name, comment.getUserName())
                        .setText(R.id.neighbour_detail_comment_time, comment.getInTimeTag());

                // An empty toUserId marks a top-level comment, shown as plain text. Otherwise it
                // is a reply, formatted through the placeholder string with the replied-to name
                // and the message.
                if (TextUtils.isEmpty(comment.getToUserId())) {
                    holder.setText(R.id.neighbour_detail_comment_content, comment.getMsgContent());
                } else {
                    String content = String.format(mContext.getString(R.string.neighbours_reply_place_holder), comment.getToUserName(), comment.getMsgContent());
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    // Colours the characters from index 2 to index 2 plus the name length, so the
                    // reply string must place the name starting at index 2. For example, the name
                    // "Anna" colours indices 2 to 5.
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(NeighbourDetailActivity.this, R.color.common_color_red)),
                            2, 2 + comment.getToUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView tv = holder.getView(R.id.neighbour_detail_comment_content);
                    tv.setText(builder);
                }
                // Passes the comment and its bound position to setCommentClick, which later uses
                // that position to remove the row after a delete.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        setCommentClick(comment,position);
                    }
                });
            }
        };
        // The header takes recycler position 0, so comments start at position 1.
        adapter.setHeaderView(neighbourDetailHeader.getView());
        commentRecycler.setAdapter(adapter);
        // Reaching the end requests the next page with false as the first argument. setCommentData
        // and onEnd both call loadMoreComplete to clear the loading state.
        commentRecycler.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getComment(false, id);
            }
        });
        // Registered before the first load so CommentEvent and NeighbourPermissionEvent are
        // received; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The first load uses the same path as a later refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Without an id there is nothing to load, and the refresh view is left untouched.
        if (id == null) return;
        // After 100 ms, starts the refresh indicator and asks for the post. onEnd later stops both
        // the refresh and any load-more state.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                uivNeighbourDetail.autoRefresh();
                mPresenter.getContent(id);
            }
        });
    }

    @Override
    public void setContentData(NeighbourDetailBean neighbourDetailBean) {
        // Stored first, because the title bar menu, the header and every later action read this
        // bean.
        this.neighbourDetailBean = neighbourDetailBean;

        // The right-hand dots icon opens setRightMenu. The title set here is the topic title,
        // which the next line replaces with the topic tag.
        tbNeighbourDetail.customStyleWithRight(this, this.neighbourDetailBean.getTopicTitle(), R.mipmap.dotdotdot_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRightMenu();
            }
        });
        tbNeighbourDetail.setTitle(this.neighbourDetailBean.getTopicTag());
        neighbourDetailHeader.setHeadData(this.neighbourDetailBean);
        // The page-duration map uses the Intent id as postId and the topic tag as title. The click
        // events use getNeighborId and the topic title instead.
        map.put("postId", id);
        map.put("title", this.neighbourDetailBean.getTopicTag());
        map.put("communityId", PreferenceUtils.getCommunityId());
    }

    @Override
    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }

    @Override
    public void setCommentData(List<NeighbourComment> list) {
        // Treats the given list as the full set to show. Clearing first means a null or empty list
        // leaves no old rows.
        neighbourComments.clear();
        if (CollectionUtils.hasData(list)) {
            neighbourComments.addAll(list);
        }
        commentRecycler.notifyData();
        commentRecycler.loadMoreComplete();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        commentRecycler.setCanLoadMore(canLoadMore);
    }

    @Override
    public void setPriseStatus(boolean isPrise) {
        // Switches the bottom bar between its two looks. priseSuccess and cancelPriseSuccess call
        // it after flipping the bean's praised flag.
        if (isPrise) {
            ivPrise.setBackgroundResource(R.mipmap.liked_icon_56red);
            tvNeighbourDetailComment.setText(R.string.neighbour_prised);
            tvNeighbourDetailComment.setTextColor(ContextCompat.getColor(this, R.color.common_color_red));
        } else {
            ivPrise.setBackgroundResource(R.mipmap.like_icon_56black);
            tvNeighbourDetailComment.setText(R.string.neighbour_prise);
            tvNeighbourDetailComment.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }
    }

    @Override
    public void priseSuccess() {
        // The animation plays only when the view is bound.
        if (like_anim_view != null) {
            LikeAnimationUtils.bindAnimation(like_anim_view);
        }
        // Mirrors the result locally instead of reloading. It sets the flag and the icon, puts the
        // current user first in the praise list, raises the count (7 becomes 8), refreshes the
        // header, then posts a type 1 event with the bean.
        neighbourDetailBean.setIsPraised(1);
        setPriseStatus(true);
        addMyPrise();
        neighbourDetailBean.setTopicPraiseNumber(neighbourDetailBean.getTopicPraiseNumber() + 1);
        neighbourDetailHeader.priseSuccess(neighbourDetailBean);
        NeighbourListActionEvent event = new NeighbourListActionEvent();
        event.type = 1;
        event.detailBean = neighbourDetailBean;
        EventBus.getDefault().post(event);
    }

    @Override
    public void cancelPriseSuccess() {
        // The reverse of priseSuccess. It clears the flag, drops the current user's entries from
        // the praise list and lowers the count (8 becomes 7) before the header refresh and the
        // type 1 event.
        neighbourDetailBean.setIsPraised(0);
        setPriseStatus(false);
        ivPrise.setBackgroundResource(R.mipmap.like_icon_56black);
        tvNeighbourDetailComment.setText(R.string.neighbour_prise);
        tvNeighbourDetailComment.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        cancelMyPrise();
        neighbourDetailBean.setTopicPraiseNumber(neighbourDetailBean.getTopicPraiseNumber() - 1);
        neighbourDetailHeader.cancelPriseSuccess(neighbourDetailBean);
        NeighbourListActionEvent event = new NeighbourListActionEvent();
        event.type = 1;
        event.detailBean = neighbourDetailBean;
        EventBus.getDefault().post(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        // Events without a comment are ignored.
        if (event == null || event.comment == null)
            return;
        // The new comment is counted and inserted at index 0 so it shows first. The recycler
        // scrolls to position 1, the first row below the header.
        neighbourDetailBean.setTopicCommentNumber(neighbourDetailBean.getTopicCommentNumber() + 1);
        neighbourComments.add(0, event.comment);
        if (neighbourComments.size() > 0) commentRecycler.smoothScrollToPosition(1);
        commentRecycler.notifyData();
        neighbourDetailHeader.setCommentGroup(neighbourDetailBean);
    }

    @Override
    public void onEnd() {
        // Runs when a request ends and stops both the pull-refresh and the load-more indicators.
        uivNeighbourDetail.refreshComplete();
        commentRecycler.loadMoreComplete();
    }

    /**
     * The menu depends on two flags. Deletable and not own offers delete and report, deletable and
     * own offers only delete, and not deletable offers only report. The handlers treat 1 as the
     * first entry, so positions follow the array order.
     */
    private void setRightMenu() {
        if (neighbourDetailBean == null) return;
        if (neighbourDetailBean.isCanDeleteNeighbour()) {
            if (!neighbourDetailBean.getIsOwn())
                MessageDialog.showBottomMenu(this, new String[]{getString(R.string.delete), getString(R.string.neighbour_report)}, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1:
                                deleteNeighbour();
                                break;
                            case 2:
                                gotoReport();
                        }
                    }
                });
            else {
                MessageDialog.showBottomMenu(this, new String[]{getString(R.string.delete)}, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            deleteNeighbour();
                        }
                    }
                });
            }
        } else {
            MessageDialog.showBottomMenu(this, new String[]{getString(R.string.neighbour_report)}, new MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 1) {
                        gotoReport();
                    }
                }
            });
        }
    }

    /**
     * The report screen opens only when loginInterceptor returns true, and it receives the author
     * name, the content and the post id. The click is logged either way once the bean is loaded.
     */
    private void gotoReport() {
        if (RolesUtil.loginInterceptor()) {
            Bundle bundle = new Bundle();
            bundle.putString("ReportUser", neighbourDetailBean.getUserName());
            bundle.putString("ReportContent", neighbourDetailBean.getTopicContent());
            bundle.putString("ReportNeighbourId", id);
            ArouterUtils.startActivity("/uama_neighbour/NeighbourReportActivity", bundle);
        }
        if (neighbourDetailBean != null) {
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_postdetail_report_click", "title",
                    neighbourDetailBean.getTopicTitle(), "postId", neighbourDetailBean.getNeighborId(), "communityId", DataConstants.getCommunityId());
        }
    }

    /**
     * Asks for confirmation, then calls delNeighbour. On success it posts a type 0 event with the
     * bean and finishes the page. The analytics event is logged when the menu item is chosen,
     * before the user confirms.
     */
    private void deleteNeighbour() {
        TipAlertDialog.showTip(this, null, null, getString(R.string.neighbours_del)
                , new SuccessListener() {
                    @Override
                    public void success() {
                        NeighbourDetailUtils.delNeighbour(NeighbourDetailActivity.this, id, new SuccessListener() {
                            @Override
                            public void success() {
                                NeighbourListActionEvent event = new NeighbourListActionEvent();
                                event.type = 0;
                                event.detailBean = neighbourDetailBean;
                                EventBus.getDefault().post(event);
                                finish();
                            }
                        });
                    }
                });
        if (neighbourDetailBean != null) {
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_postdetail_delete_click", "title",
                    neighbourDetailBean.getTopicTitle(), "postId", neighbourDetailBean.getNeighborId(), "communityId", DataConstants.getCommunityId());
        }
    }

    /**
     * Offers a different menu by author: copy or delete for the user's own comment, and copy,
     * message or reply for anyone else's.
     */
    private void setCommentClick(final NeighbourComment neighbourComment, final int position) {
        if (neighbourDetailBean == null || neighbourComment == null)
            return;

        // equals is called on the comment's user id, so the comment must carry a non-null user id.
        if (neighbourComment.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
            MessageDialog.showBottomMenu(this, new String[]{getString(R.string.copy), getString(R.string.delete)}
                    , new MessageDialog.MenuDialogOnItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            switch (which) {
                                case 1:
                                    DeviceUtils.copyToClipBoard(NeighbourDetailActivity.this, neighbourComment.getMsgContent());
                                    break;
                                case 2:
                                    TipAlertDialog.showTip(NeighbourDetailActivity.this, null, null, mContext.getString(R.string.neighbours_del_comment_tips)
                                            , new SuccessListener() {
                                                @Override
                                                public void success() {
                                                    NeighbourDetailUtils.delComment(NeighbourDetailActivity.this, neighbourComment.getMessageId(), new SuccessListener() {
                                                        @Override
                                                        public void success() {
                                                            // After the server delete, removes the row at the
                                                            // bound position and lowers the count without going
                                                            // below zero (3 becomes 2, 0 stays 0). It then
                                                            // refreshes the list and the header.
                                                            neighbourComments.remove(position);
                                                            neighbourDetailBean.setTopicCommentNumber((neighbourDetailBean.getTopicCommentNumber() - 1) >= 0 ? neighbourDetailBean.getTopicCommentNumber() - 1 : 0);
                                                            commentRecycler.notifyData();
                                                            neighbourDetailHeader.setCommentGroup(neighbourDetailBean);
                                                        }
                                                    });
                                                }
                                            });
                                    break;
                            }
                        }
                    });
        } else {
            MessageDialog.showBottomMenu(this, new String[]{getString(R.string.copy), getString(R.string.neighbour_message), getString(R.string.neighbour_reply_hint)}
                    , new MessageDialog.MenuDialogOnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 1:
                                    DeviceUtils.copyToClipBoard(NeighbourDetailActivity.this, neighbourComment.getMsgContent());
                                    break;
                                case 2:
                                    // Chat opens only for a logged-in user with an identity, with
                                    // the other user's name and id passed as extras.
                                    if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("msgName", neighbourComment.getUserName());
                                        bundle.putSerializable("userId", neighbourComment.getUserId());
                                        ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                                    }
                                    break;
                                case 3:
                                    // Passes the author name and message id so the new comment
                                    // replies to this one. The bottom-bar comment button passes
                                    // empty strings for a top-level comment.
                                    NeighbourDetailUtils.toComment(neighbourDetailBean, neighbourComment.getUserName(), neighbourComment.getMessageId(), id);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Both buttons log an analytics event and then apply the same gates. The local id holds the
     * clicked view id and shadows the field, so this.id is used for the post id.
     */
    @OnClick({R2.id.ll_neighbour_detail_prise, R2.id.ll_neighbour_detail_comment})
    public void onViewClicked(View view) {
        if (neighbourDetailBean == null) return;
        int id = view.getId();
        if (id == R.id.ll_neighbour_detail_prise) {
            HashMap<String, String> map = MapUtils.getHashMap();
            map.put("postId", neighbourDetailBean.getNeighborId());
            map.put("title", neighbourDetailBean.getTopicTitle());
            map.put("communityId", PreferenceUtils.getCommunityId());
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_postdetail_praise", map);
            // Group posts (type 8) need login and an identity. Members then act, and non-members
            // get canDoIt with the user status and group id. Other posts need login, plus an
            // identity only when isOrgPublish(subTopicType) is true.
            if (8 == neighbourDetailBean.getTopicType()) {//如果是圈子
                if (RolesUtil.loginInterceptor()
                        && RolesUtil.hasIdentity(NeighbourDetailActivity.this)) {
                    if (NeighbourDetailUtils.isGroupMember(neighbourDetailBean))
                        onPrise();
                    else
                        NeighbourPermissionUtils.canDoIt(mActivity, neighbourDetailBean.getUserStatus(), 0, neighbourDetailBean.getGroupId());
                }
            } else if (RolesUtil.loginInterceptor()) {//默认是类别
                if (RolesUtil.isOrgPublish(subTopicType)) {
                    if (RolesUtil.hasIdentity(NeighbourDetailActivity.this))
                        onPrise();
                } else {
                    onPrise();
                }
            }
        } else if (id == R.id.ll_neighbour_detail_comment) {
            HashMap<String, String> map = MapUtils.getHashMap();
            // Here each value is wrapped with StringUtils.newString, while the praise branch puts
            // the raw values.
            map.put("postId", StringUtils.newString(neighbourDetailBean.getNeighborId()));
            map.put("title", StringUtils.newString(neighbourDetailBean.getTopicTitle()));
            map.put("communityId", StringUtils.newString(PreferenceUtils.getCommunityId()));
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_postdetail_comment", map);
            if (8 == neighbourDetailBean.getTopicType()) {//如果是圈子
                if (RolesUtil.loginInterceptor()
                        && RolesUtil.hasIdentity(NeighbourDetailActivity.this)) {
                    if (NeighbourDetailUtils.isGroupMember(neighbourDetailBean))
                        NeighbourDetailUtils.toComment(neighbourDetailBean, "", "", this.id);
                    else {
                        NeighbourPermissionUtils.canDoIt(mActivity, neighbourDetailBean.getUserStatus(), 1, neighbourDetailBean.getGroupId());
                    }
                }
            } else if (RolesUtil.loginInterceptor()) {//默认是类别
                if (RolesUtil.isOrgPublish(subTopicType)) {
                    if (RolesUtil.hasIdentity(NeighbourDetailActivity.this))
                        NeighbourDetailUtils.toComment(neighbourDetailBean, "", "", this.id);
                } else {
                    NeighbourDetailUtils.toComment(neighbourDetailBean, "", "", this.id);
                }
            }

        }
    }

    /**
     * The isPraised flag chooses between cancelPrise and prise, both called with "0" as the second
     * argument. The outcome arrives through priseSuccess or cancelPriseSuccess. Every caller
     * reaches this membership check, including for non-group posts, and non-members get canDoIt
     * instead.
     */
    private void onPrise() {
        if (NeighbourDetailUtils.isGroupMember(neighbourDetailBean)) {
            if (neighbourDetailBean.getIsPraised())
                mPresenter.cancelPrise(id, "0");
            else
                mPresenter.prise(id, "0");
        } else {
            NeighbourPermissionUtils.canDoIt(this, neighbourDetailBean.getUserStatus(), 1, neighbourDetailBean.getGroupId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent event) {
        // Sets the user status to "0" and re-renders the header. The bean is dereferenced
        // directly, so it must already be loaded when this event arrives.
        neighbourDetailBean.setUserStatus("0");
        neighbourDetailHeader.setHeadData(neighbourDetailBean);
    }

    private void addMyPrise() {
        // Inserted at index 0 so the header lists the current user first.
        neighbourDetailBean.getPraiseAnnexs().add(0, DataConstants.getCurrentUser());
    }

    private void cancelMyPrise() {
        // Entries are matched by user id.
        for (int i = 0; i < neighbourDetailBean.getPraiseAnnexs().size(); i++) {
            if (DataConstants.getCurrentUser().getUserId().equals(neighbourDetailBean.getPraiseAnnexs().get(i).getUserId())) {
                neighbourDetailBean.getPraiseAnnexs().remove(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Logs the time since initialized together with the map filled in setContentData.
        LotuseeAndUmengUtils.onV40MapEventDuration("neighbor_postdetail_page_duration", map, durationUtils.getDuration());
        // Posted even if the post never loaded, in which case detailBean is null.
        NeighbourListActionEvent event = new NeighbourListActionEvent();
        event.type = 3;
        event.detailBean = neighbourDetailBean;
        EventBus.getDefault().post(event);
        super.onDestroy();

        // Unregisters after super.onDestroy, balancing the registration in initialized.
        EventBus.getDefault().unregister(this);
    }
}
