/*
 * Fills MenuServeActivity with a new BaseServePresenter and a new SimpleInject on each inject. The
 * component holds no state, so builder().build() and create() give the same thing.
 */
package com.belvabex.butler.form.view;

import com.belvabex.butler.form.presenter.BaseServePresenter;
import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

/**
 * Injects MenuServeActivity. It has no modules or state, so building it takes no arguments.
 */
public final class DaggerMenuServeActivity$$Component implements MenuServeActivity$$Component {
  private DaggerMenuServeActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(); the builder has nothing to configure.
   */
  public static MenuServeActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(MenuServeActivity activity) {
    injectMenuServeActivity(activity);
  }

  /**
   * The presenter is set first, then SimpleInject. Each call makes new instances, so two
   * activities never share a presenter. The instance is returned only to allow chaining.
   */
  private MenuServeActivity injectMenuServeActivity(MenuServeActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new BaseServePresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public MenuServeActivity$$Component build() {
      return new DaggerMenuServeActivity$$Component(this);
    }
  }
}
