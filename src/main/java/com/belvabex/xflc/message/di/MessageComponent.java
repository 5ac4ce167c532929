/*
 * Declares the two injection targets. DaggerMessageComponent implements it, and each call fills
 * the target's presenter from MessageModule.
 */
package com.belvabex.xflc.message.di;

import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;

import dagger.Component;

/**
 * 消息组件：为通知列表与评论列表注入 Presenter。
 */
@Component(modules = MessageModule.class)
public interface MessageComponent {
    void inject(NoticeTypeListActivity activity);

    void inject(CommentListFragment fragment);
}
