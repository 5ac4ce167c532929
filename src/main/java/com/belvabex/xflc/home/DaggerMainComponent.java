/*
 * Implements MainComponent: each ScrollHomeFragment passed to inject gets a new
 * MainFramentPresenter via MBaseFragment_MembersInjector. The component holds no state, so
 * create() is just shorthand for builder().build().
 */
package com.belvabex.xflc.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

public final class DaggerMainComponent implements MainComponent {
  private DaggerMainComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MainComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(ScrollHomeFragment scrollHomeFragment) {
    injectScrollHomeFragment(scrollHomeFragment);
  }

  private ScrollHomeFragment injectScrollHomeFragment(ScrollHomeFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new MainFramentPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public MainComponent build() {
      return new DaggerMainComponent(this);
    }
  }
}
