/*
 * Binds each NeighbourDetailBean into a neighbours_last_item row: author name and avatar (the
 * organization's name and logo for organization-published posts), content with the search key
 * highlighted, tag, time, like, comment and vote counts, and attached images. Row listeners log an
 * analytics map event and open other screens through ArouterUtils path strings with Bundle extras.
 * Like taps pass login, identity and group-membership checks and are then handed to the
 * NeighboursPraiseInterface set by the host; the adapter never changes a bean's praise fields
 * itself. The key from UpdateKey is read only when a row is bound.
 */
package com.belvabex.neighbours.main.last;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.HighlightTextView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.dialog.LastFragmentMessageDialog;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.HashMap;
import java.util.List;

public class NeighboursLastAdapter extends RecycleCommonAdapter<NeighbourDetailBean>{
    private Context context;
    private List<NeighbourDetailBean> mDatas;
    /**
     * Search term passed to HighlightTextView on every bind; null until UpdateKey is called.
     */
    private String key;
    /**
     * Overwritten on every convert call, so it holds the position of the row bound most recently.
     */
    private int position;
    /**
     * Host callback for praise and cancel; while it is null, like taps that pass every check do
     * nothing.
     */
    private NeighboursPraiseInterface neighboursPraiseInterface;

    public NeighboursPraiseInterface getNeighboursPraiseInterface() {
        return neighboursPraiseInterface;
    }

    public void setNeighboursPraiseInterface(NeighboursPraiseInterface neighboursPraiseInterface) {
        this.neighboursPraiseInterface = neighboursPraiseInterface;
    }

    public NeighboursLastAdapter(Context context, List<NeighbourDetailBean> mDatas) {
        super(context, mDatas, R.layout.neighbours_last_item);
        this.context = context;
        this.mDatas = mDatas;
    }

    /**
     * Rows already on screen keep their old highlight until they are bound again.
     */
    public void UpdateKey(String key) {
        this.key = key;
    }

