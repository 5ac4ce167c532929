/*
 * Binds a list of neighbourhood posts into a RecyclerView using two row layouts: rows whose bean
 * is flagged as coming from an activity get the activity card, and all others get the post card.
 * The view type is picked per position from the same flag that onBindViewHolder reads again, so
 * each holder is filled with views that exist in its inflated layout. Taps on a row, topic tag,
 * comment count or vote count each navigate by route path with Bundle extras, and several also log
 * an analytics event. Like taps are not handled here; they go, with the post id and bind-time
 * position, to a praise callback the host registers through setNeighboursPraiseInterface.
 */
package com.belvabex.neighbours.main.last;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the list reference it was given, so getItemCount and every bind read the caller's list
 * directly, and the caller must notify the adapter after changing it.
 */
public class NewNeighboursLastAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<NeighbourDetailBean> mDatas;
    /**
     * Pixel height for activity cover images, fixed once in the constructor and applied truncated
     * to int on every activity bind.
     */
    private float ivHeight;
    /**
     * Optional; while null, like taps on post rows do nothing.
     */
    private NeighboursPraiseInterface neighboursPraiseInterface;
    /**
     * These values must stay equal to the literals 0 and 1 returned by getItemViewType, which does
     * not reference these constants.
     */
    private final static int ITEM_VIEW_TYPE_ACTIVITY = 0;
    private final static int ITEM_VIEW_TYPE_NEIGHBOUR = 1;

    public NewNeighboursLastAdapter(Context context, List<NeighbourDetailBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        // Derived once from the constants 200 and 345 and the app-reported screen width minus 30dp
        // converted to pixels, so a later width change is not picked up by an existing adapter.
        ivHeight = LayoutUtils.getCompressHeight(200f, 345f, AppUtils.getInstance().getWidth() -ConvertUtils.dip2px(context,30f));
    }

    /**
     * Each like click reads this field when it fires, so rows that are already bound also pick up
     * a callback set later.
     */
    public void setNeighboursPraiseInterface(NeighboursPraiseInterface neighboursPraiseInterface) {
        this.neighboursPraiseInterface = neighboursPraiseInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts use the same holder class; only the inflated layout and the stored viewType
        // differ.
        if (viewType == ITEM_VIEW_TYPE_ACTIVITY) {
            return new RecycleCommonViewHolder(LayoutInflater.from(context).inflate(R.layout.neighbours_activity_item, parent, false), viewType);
        }
        return new RecycleCommonViewHolder(LayoutInflater.from(context).inflate(R.layout.neighbours_last_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is also captured for the praise callback, so the callback gets the position
        // at bind time, not at click time.
        final NeighbourDetailBean bean = mDatas.get(position);
        RecycleCommonViewHolder commonHolder = (RecycleCommonViewHolder) holder;
        int viewType = getItemViewType(position);
        if (viewType == ITEM_VIEW_TYPE_ACTIVITY) {
            // Forces full width and the precomputed height before the image loads, so every
            // activity card keeps the same shape whatever the image size.
            LayoutUtils.setLinearLayoutWH(commonHolder.getView(R.id.uiv_activity_item), ViewGroup.LayoutParams.MATCH_PARENT, (int) ivHeight);
            commonHolder.setUamaImage(R.id.user_img, bean.getHeadPicName())
                    .setText(R.id.user_name,bean.getUserName())
                    .setText(R.id.neighbour_activity_end_tag,bean.endTimeStr)
                    .setText(R.id.publish_time,bean.getInTimeTag())
                    .setText(R.id.neighbour_activity_content, StringUtils.newString(bean.getActivityName()))
                    .setText(R.id.neighbour_time,String.format(context.getString(R.string.neighbours_activity_start_time), bean.getStartDate()))
                    .setText(R.id.neighbour_address,String.format(context.getString(R.string.neighbours_activity_place), bean.getActivityAddress()))
                    .setText(R.id.neighbour_money,String.format(context.getString(R.string.neighbours_activity_fee), "\u00a5", bean.getJoinMoney()))
                    .setViewVisible(R.id.neighbour_content, false)
                    .setViewVisible(R.id.neighbour_activity_content,true)
                    .setViewVisible(R.id.neighbour_time,true)
                    .setViewVisible(R.id.neighbour_address, true)
                    .setViewVisible(R.id.neighbour_money, bean.getJoinType() == 1)
                    .setUamaImage(R.id.uiv_activity_item, ImageUtils.getImageSmallUrl(bean.getTopicCoverimg(),690,400))
                    .setViewVisible(R.id.uiv_activity_item,!TextUtils.isEmpty(bean.getTopicCoverimg()))
                    .setText(R.id.tv_join,bean.getApplyUserCount())
                    .setText(R.id.comment_count, String.valueOf(bean.getTopicCommentNumber()))
                    .setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("ActivityId", bean.getNeighborId());
                            bundle.putString("URL", H5UrlConstant.ActivityDetail);
                            ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                        }
                    });
        } else {
            // Organisation posts show the organisation name and logo with an organisation
            // placeholder, and other posts show the user's name and head picture with a portrait
            // placeholder.
            boolean isOrgPublish = RolesUtil.isOrgPublish(bean.getSubTopicType());
            String name = StringUtils.newString(isOrgPublish ?  bean.getOrgName() : bean.getUserName());
            String url = StringUtils.newString(isOrgPublish ?  bean.getOrgLogo() : bean.getHeadPicName());
            commonHolder.setText(R.id.user_name,name)
                    .setText(R.id.publish_time, StringUtils.newString(bean.getInTimeTag()))
                    .setText(R.id.neighbour_name, StringUtils.newString(bean.getTopicTag()))
                    .setText(R.id.neighbour_content, StringUtils.newString(bean.getTopicContent()))
                    .setText(R.id.like_count,bean.getTopicPraiseNumber()+"")
                    .setText(R.id.comment_count,bean.getTopicCommentNumber()+"")
                    .setViewVisible(R.id.view_bottom, true)
                    .setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            if (bean.getIsFromActivity() == 1) {  //判断是否是活动
                                Bundle bundle = new Bundle();
                                bundle.putString("ActivityId", bean.getNeighborId());
                                bundle.putString("URL", H5UrlConstant.ActivityDetail);
                                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("ID", bean.getNeighborId());
                                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                            }
                            // The detail-enter event is logged after navigation on every row tap,
                            // with post id, title and current community id.
                            HashMap<String, String> hashMap = MapUtils.getHashMap();
                            hashMap.put("postId", bean.getNeighborId());
                            hashMap.put("title", bean.getTopicTitle());
                            hashMap.put("communityId", PreferenceUtils.getCommunityId());
                            LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_list_postdetail_enter", hashMap);
                        }
                    });
            TextView tvTag = (TextView) commonHolder.getView(R.id.neighbour_vote_tag);
            TextView tvVoteCount = (TextView) commonHolder.getView(R.id.vote_count);
            UamaImageView ivHeader = (UamaImageView) commonHolder.getView(R.id.user_img);
            ivHeader.setImage(NeighboursImageUtils.getImageSmallUrl(url));
            ivHeader.setPlaceHolder(isOrgPublish ? R.drawable.defaultavatar_organization_icon : R.mipmap.default_portrait);
            // A vote post needs both topic type 4 and a non-empty vote id. The content line then
            // shows the title in place of the content set above, and the vote count is shown and
            // made clickable. Otherwise both vote views are hidden, so a recycled holder does not
            // keep the visible state of an earlier vote row.
            if (bean.getTopicType() == 4 && !TextUtils.isEmpty(bean.getVoteId())) {
                TextView tvTopicTitle = (TextView) commonHolder.getView(R.id.neighbour_content);
                tvTopicTitle.setText(StringUtils.newString(bean.getTopicTitle()));
                tvTag.setVisibility(View.VISIBLE);
                tvVoteCount.setVisibility(View.VISIBLE);
                tvVoteCount.setText(String.valueOf(bean.getTopicPollNumber()));
                goPollActivity(tvVoteCount, bean.getIsPoll(), StringUtils.newString(bean.getVoteId()));
            } else {
                tvTag.setVisibility(View.GONE);
                tvVoteCount.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = (LinearLayout) commonHolder.getView(R.id.image_container);
            // Rows tied to an activity or a vote show at most one image, the cover thumbnail, and
            // pass an empty list when there is no cover; plain posts pass all their attachments.
            if (bean.getIsFromActivity() == 1 || !TextUtils.isEmpty(bean.getVoteId())) {
                List<String> annexs = new ArrayList<>();
                if (!TextUtils.isEmpty(bean.getTopicCoverimg())) { //正常的图片，是个地址
                    annexs.add(ImageUtils.getImageSmallUrl(bean.getTopicCoverimg(), 690, 400));
                }
                NeighboursImageUtils.setImages(linearLayout, annexs, false,15f);
            } else {
                NeighboursImageUtils.setImages(linearLayout, bean.getAnnexs(), false,15f);
            }
            TextView tvPraiseNumber = (TextView) commonHolder.getView(R.id.like_count);
            // The red or gray icon is chosen from getIsPraised on every bind, so a recycled view
            // never keeps the previous row's icon.
            if(bean.getIsPraised())
                tvPraiseNumber.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.neighbours_like_icon_red),null,null,null);
            else
                tvPraiseNumber.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.neighbours_like_icon_gray),null,null,null);
            praise(tvPraiseNumber,bean,position);

            // Tapping the topic tag opens the list the post belongs to. For topic type 8 the tap
            // does nothing, including no logging.
            commonHolder.getView(R.id.neighbour_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getIsFromActivity() != 1 && bean.getTopicType() != 8) {
                        //非活动跳转到发帖列表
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
                }
            });
            // A comment tap logs an event, then opens the comment flow with the bean, two empty
            // strings and the post id.
            commonHolder.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Tool.isFastDoubleClick()) {
                        return;
                    }
                    HashMap<String,String> hashMap = MapUtils.getHashMap();
                    hashMap.put("postId",bean.getNeighborId());
                    hashMap.put("title",bean.getTopicTitle());
                    hashMap.put("communityId",PreferenceUtils.getCommunityId());
                    LotuseeAndUmengUtils.onV40MapEvent(context,"neighbor_list_comment",hashMap);
                    NeighbourDetailUtils.toComment(bean, "", "", bean.getNeighborId());
                }
            });
            commonHolder.setViewVisible(R.id.lv_prise_group, bean.getIsFromActivity() != 1);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A bean whose isFromActivity is 1 gets layout 0 (activity); any other value, for example
        // 0, gets layout 1 (post).
        return isActivity(position) ? 0:1;
    }

    private boolean isActivity(int position) {
        NeighbourDetailBean bean = mDatas.get(position);
        return  bean.getIsFromActivity() == 1;
    }

    /**
     * A non-empty vote id overrides the topic type and opens the vote list with no extras.
     * Otherwise type 7 opens a work room by group id, type 8 opens a neighbour circle by group id
     * and tag, and every other type opens a topic list filtered by type and tag.
     */
    private void goGroupInfo(NeighbourDetailBean bean) {
        if (!TextUtils.isEmpty(bean.getVoteId())) {
            ArouterUtils.startActivity("/uama_main/VoteListActivity");
            return;
        }
        switch (bean.getTopicType()) {
            case 7:
                goWorkRoomActivity(bean);
                break;
            case 8:
                goNeighboursGroup(bean);
                break;
            default:
                goTopicList(bean);
                break;
        }
    }

    //邻里热点列表
    private void goTopicList(NeighbourDetailBean bean) {
        Bundle bundle = new Bundle();
        // The topic type is sent as a string extra, so type 3 becomes "3".
        bundle.putString("topicType", String.valueOf(bean.getTopicType()));
        bundle.putString("topicName", StringUtils.newString(bean.getTopicTag()));
        ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
    }

    //邻里圈
    private void goNeighboursGroup(NeighbourDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("neighborClubId", StringUtils.newString(bean.getGroupId()));
        bundle.putString("neighborClubName", StringUtils.newString(bean.getTopicTag()));
        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
    }

    //工作室
    private void goWorkRoomActivity(NeighbourDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("workRoomId", bean.getGroupId());
        ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity", bundle);
    }

    //进入问卷调查
    private void goPollActivity(TextView tv, final int isPoll,final String voteId) {
        // isPoll and voteId are captured per bind, so rebinding a recycled holder replaces the
        // listener with the new row's values.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Tool.isFastDoubleClick()) {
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
     * The praise status is read once at bind: status 0 sends a praise request and any other value,
     * for example 1, sends a cancel. The host must update the bean and rebind the row, or a second
     * tap repeats the same request.
     */
    private void praise(TextView tvPraiseNumber, final NeighbourDetailBean bean, final int position) {
        final String neighboursId = bean.getNeighborId();
        final int praiseStatus = bean.getPraiseStatus();
        tvPraiseNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Tool.isFastDoubleClick()) {
                    return;
                }
                // With no callback registered, the tap is swallowed after the double-click check.
                if(neighboursPraiseInterface != null){
                    if (praiseStatus == 0) {
                        neighboursPraiseInterface.neighboursPraise(neighboursId, position);
                    } else {
                        neighboursPraiseInterface.neighboursCancelPraise(neighboursId, position);
                    }
                }
            }
        });
    }
}
