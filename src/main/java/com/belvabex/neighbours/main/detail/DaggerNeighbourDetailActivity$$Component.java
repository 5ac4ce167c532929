/*
 * Injects NeighbourDetailActivity: each inject call hands the activity a newly built
 * NeighbourDetailPresenter through MBaseActivity's members injector.
 */
package com.belvabex.neighbours.main.detail;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.neighbours.main.detail.presenter.NeighbourDetailPresenter;

/**
 * Injects NeighbourDetailActivity. It has no modules or state, so building it takes no arguments.
 */
public final class DaggerNeighbourDetailActivity$$Component implements NeighbourDetailActivity$$Component {
  private DaggerNeighbourDetailActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build(), since Builder carries no settings.
   */
  public static NeighbourDetailActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(NeighbourDetailActivity activity) {
    injectNeighbourDetailActivity(activity);
  }

  /**
   * A new presenter is created per call, so injecting the same activity twice replaces its
   * presenter.
   */
  private NeighbourDetailActivity injectNeighbourDetailActivity(NeighbourDetailActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new NeighbourDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public NeighbourDetailActivity$$Component build() {
      return new DaggerNeighbourDetailActivity$$Component(this);
    }
  }
}
