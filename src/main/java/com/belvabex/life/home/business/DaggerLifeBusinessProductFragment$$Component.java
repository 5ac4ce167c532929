/*
 * Dagger component that injects LifeBusinessProductFragment. The builder carries no modules or
 * state. Each inject call creates a new LifeBusinessTypePresenter and hands it to the fragment
 * through the members injector's static setter.
 */
package com.belvabex.life.home.business;

import com.belvabex.life.LifeMBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessTypePresenter;

public final class DaggerLifeBusinessProductFragment$$Component implements LifeBusinessProductFragment$$Component {
  /**
   * The builder holds nothing, so this constructor has nothing to copy.
   */
  private DaggerLifeBusinessProductFragment$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build().
   */
  public static LifeBusinessProductFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(LifeBusinessProductFragment target) {
    injectLifeBusinessProductFragment(target);
  }

  private LifeBusinessProductFragment injectLifeBusinessProductFragment(
      LifeBusinessProductFragment instance) {
    // Every inject call gets a new presenter, so injecting the same fragment twice replaces its
    // presenter.
    LifeMBaseFragment_MembersInjector.injectMPresenter(instance, new LifeBusinessTypePresenter());
    return instance;
  }

  public static final class Builder {
    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {
    }

    public LifeBusinessProductFragment$$Component build() {
      return new DaggerLifeBusinessProductFragment$$Component(this);
    }
  }
}
