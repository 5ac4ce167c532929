/*
 * Fills the web content part of a neighbour post detail: an optional vote banner and the post body
 * rendered in a bridge web view. The constructor looks up the views in an already inflated layout.
 * setData() then shows or hides the banner based on the bean's vote id and wires a click on it to
 * the vote screen plus an analytics event. It loads the body through the web view template in both
 * cases.
 */
package com.belvabex.neighbours.main.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

//网页详情
public class NeighbourContentWeb {

    private BridgeWebView bridgeWebView;
    private TextView title;
    private RelativeLayout voteGroup;
    private TextView voteStatus;
    private Context context;

    /**
     * The view passed in must already contain the title, web view and vote views that are looked
     * up by id here.
     */
    NeighbourContentWeb(Context context, View view) {
        this.context = context;
        title = view.findViewById(R.id.tv_neighbour_detail_content_title);
        bridgeWebView = view.findViewById(R.id.bwv_neighbour_content_web);
        voteGroup = view.findViewById(R.id.rl_neighbour_detail_vote_group);
        voteStatus = view.findViewById(R.id.tv_activity_detail_status);
    }

    public void setData(final NeighbourDetailBean detailBean) {
        //投票
        if (detailBean.getVoteId().isEmpty()) {
            // Without a vote id, both the banner and the vote title are hidden.
            voteGroup.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        } else {
            voteGroup.setVisibility(View.VISIBLE);
            String vote = context.getString(R.string.neighbours_vote) + detailBean.getTopicTitle();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(vote);
            // Only the first four characters, indices 0 to 3, are coloured red; the rest of the
            // text keeps the default colour.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_red)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableStringBuilder);

            // isEnd 0 gives the voting label on a red banner; any other value gives the
            // check-voting label on gray.
            if (detailBean.getIsEnd() == 0) {
                voteStatus.setText(context.getString(R.string.neighbour_voting));
                voteGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_red));
            } else {
                voteStatus.setText(context.getString(R.string.neighbour_check_voting));
                voteGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
            }
            voteGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The vote screen receives the vote id and isPoll under these keys.
                    bundle.putString("VoteId", detailBean.getVoteId());
                    bundle.putInt("isPoll", detailBean.getIsPoll());
                    ArouterUtils.startActivity("/uama_neighbour/NeighbourVoteActivity", bundle);
                    // The event name follows the same isEnd test as the banner, so clicks on open
                    // and finished votes are recorded under different names.
                    LotuseeAndUmengUtils.onV40MapEvent(context, detailBean.getIsEnd() == 0 ? "neighbor_postdetail_voting_click" : "neighbor_postdetail_voting_results_click"
                            , "title", detailBean.getTopicTitle(), "postId", detailBean.getNeighborId(),
                            "communityId", DataConstants.getCommunityId());
                }
            });
        }
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        // The body is loaded whether or not a vote exists.
        commonWebInfo.setContent(detailBean.getBody());
        //加载网页信息
        WebViewTemplateUtils.loadTemplate(context, bridgeWebView, commonWebInfo);
    }
}