    /**
     * Runs for each row the list shows, so every listener set here replaces the one left by the
     * previous bean in a recycled view.
     */
    @Override
    public void convert(RecycleCommonViewHolder holder, final NeighbourDetailBean bean, int position) {
        this.position = position;

        //机构发布的帖子，使用机构名称和头像
        boolean orgPublish = RolesUtil.isOrgPublish(bean.getSubTopicType());
        // Organization-published posts show the organization's name and logo instead of the
        // poster's.
        String userName = orgPublish ? bean.getOrgName() : bean.getUserName();
        String headPic = StringUtils.newString(orgPublish ? bean.getOrgLogo() : bean.getHeadPicName());

        ((HighlightTextView) holder.getView(R.id.neighbour_content)).setHighlightText(StringUtils.newString(bean.getTopicContent()), key);
        // Counts are appended to an empty string, so a count of 0 shows as "0". A tap on the whole
        // item opens the post detail screen, passing the post id under "ID".
        holder.setText(R.id.user_name, StringUtils.newString(userName))
                .setText(R.id.publish_time, StringUtils.newString(bean.getInTimeTag()))
                .setText(R.id.neighbour_name, StringUtils.newString(bean.getTopicTag()))
                .setText(R.id.like_count, bean.getTopicPraiseNumber() + "")
                .setText(R.id.comment_count, bean.getTopicCommentNumber() + "")
                .setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Each of these analytics maps carries the same three values: post id,
                        // title and the current community id.
                        HashMap<String, String> hashMap = MapUtils.getHashMap();
                        hashMap.put("postId", bean.getNeighborId());
                        hashMap.put("title", bean.getTopicTitle());
                        hashMap.put("communityId", PreferenceUtils.getCommunityId());
                        LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_postdetail_enter", hashMap);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", bean.getNeighborId());
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    }
                });

        final TextView voteTag = holder.getView(R.id.neighbour_vote_tag);
        final TextView voteCount = holder.getView(R.id.vote_count);
        UamaImageView userImg = holder.getView(R.id.user_img);

        // The placeholder is chosen before the image URL is set, so an organization row never
        // flashes the personal default portrait.
        userImg.setPlaceHolder(orgPublish ? R.drawable.defaultavatar_organization_icon : R.mipmap.default_portrait);
        // Vote rows need topicType 4 and a non-empty voteId. The content view is then overwritten
        // with the plain title, replacing the highlighted text set above, and only these rows get
        // a vote-count click listener.
        if (bean.getTopicType() == 4 && !TextUtils.isEmpty(bean.getVoteId())) {
            ((TextView) holder.getView(R.id.neighbour_content)).setText(StringUtils.newString(bean.getTopicTitle()));
            voteTag.setVisibility(View.VISIBLE);
            voteCount.setVisibility(View.VISIBLE);
            voteCount.setText(String.valueOf(bean.getTopicPollNumber()));
            goPollActivity(voteCount, (bean.getIsPoll()), StringUtils.newString(bean.getVoteId()));
        } else {
            voteTag.setVisibility(View.GONE);
            voteCount.setVisibility(View.GONE);
        }
        // headPic has already been through StringUtils.newString, so the small-image URL is built
        // from an organization logo or a user avatar.
        userImg.setImage(NeighboursImageUtils.getImageSmallUrl(headPic));

        LinearLayout containerll = holder.getView(R.id.image_container);
        NeighboursImageUtils.setImages(containerll, bean.getAnnexs(), false, 15f);

        TextView tvLike = holder.getView(R.id.like_count);
        // The icon follows getIsPraised: red when praised, gray otherwise.
        if (bean.getIsPraised()){
            tvLike.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_red), null, null, null);
        }else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_gray), null, null, null);
        }
        // The position captured here is the one later handed to the host's praise callbacks.
        praise(tvLike, bean, position);

        // A tag tap logs an event and opens the screen that goGroupInfo picks for the post type.
        holder.getView(R.id.neighbour_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> hashMap = MapUtils.getHashMap();
                hashMap.put("postId", bean.getNeighborId());
                hashMap.put("title", bean.getTopicTitle());
                hashMap.put("communityId", PreferenceUtils.getCommunityId());
                LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_praise", hashMap);
                goGroupInfo(bean);
            }
        });
        // The event is logged before the login check, so it is recorded even when the user is sent
        // to log in. Organization posts also require an identity before commenting.
        holder.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> hashMap = MapUtils.getHashMap();
                hashMap.put("postId", bean.getNeighborId());
                hashMap.put("title", bean.getTopicTitle());
                hashMap.put("communityId", PreferenceUtils.getCommunityId());
                LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_comment", hashMap);
                if (RolesUtil.loginInterceptor()) {
                    //机构发布的帖子，增加身份判断
                    if (RolesUtil.isOrgPublish(bean.getSubTopicType())) {
                        if (RolesUtil.hasIdentity(context)) {
                            goCmt(bean);
                        }
                    } else {
                        goCmt(bean);
                    }
                }
            }
        });

    }

    /**
     * Members go straight to the comment screen. Non-members are sent to the permission flow with
     * action 1 and the bean's current index in mDatas, which indexOf gives as -1 if the bean is no
     * longer in the list.
     */
    private void goCmt(NeighbourDetailBean bean){
        if (NeighbourDetailUtils.isGroupMember(bean)) {
            NeighbourDetailUtils.toComment(bean, "", "", bean.getNeighborId());
        } else {
            //非成员
            NeighbourPermissionUtils.canDoIt((Activity) context, bean.getUserStatus(), 1, bean.getGroupId(), mDatas.indexOf(bean));
        }
    }

    /**
     * Routing depends on topicType: 7 opens the work room, 8 the neighbour group, and anything
     * else the topic list. For example, topicType 3 opens TopicListActivity with topicType "3".
     */
    public void goGroupInfo(NeighbourDetailBean bean) {
        switch (bean.getTopicType()) {
            case 7://work room
                goWorkRoomActivity(bean);
                break;

            case 8://neighbour group
                goNeighboursGroup(bean);
                break;

            default:
                goTopicList(bean);
                break;
        }
    }

    /**
     * topicId is filled from the post's neighborId, and subTopicType is passed as an int.
     */
    private void goTopicList(NeighbourDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("topicType", String.valueOf(bean.getTopicType()));
        bundle.putString("topicName", StringUtils.newString(bean.getTopicTag()));
        bundle.putString("topicId", String.valueOf(bean.getNeighborId()));
        bundle.putInt("subTopicType", bean.getSubTopicType());
        ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
    }

    /**
     * The group id and the tag are sent as the club's id and name, with null values turned into
     * strings by StringUtils.newString.
     */
    public void goNeighboursGroup(NeighbourDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("neighborClubId", StringUtils.newString(bean.getGroupId()));
        bundle.putString("neighborClubName", StringUtils.newString(bean.getTopicTag()));
        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
    }

    /**
     * Unlike the other routes, the group id is put into the bundle without StringUtils.newString.
     */
    public void goWorkRoomActivity(NeighbourDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("workRoomId", bean.getGroupId());
        ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity", bundle);
    }

    /**
     * Builds its dialog from mContext rather than the context field. Choosing the message option
     * opens the chat screen with the poster's name and user id.
     */
    public void chooseAlert(final NeighbourDetailBean bean) {
        LastFragmentMessageDialog chooseAVatarPopupWindow = new LastFragmentMessageDialog(mContext);
        chooseAVatarPopupWindow.setOnMessageClickListener(new LastFragmentMessageDialog.OnMessageClickListener() {
            @Override
            public void onMessageClick() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("msgName", bean.getUserName());
                bundle.putSerializable("userId", bean.getUserId());
                ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
            }
        });
        chooseAVatarPopupWindow.show();
    }

    /**
     * Replaces the view's click listener with one that opens the vote screen for voteId, passing
     * isPoll, and ignores fast double taps.
     */
    public void goPollActivity(TextView textView, final int isPoll, final String voteId) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("isPoll", isPoll);
                bundle.putString("VoteId", voteId);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourVoteActivity", bundle);
            }
        });
    }

    /**
     * 点赞
     *
     * @param view
     * @param bean
     * @param position
     */
    private void praise(final TextView view, final NeighbourDetailBean bean, final int position) {
        // Nothing happens when the user is not logged in, or when an organization post is tapped
        // by a user without an identity. Members reach onPraise. Non-members go to the permission
        // flow with action 0 and the position captured at bind time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) return;

                if (RolesUtil.loginInterceptor()) {
                    if (RolesUtil.isOrgPublish(bean.getSubTopicType())) {
                        if (RolesUtil.hasIdentity(context)) {
                            if (NeighbourDetailUtils.isGroupMember(bean)) {
                                onPraise(bean, position);
                            } else {
                                NeighbourPermissionUtils.canDoIt((Activity) context, bean.getUserStatus(), 0, bean.getGroupId(), position);
                            }
                        }
                    } else {
                        if (NeighbourDetailUtils.isGroupMember(bean)) {
                            onPraise(bean, position);
                        } else {
                            NeighbourPermissionUtils.canDoIt((Activity) context, bean.getUserStatus(), 0, bean.getGroupId(), position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Praise or cancel is chosen from getPraiseStatus: 0 means praise and any other value means
     * cancel. This is a different field from getIsPraised, which sets the icon.
     */
    private void onPraise(NeighbourDetailBean bean, int position) {
        String neighborId = bean.getNeighborId();
        int praiseStatus = bean.getPraiseStatus();
        if (neighboursPraiseInterface != null) {
            if (praiseStatus == 0) {
                neighboursPraiseInterface.neighboursPraise(neighborId, position);
            } else {
                neighboursPraiseInterface.neighboursCancelPraise(neighborId, position);
            }
        }
    }

}
