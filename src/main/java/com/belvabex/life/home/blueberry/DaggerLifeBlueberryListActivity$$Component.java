/*
 * Dagger component implementation that injects LifeBlueberryListActivity. inject makes a new
 * LifeBlueberryPresenter and a new SimpleInject on every call and sets them through the base-class
 * member injectors. The component has no modules or state, so create() and builder().build() yield
 * equivalent instances.
 */
package com.belvabex.life.home.blueberry;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

public final class DaggerLifeBlueberryListActivity$$Component implements LifeBlueberryListActivity$$Component {
  private DaggerLifeBlueberryListActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static LifeBlueberryListActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(LifeBlueberryListActivity target) {
    injectLifeBlueberryListActivity(target);
  }

  private LifeBlueberryListActivity injectLifeBlueberryListActivity(
      LifeBlueberryListActivity instance) {
    // No scoping: each injection gets its own instances. The presenter is set through
    // MBaseActivity's injector and SimpleInject through SimpleBigTitleActivity's.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new LifeBlueberryPresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public LifeBlueberryListActivity$$Component build() {
      return new DaggerLifeBlueberryListActivity$$Component(this);
    }
  }
}
