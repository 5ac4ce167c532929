/*
 * Renders the neighbour posts inside a topic, choosing an organisation or a user as the author
 * from subTopicType. A row tap opens the post detail, and a tap on the vote count opens the vote
 * screen. Praise and comment taps pass a login check, then an identity check for organisation
 * posts, then a group-membership check. Members praise through the registered
 * NeighboursPraiseInterface or open the comment screen. Non-members go to
 * NeighbourPermissionUtils.canDoIt with action code 0 for praise or 1 for comment. The position
 * field carries the clicked row index into goCmt.
 */
package com.belvabex.neighbours.main.topic.adapter;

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
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.HashMap;
import java.util.List;

public class NeighboursTopicListAdapter extends RecycleCommonAdapter<NeighbourDetailBean> {

    /**
     * The same context is cast to Activity in goCmt and praise, so this adapter must be built with
     * an Activity.
     */
    private Context context;
    /**
     * Overwritten on every convert and again when a row's comment count is clicked, so goCmt
     * passes the clicked row's position on.
     */
    private int position;
    /**
     * If this stays null, a praise tap by a group member passes every check and then does nothing.
     */
    private NeighboursPraiseInterface neighboursPraiseInterface;

    public NeighboursTopicListAdapter(Context context, List<NeighbourDetailBean> datas) {
        super(context, datas, R.layout.neighbours_last_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final NeighbourDetailBean bean, final int position) {
        // This overwrite happens on every bind, so until a comment tap sets the field again it
        // holds the last bound row, not the tapped one.
        this.position = position;
        // One flag picks both the name and the avatar: getOrgName with getOrgLogo, or getUserName
        // with getHeadPicName.
        boolean isOrg = RolesUtil.isOrgPublish(bean.getSubTopicType());
        String name = isOrg ? bean.getOrgName() : bean.getUserName();
        name = StringUtils.newString(name);
        String topicIcon = isOrg ? bean.getOrgLogo() : bean.getHeadPicName();
        topicIcon = StringUtils.newString(topicIcon);

        // The praise and comment counts become text by concatenation with "". neighbour_content
        // gets the post content here and is replaced with the title further down for vote posts.
        holder.setText(R.id.user_name, name)
                .setViewVisible(R.id.neighbour_top, bean.isTop())
                .setText(R.id.publish_time, StringUtils.newString(bean.getInTimeTag()))
                .setText(R.id.neighbour_content, StringUtils.newString(bean.getTopicContent()))
                .setText(R.id.like_count, "" + bean.getTopicPraiseNumber())
                .setText(R.id.comment_count, "" + bean.getTopicCommentNumber())
                .setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", bean.getNeighborId());
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    }
                });
        // neighbour_name is hidden on every row this adapter binds.
        holder.getView(R.id.neighbour_name).setVisibility(View.GONE);
        UamaImageView userHead = (UamaImageView) holder.getView(R.id.user_img);
        // Both branches set a placeholder before setImage, so a recycled view never keeps the
        // previous row's placeholder.
        if (isOrg) {
            userHead.setPlaceHolder(R.drawable.defaultavatar_organization_icon);
        } else {
            userHead.setPlaceHolder(R.mipmap.default_portrait);
        }
        userHead.setImage(NeighboursImageUtils.getImageSmallUrl(topicIcon));
        LinearLayout layout = (LinearLayout) holder.getView(R.id.image_container);
        NeighboursImageUtils.setImages(layout, bean.getAnnexs(), false, 15f);
        TextView praiseCount = (TextView) holder.getView(R.id.like_count);
        // Both branches set the left drawable, so a recycled row always shows the red or gray icon
        // that matches its own getIsPraised.
        if (bean.getIsPraised()) {
            praiseCount
                    .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_red), null, null, null);
        } else {
            praiseCount
                    .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.neighbours_like_icon_gray), null, null, null);
        }
        // The praise listener is rebuilt on every bind with this row's bean and position.
        praise(praiseCount, bean, position);
        //投票
        TextView voteTag = (TextView) holder.getView(R.id.neighbour_vote_tag);
        TextView voteCount = (TextView) holder.getView(R.id.vote_count);
        // Both conditions must hold: a post with topicType 4 but an empty voteId takes the else
        // branch, hides the vote views and keeps the content text.
        if (bean.getTopicType() == 4 && !TextUtils.isEmpty(bean.getVoteId())) {
            TextView topicTitle = (TextView) holder.getView(R.id.neighbour_content);
            topicTitle.setText(StringUtils.newString(bean.getTopicTitle()));
            voteTag.setVisibility(View.VISIBLE);
            voteCount.setVisibility(View.VISIBLE);
            voteCount.setText(String.valueOf(bean.getTopicPollNumber()));
            goPollActivity(voteCount, bean.getIsPoll(), StringUtils.newString(bean.getVoteId()));
        } else {
            voteTag.setVisibility(View.GONE);
            voteCount.setVisibility(View.GONE);
        }

        holder.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tool.isFastDoubleClick drops a repeated tap before any event is sent or
                // navigation starts.
                if (Tool.isFastDoubleClick()) return;
                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("postId", bean.getNeighborId());
                map.put("title", bean.getTopicTitle());
                map.put("communityId", PreferenceUtils.getCommunityId());
                LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_comment", map);
                NeighboursTopicListAdapter.this.position = position;
                // If the login check fails, nothing further runs. Organisation posts also need
                // hasIdentity before goCmt. User posts go to goCmt directly.
                if (RolesUtil.loginInterceptor()) {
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
     * Members open the comment screen at once, with two empty strings and the post id. Others go
     * to canDoIt with action code 1 and the position stored by the comment click.
     */
    private void goCmt(NeighbourDetailBean bean) {
        if (NeighbourDetailUtils.isGroupMember(bean)) {
            NeighbourDetailUtils.toComment(bean, "", "", bean.getNeighborId());
        } else {
            NeighbourPermissionUtils
                    .canDoIt((Activity) context, bean.getUserStatus(), 1, bean.getGroupId(), position);
        }
    }

    /**
     * Only the vote branch of convert calls this. It sends isPoll under "isPoll" and the vote id
     * under "VoteId", with a capital V.
     */
    public void goPollActivity(TextView voteCount, final int isPoll, final String voteId) {
        voteCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) return;
                Bundle bundle = new Bundle();
                bundle.putInt("isPoll", isPoll);
                bundle.putString("VoteId", voteId);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourVoteActivity", bundle);
            }
        });
    }

    /**
     * Uses the same login and identity gates as the comment click, but checks membership inline.
     * Non-members reach canDoIt with action code 0 and this row's own position, not the shared
     * field.
     */
    private void praise(TextView praiseCount, final NeighbourDetailBean bean, final int position) {
        praiseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) return;
                if (RolesUtil.loginInterceptor()) {
                    if (RolesUtil.isOrgPublish(bean.getSubTopicType())) {
                        if (RolesUtil.hasIdentity(context)) {
                            if (NeighbourDetailUtils.isGroupMember(bean)) {
                                onPraise(bean, position);
                            } else {
                                NeighbourPermissionUtils
                                        .canDoIt((Activity) context, bean.getUserStatus(), 0, bean.getGroupId(), position);
                            }
                        }
                    } else {
                        if (NeighbourDetailUtils.isGroupMember(bean)) {
                            onPraise(bean, position);
                        } else {
                            NeighbourPermissionUtils
                                    .canDoIt((Activity) context, bean.getUserStatus(), 0, bean.getGroupId(), position);
                        }
                    }
                }

            }
        });
    }

    /**
     * A praiseStatus of 0 sends a praise request, and any other value sends a cancel; for example,
     * a status of 1 cancels. The icon colour comes from getIsPraised, while this toggle reads
     * getPraiseStatus.
     */
    private void onPraise(NeighbourDetailBean bean, int position) {
        String topicId = bean.getNeighborId(); //邻里着的id
        int isPraised = bean.getPraiseStatus();
        if (neighboursPraiseInterface != null) {
            if (isPraised == 0) {
                neighboursPraiseInterface.neighboursPraise(topicId, position);
            } else {
                neighboursPraiseInterface.neighboursCancelPraise(topicId, position);
            }
        }
    }

    public NeighboursPraiseInterface getNeighboursPraiseInterface() {
        return neighboursPraiseInterface;
    }

    /**
     * This must be set before members tap praise, or onPraise skips both calls.
     */
    public void setNeighboursPraiseInterface(NeighboursPraiseInterface neighboursPraiseInterface) {
        this.neighboursPraiseInterface = neighboursPraiseInterface;
    }
}
