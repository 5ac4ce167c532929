/*
 * Injects SelectPublishLabelActivity, giving it a new NeighboursPublishSelectLabelPresenter
 * through MBaseActivity's members injector.
 */
package com.belvabex.neighbours.main.publish;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

/**
 * Injects SelectPublishLabelActivity. It has no modules or state, so building it takes no arguments.
 */
public final class DaggerSelectPublishLabelActivity$$Component implements SelectPublishLabelActivity$$Component {
  private DaggerSelectPublishLabelActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for builder().build(); the builder has no options to set.
   */
  public static SelectPublishLabelActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(SelectPublishLabelActivity activity) {
    injectSelectPublishLabelActivity(activity);
  }

  /**
   * Builds the presenter fresh on every call, so a repeated inject replaces the earlier presenter.
   */
  private SelectPublishLabelActivity injectSelectPublishLabelActivity(SelectPublishLabelActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new NeighboursPublishSelectLabelPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public SelectPublishLabelActivity$$Component build() {
      return new DaggerSelectPublishLabelActivity$$Component(this);
    }
  }
}
