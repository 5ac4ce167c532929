/*
 * Builds and fills the header shown above the comment list: the title, start and end times,
 * rich-text body in a web view, a row of sign-up avatars with a count, and the comment count or an
 * empty-comments prompt. The constructor inflates the layout, finds every child view and wires two
 * click targets using the activity id it was given. The detail screen calls setData when content
 * arrives and setCommentGroup whenever the comment count changes. The two setters touch separate
 * views, so either can be called first and as often as needed.
 */
package com.belvabex.neighbours.main.active;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

import widget.ListPortraitView;

public class ActivityHeaderHolder {
    private Context context;
    private View view;
    private LinearLayout linearLayout;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView endTime;
    private BridgeWebView bridgeWebView;
    private LinearLayout joinGroup;
    private TextView tvJoinNum;
    private ListPortraitView listPortraitView;
    private TextView tvCommentNum;
    private LinearLayout recommendGroup;
    private UamaImageView myPortrait;
    private LinearLayout defaultComment;

    public ActivityHeaderHolder(final Context context, ViewGroup parent, final String activityId) {
        this.context = context;
        // attachToRoot is false, so the parent only supplies layout parameters and the view is not
        // added to it; the caller places it by adding it as the adapter header.
        view = LayoutInflater.from(context).inflate(R.layout.activity_detail_header_layout, parent, false);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_activity_detail_group);
        tvTitle = (TextView) view.findViewById(R.id.tv_activity_detail_title);
        tvTime = (TextView) view.findViewById(R.id.tv_activity_detail_time);
        endTime = (TextView) view.findViewById(R.id.tv_activity_detail_end_time);
        bridgeWebView = (BridgeWebView) view.findViewById(R.id.bwv_activity_detail);
        joinGroup = (LinearLayout) view.findViewById(R.id.ll_neighbour_detail_prise_group);
        tvJoinNum = (TextView) view.findViewById(R.id.tv_activity_join_number);
        listPortraitView = (ListPortraitView) view.findViewById(R.id.lpv_activity_detail);
        tvCommentNum = (TextView) view.findViewById(R.id.tv_neighbour_detail_comment_num);
        recommendGroup = (LinearLayout) view.findViewById(R.id.ll_activity_activity_recommend_group);
        myPortrait = (UamaImageView) view.findViewById(R.id.uiv_activity_detail_portrait);
        defaultComment = (LinearLayout) view.findViewById(R.id.ll_activity_default_comment);
        joinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no activity id the tap does nothing, since the joined-members screen needs
                // it.
                if (TextUtils.isEmpty(activityId)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(ActivityDetailActivity.ActivityId, activityId);
                ArouterUtils.startActivity("/uama_neighbour/ActivityJoinedActivity", bundle);
                // The event reads the title from the text view, which is still empty if setData
                // has not run yet.
                LotuseeAndUmengUtils.onV40MapEvent(context, "activity_detail_member_click", "title", tvTitle.getText().toString(), "activityId", activityId);
            }
        });

        defaultComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the members tap, this one does no empty-id check, and it omits ToUserName
                // and MessageId, so the comment screen opens for a top-level comment.
                Bundle bundle = new Bundle();
                bundle.putString("NeighbourId", activityId);
                bundle.putInt("CommentType", 2);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setData(ActivityBean data) {
        // A null bean leaves whatever the header already shows.
        if (data == null)
            return;
        tvTitle.setText(data.getActivityName());
        tvTime.setText(data.getInTimeTag());
        endTime.setText(data.getEndTimeTag());

        CommonWebInfo webInfo = new CommonWebInfo();
        webInfo.setContent(data.getContent());
        // The body is passed to the web view inside a CommonWebInfo and rendered through the
        // shared template, not set as plain text.
        WebViewTemplateUtils.loadTemplate(context, bridgeWebView, webInfo);

        // Zero or negative applicants hide the whole sign-up row; for example 12 fills the hint
        // with "12" and shows the avatars.
        if (data.getApplyPersons() > 0) {
            tvJoinNum.setText(String.format(context.getString(R.string.neighbour_detail_join_hint),
                    String.valueOf(data.getApplyPersons())));
            joinGroup.setVisibility(View.VISIBLE);
            listPortraitView.setPortraitStringList(data.getHeadPictures());
        } else {
            joinGroup.setVisibility(View.GONE);
        }
    }

    public void setCommentGroup(int commentNumber) {
        // If the layout lacks any of these views the call does nothing, instead of throwing.
        if (recommendGroup == null || tvCommentNum == null || myPortrait == null)
            return;
        // With comments, the prompt is hidden and the count goes into the hint; with zero or a
        // negative count, the prompt shows the current user's own portrait and the no-comments
        // text.
        if (commentNumber > 0) {
            recommendGroup.setVisibility(View.GONE);
            tvCommentNum.setText(String.format(context.getString(R.string.neighbour_detail_comment_hint),
                    String.valueOf(commentNumber)));
        } else {
            recommendGroup.setVisibility(View.VISIBLE);
            myPortrait.setImage(DataConstants.getCurrentUser().getHeadPicName());
            tvCommentNum.setText(context.getString(R.string.neighbour_detail_no_comment));
        }
    }
}
