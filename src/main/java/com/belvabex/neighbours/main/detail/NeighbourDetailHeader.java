/*
 * Builds and fills the header that sits above a neighbour post's comment list: author, time, body,
 * praise portraits and comment count. The constructor inflates the layout, finds the child views
 * and installs three click handlers. Two of those handlers read detailBean, which stays null until
 * setHeadData runs, so until then those clicks do nothing. setHeadData chooses organisation or
 * user identity, inserts a native or a web body view, sets the praise area and then calls
 * setCommentGroup. priseSuccess and cancelPriseSuccess redraw only the praise area after a like is
 * added or removed.
 */
package com.belvabex.neighbours.main.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionUtils;

import widget.ListPortraitView;

public class NeighbourDetailHeader {
    private Context context;
    private View view;

    /**
     * Package-private view references, all filled in the constructor from the inflated layout.
     */
    LinearLayout neighbourDetailHeaderGroup;
    UamaImageView uimNeighbourPortrait;
    TextView tvNeighbourDetailName;
    TextView tvTvNeighbourDetailTime;
    RelativeLayout neighbourDetailContent;
    TextView tvNeighbour;
    ListPortraitView lpvNeighbourDetail;
    LinearLayout llNeighbourDetailPriseGroup;
    TextView tvNeighbourDetailCommentNum;
    LinearLayout defaultComment;
    UamaImageView myPortrait;

    /**
     * Null until setHeadData; the click handlers test it before use.
     */
    private NeighbourDetailBean detailBean;

