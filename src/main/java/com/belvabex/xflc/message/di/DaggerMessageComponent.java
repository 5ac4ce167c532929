/*
 * Fills the presenters of NoticeTypeListActivity and CommentListFragment from a MessageModule.
 * Each inject call builds a new presenter and asks the module for a service again, so two screens
 * never share a presenter instance.
 */
package com.belvabex.xflc.message.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.comment.CommentListPresenter;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypePresenter;

import dagger.internal.Preconditions;

public final class DaggerMessageComponent implements MessageComponent {
  private MessageModule messageModule;

  private DaggerMessageComponent(Builder builder) {
    this.messageModule = builder.messageModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MessageComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(NoticeTypeListActivity activity) {
    MBaseActivity_MembersInjector.injectMPresenter(activity, new NoticeTypePresenter(messageModule.provideMessageApiService()));
    // NoticeTypeListActivity also receives a fresh SimpleInject on every injection.
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(activity, new SimpleInject());
  }

  @Override
  public void inject(CommentListFragment fragment) {
    MBaseFragment_MembersInjector.injectMPresenter(fragment, new CommentListPresenter(messageModule.provideMessageApiService()));
  }

  public static final class Builder {
    private MessageModule messageModule;

    private Builder() {
    }

    public MessageComponent build() {
      // A builder without an explicit module falls back to a default MessageModule, which is why
      // create() works without any setup.
      if (messageModule == null) {
        this.messageModule = new MessageModule();
      }
      return new DaggerMessageComponent(this);
    }

    public Builder messageModule(MessageModule messageModule) {
      // A null module is rejected here, at build time, rather than later in inject.
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }
  }
}
