/*
 * Each inject call gives the activity a newly constructed ActiveDetailPresenter through
 * MBaseActivity_MembersInjector; create() and builder().build() are the only ways to get an
 * instance, since both constructors are private.
 */
package com.belvabex.neighbours.main.active;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.neighbours.main.active.presenter.ActiveDetailPresenter;

/**
 * Injects ActivityDetailActivity. It has no modules or state, so building it takes no arguments.
 */
public final class DaggerActivityDetailActivity$$Component implements ActivityDetailActivity$$Component {
  private DaggerActivityDetailActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ActivityDetailActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(ActivityDetailActivity activity) {
    injectActivityDetailActivity(activity);
  }

  /**
   * No presenter is cached, so injecting the same activity twice constructs two presenters.
   */
  private ActivityDetailActivity injectActivityDetailActivity(ActivityDetailActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new ActiveDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * build always succeeds, because the builder holds nothing to check.
     */
    public ActivityDetailActivity$$Component build() {
      return new DaggerActivityDetailActivity$$Component(this);
    }
  }
}
