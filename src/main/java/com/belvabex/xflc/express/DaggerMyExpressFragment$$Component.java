/*
 * Implements MyExpressFragment$$Component. inject gives each fragment passed in a new
 * ExpressFragmentPresenter through MBaseFragment_MembersInjector.injectMPresenter. Neither the
 * Builder nor the component keeps any state, so create() and builder().build() give equivalent
 * components, and no two fragments share a presenter.
 */
package com.belvabex.xflc.express;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

public final class DaggerMyExpressFragment$$Component implements MyExpressFragment$$Component {
  private DaggerMyExpressFragment$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MyExpressFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(MyExpressFragment target) {
    injectMyExpressFragment(target);
  }

  private MyExpressFragment injectMyExpressFragment(MyExpressFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new ExpressFragmentPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public MyExpressFragment$$Component build() {
      return new DaggerMyExpressFragment$$Component(this);
    }
  }
}
