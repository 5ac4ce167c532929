/*
 * Injects MyOrderDetailActivity with a new, argument-free MyOrderDetailPresenter on every inject
 * call. The component and its builder carry no state or modules, so create() and builder().build()
 * give equivalent objects.
 */
package com.belvabex.xflc.order;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerMyOrderDetailComponent implements MyOrderDetailComponent {
  private DaggerMyOrderDetailComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MyOrderDetailComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(MyOrderDetailActivity activity) {
    MBaseActivity_MembersInjector.injectMPresenter(activity, new MyOrderDetailPresenter());
  }

  public static final class Builder {
    private Builder() {
    }

    public MyOrderDetailComponent build() {
      return new DaggerMyOrderDetailComponent(this);
    }
  }
}