    /**
     * id is captured by the praise and comment handlers; an empty id turns the praise-list click
     * into a no-op.
     */
    public NeighbourDetailHeader(Context context, ViewGroup parent,final String id) {
        this.context = context;
        // attachToRoot is false, so parent supplies only layout params and the caller must add
        // getView() itself.
        view = LayoutInflater.from(context).inflate(R.layout.neighbour_detail_header, parent,false);

        neighbourDetailHeaderGroup = view.findViewById(R.id.ll_neighbour_detail_header);
        // Forces the header group to the width reported by AppUtils while its height wraps its
        // content.
        LayoutUtils.setLinearLayoutWH(neighbourDetailHeaderGroup, AppUtils.getInstance().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        uimNeighbourPortrait = view.findViewById(R.id.uim_neighbour_portrait);
        tvNeighbourDetailName = view.findViewById(R.id.tv_neighbour_detail_name);
        tvTvNeighbourDetailTime = view.findViewById(R.id.tv_tv_neighbour_detail_time);
        neighbourDetailContent = view.findViewById(R.id.neighbour_detail_content);
        tvNeighbour = view.findViewById(R.id.tv_neighbour);
        lpvNeighbourDetail = view.findViewById(R.id.lpv_neighbour_detail);
        llNeighbourDetailPriseGroup = view.findViewById(R.id.ll_neighbour_detail_prise_group);
        tvNeighbourDetailCommentNum = view.findViewById(R.id.tv_neighbour_detail_comment_num);
        defaultComment = view.findViewById(R.id.ll_neighbour_detail_recommend_group);
        myPortrait = view.findViewById(R.id.uiv_neighbour_detail_portrait);

        uimNeighbourPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null) return;
                // Posts published by an organisation open no message screen from the author
                // portrait.
                if (RolesUtil.isOrgPublish(detailBean.getSubTopicType())) {
                    return;
                }
                UserInfo info = new UserInfo();
                info.setUserId(detailBean.getUserId());
                info.setNickname(detailBean.getUserName());
                NeighbourDetailUtils.toMessage(context, info, detailBean.getIsOwn());
            }
        });

        llNeighbourDetailPriseGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(id)) return;
                Bundle bundle = new Bundle();
                bundle.putString(NeighbourJoinActivity.NeighbourID, id);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourJoinActivity", bundle);
            }
        });

        defaultComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null) return;
                // Nothing happens unless the login check passes.
                if (RolesUtil.loginInterceptor()) {
                    // Organisation posts also require hasIdentity before the member check. Other
                    // posts go straight to it: a group member opens the comment screen with empty
                    // reply fields, and anyone else goes to canDoIt with the post's user status
                    // and group id.
                    if (RolesUtil.isOrgPublish(detailBean.getSubTopicType())) {
                        if (RolesUtil.hasIdentity(context)) {
                            if (NeighbourDetailUtils.isGroupMember(detailBean)) {
                                NeighbourDetailUtils.toComment(detailBean, "", "", id);
                            } else {
                                NeighbourPermissionUtils.canDoIt((Activity) context, detailBean.getUserStatus(), 1, detailBean.getGroupId());
                            }
                        }
                    } else if (NeighbourDetailUtils.isGroupMember(detailBean)) {
                        NeighbourDetailUtils.toComment(detailBean, "", "", id);
                    } else {
                        NeighbourPermissionUtils.canDoIt((Activity) context, detailBean.getUserStatus(), 1, detailBean.getGroupId());
                    }

                }
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setHeadData(NeighbourDetailBean bean) {
        boolean isOrgPublish = RolesUtil.isOrgPublish(bean.getSubTopicType());
        // For organisation posts the header shows the organisation name and logo; for other posts
        // it shows the user's name and head picture.
        String name = isOrgPublish ? StringUtils.newString(bean.getOrgName()) : StringUtils.newString(bean.getUserName());
        String headUrl = isOrgPublish ? StringUtils.newString(bean.getOrgLogo()) : StringUtils.newString(bean.getHeadPicName());
        // Stored before the views change, so the click handlers see the newest bean.
        this.detailBean = bean;

        uimNeighbourPortrait.setPlaceHolder(isOrgPublish ? R.drawable.defaultavatar_organization_icon : R.mipmap.default_portrait);
        uimNeighbourPortrait.setImage(ImageUtils.getImageSmallUrl(headUrl));
        tvNeighbourDetailName.setText(name);
        tvTvNeighbourDetailTime.setText(bean.getInTimeTag());
        // The native body is used only when isFromApp is 1 and voteId is empty. For example,
        // isFromApp 1 with a non-empty voteId takes the web branch.
        if (bean.getIsFromApp() == 1 && bean.getVoteId().isEmpty()) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.neighbour_detail_content_native_layout, neighbourDetailContent,false);
            new NeighbourContentNative(context,contentView).setData(bean);
            // Old content is removed first, so calling setHeadData again replaces the body instead
            // of stacking a second one.
            neighbourDetailContent.removeAllViews();
            neighbourDetailContent.addView(contentView);
        } else {
            View contentView = LayoutInflater.from(context).inflate(R.layout.neighbour_detail_content_webview_layout, neighbourDetailContent,false);
            new NeighbourContentWeb(context,contentView).setData(bean);
            neighbourDetailContent.removeAllViews();
            neighbourDetailContent.addView(contentView);
        }

        // Visibility depends on the portrait list, while the text shows topicPraiseNumber. Three
        // portraits with a count of 12 therefore display 12.
        if (bean.getPraiseAnnexs().size() > 0) {
            tvNeighbour.setText(String.format(context.getString(R.string.neighbour_detail_prised_hint), String.valueOf(bean.getTopicPraiseNumber())));
            llNeighbourDetailPriseGroup.setVisibility(View.VISIBLE);
            lpvNeighbourDetail.setPortraitList(bean.getPraiseAnnexs());
        } else {
            llNeighbourDetailPriseGroup.setVisibility(View.GONE);
        }
        setCommentGroup(bean);
    }

    /**
     * A count above zero hides the default comment prompt and shows the count. Zero shows the
     * prompt with the current user's portrait and the no-comment text.
     */
    public void setCommentGroup(NeighbourDetailBean bean) {
        if (bean.getTopicCommentNumber() > 0) {
            defaultComment.setVisibility(View.GONE);
            tvNeighbourDetailCommentNum.setText(String.format(context.getString(R.string.neighbour_detail_comment_hint), String.valueOf(bean.getTopicCommentNumber())));
        } else {
            defaultComment.setVisibility(View.VISIBLE);
            myPortrait.setImage(ImageUtils.getImageSmallUrl(DataConstants.getCurrentUser().getHeadPicName()));
            tvNeighbourDetailCommentNum.setText(context.getString(R.string.neighbour_detail_no_comment));
        }

    }


    /**
     * Shows the praise group without checking the list, because a successful praise leaves at
     * least the current praise.
     */
    public void priseSuccess(NeighbourDetailBean bean) {
        tvNeighbour.setText(String.format(context.getString(R.string.neighbour_detail_prised_hint), String.valueOf(bean.getTopicPraiseNumber())));
        llNeighbourDetailPriseGroup.setVisibility(View.VISIBLE);
        lpvNeighbourDetail.setPortraitList(bean.getPraiseAnnexs());
    }

    /**
     * Hides the whole praise group once the last praise is gone; otherwise it redraws portraits
     * and count.
     */
    public void cancelPriseSuccess(NeighbourDetailBean bean) {
        if (bean.getPraiseAnnexs().size() <= 0) {
            llNeighbourDetailPriseGroup.setVisibility(View.GONE);
        } else {
            llNeighbourDetailPriseGroup.setVisibility(View.VISIBLE);
            lpvNeighbourDetail.setPortraitList(bean.getPraiseAnnexs());
            tvNeighbour.setText(String.format(context.getString(R.string.neighbour_detail_prised_hint), String.valueOf(bean.getTopicPraiseNumber())));
        }
    }

}
