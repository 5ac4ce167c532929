/*
 * Binds each feedback history record to a list row. The header is a format string filled with the
 * app's nickname and tinted gray from its third character on, followed by the submission date and
 * text. The reply section is filled and shown only when the record has a non-empty reply;
 * otherwise it is hidden.
 */
package com.belvabex.setting.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.setting.R;
import com.belvabex.setting.bean.FeedbackInfo;

import java.util.List;

/**
 * 描述:意见反馈历史记录列表适配器
 */

public class MineSettingFeedbackAdapter extends BaseQuickAdapter<FeedbackInfo> {
    private Context mContext;
    public MineSettingFeedbackAdapter(Context context, List<FeedbackInfo> data) {
        super(R.layout.setting_feedback_item, data);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, FeedbackInfo item) {
        String brabeRel = mContext.getString(R.string.app_nick_name);
        // The header does not depend on the item, so every row shows the same tinted label.
        helper.setText(R.id.tv_braberel, setTextInfo(String.format(mContext.getString(R.string.mine_setting_feedback_history_braberel), brabeRel)))
                .setText(R.id.tv_feedback_date, item.getIntime())
                .setText(R.id.tv_feedback_content, item.getSuggestion());
        // Rows are recycled, so visibility is set in both branches; without the else branch a
        // reused row could keep an earlier record's reply.
        if (!TextUtils.isEmpty(item.getReply())) {
            helper.setText(R.id.tv_reply_content, item.getReply())
                    .setText(R.id.tv_reply_date, item.getReplyTime())
                    .setVisible(R.id.replay_layout, true);
        } else {
            helper.setVisible(R.id.replay_layout, false);
        }
    }

    /**
     * Colors from index 2 to the end and leaves the first two characters in the default color, so
     * a 10-character string gets characters 2 to 9 in gray; the string needs at least two
     * characters or setSpan rejects the range.
     */
    private SpannableString setTextInfo(String info) {
        int color = mContext.getResources().getColor(R.color.common_color_font_gray);
        SpannableString s = new SpannableString(info);
        s.setSpan(new ForegroundColorSpan(color), 2, s.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
