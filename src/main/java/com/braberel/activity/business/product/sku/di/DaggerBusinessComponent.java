/*
 * Implements BusinessComponent. The Builder keeps an optional module and substitutes a new
 * BusinessModule when none was given. Each inject call builds a new presenter around a newly
 * provided service and hands it to the matching MembersInjector, so two screens never share a
 * presenter.
 */
package com.braberel.activity.business.product.sku.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.braberel.activity.business.product.comment.ProductCommentActivity;
import com.braberel.activity.business.product.comment.ProductCommentListFragment;
import com.braberel.activity.business.product.comment.ProductCommentListPresenter;
import com.braberel.activity.business.product.comment.ProductCommentPresenter;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;

import dagger.internal.Preconditions;

public final class DaggerBusinessComponent implements BusinessComponent {
  private BusinessModule businessModule;

  private DaggerBusinessComponent(Builder builder) {
    this.businessModule = builder.businessModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, which uses the default module.
   */
  public static BusinessComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(SkuProductDetailActivity activity) {
    // A new presenter and a new service are built on every injection.
    MBaseActivity_MembersInjector.injectMPresenter(activity, new SkuProductDetailPresenter(businessModule.provideBusinessApiService()));
  }

  @Override
  public void inject(ProductCommentActivity activity) {
    MBaseActivity_MembersInjector.injectMPresenter(activity, new ProductCommentPresenter(businessModule.provideBusinessApiService()));
  }

  @Override
  public void inject(ProductCommentListFragment fragment) {
    MBaseFragment_MembersInjector.injectMPresenter(fragment, new ProductCommentListPresenter(businessModule.provideBusinessApiService()));
  }

  public static final class Builder {
    private BusinessModule businessModule;

    private Builder() {
    }

    public BusinessComponent build() {
      // Falls back to a default module when the caller did not supply one.
      if (businessModule == null) {
        this.businessModule = new BusinessModule();
      }
      return new DaggerBusinessComponent(this);
    }

    public Builder businessModule(BusinessModule businessModule) {
      // A null module is rejected right away instead of failing later during injection.
      this.businessModule = Preconditions.checkNotNull(businessModule);
      return this;
    }
  }
}
