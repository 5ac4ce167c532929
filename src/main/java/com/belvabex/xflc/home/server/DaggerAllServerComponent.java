/*
 * Implements AllServerComponent: inject hands each AllServerActivity a new AllServerPresenter via
 * MBaseActivity_MembersInjector. The Builder and the component carry no state, so create() and
 * builder().build() behave the same.
 */
package com.belvabex.xflc.home.server;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerAllServerComponent implements AllServerComponent {
  private DaggerAllServerComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AllServerComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(AllServerActivity activity) {
    MBaseActivity_MembersInjector.injectMPresenter(activity, new AllServerPresenter());
  }

  public static final class Builder {
    private Builder() {
    }

    public AllServerComponent build() {
      return new DaggerAllServerComponent(this);
    }
  }
}
