/*
 * Binds each store comment into ols_about_comment_item through the common recycler holder:
 * picture, name, time, stars, text and reply. The text and the reply are each hidden when empty.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.view.StarsLayout;

import java.util.List;

/**
 * A store's comments: who wrote it, when, the stars given, the text and the store's reply.
 */
public class OnlineShoppingCommentAdapter extends RecycleCommonAdapter<OnlineShoppingCommentBean> {

    public OnlineShoppingCommentAdapter(Context context, List<OnlineShoppingCommentBean> datas) {
        super(context, datas, R.layout.ols_about_comment_item);
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, OnlineShoppingCommentBean item, int position) {
        holder.setSimpleDraweeView(R.id.user_head, item.getUserHeadImg());
        holder.setText(R.id.user_name, item.getUserName());
        holder.setText(R.id.comment_time, item.getCreateTime());
        StarsLayout starsLayout = holder.getView(R.id.stars_layout);
        // Stays 0 when the score can't be parsed.
        int stars = 0;
        try {
            // The score is parsed as a float and truncated toward zero, so "4.5" gives 4 stars and
            // "3" gives 3.
            stars = (int) Float.parseFloat(item.getScore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        starsLayout.setBlingStar(stars);
        // Empty or null content hides the text view, and its text is still set on the next line.
        holder.setViewVisible(R.id.comment_content, !TextUtils.isEmpty(item.getContent()));
        holder.setText(R.id.comment_content, item.getContent());
        // The reply view is hidden when the reply is empty or null.
        holder.setViewVisible(R.id.reply_content, !TextUtils.isEmpty(item.getReplyContent()));
        // The reply is written only when present, wrapped in the business_shop_reply string; a
        // hidden view may keep an older reply text.
        if (!TextUtils.isEmpty(item.getReplyContent())) {
            holder.setText(R.id.reply_content, mContext.getString(R.string.business_shop_reply, item.getReplyContent()));
        }
    }
}
