/*
 * Builds the object that supplies HomeSearchActivity with its presenter. builder() and create()
 * both lead to build(). inject then hands the activity to injectHomeSearchActivity, which gives it
 * a new HomeSearchPresenter through MBaseActivity_MembersInjector.injectMPresenter. The component
 * keeps no state, so the Builder takes no settings.
 */
package com.belvabex.xflc.home.search;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerHomeSearchComponent implements HomeSearchComponent {
  private DaggerHomeSearchComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static HomeSearchComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(HomeSearchActivity homeSearchActivity) {
    injectHomeSearchActivity(homeSearchActivity);
  }

  private HomeSearchActivity injectHomeSearchActivity(HomeSearchActivity instance) {
    // A new presenter is made on every inject call, so two activities injected from one component
    // never share a presenter.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new HomeSearchPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public HomeSearchComponent build() {
      return new DaggerHomeSearchComponent(this);
    }
  }
}
