/*
 * Injects TopicListActivity with two new objects: a NeighborsTopicActivityPresenter through
 * MBaseActivity's injector and a SimpleInject through SimpleBigTitleActivity's injector.
 */
package com.belvabex.neighbours.main.topic.activity;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicActivityPresenter;

/**
 * Injects TopicListActivity. It has no modules or state, so building it takes no arguments.
 */
public final class DaggerTopicListActivity$$Component implements TopicListActivity$$Component {
  private DaggerTopicListActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same result as builder().build(), since the builder stores nothing.
   */
  public static TopicListActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(TopicListActivity activity) {
    injectTopicListActivity(activity);
  }

  /**
   * Both objects are created anew per call, so injecting twice replaces both of them.
   */
  private TopicListActivity injectTopicListActivity(TopicListActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new NeighborsTopicActivityPresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public TopicListActivity$$Component build() {
      return new DaggerTopicListActivity$$Component(this);
    }
  }
}
