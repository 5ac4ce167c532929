/*
 * Dagger members injector for MBaseActivity: injectMembers takes one presenter from the provider
 * and writes it into the protected mPresenter field. The static injectMPresenter lets injectors of
 * subclasses set the same field.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MBaseActivity_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<MBaseActivity<V, T>> {
  private final Provider<T> mPresenterProvider;

  public MBaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V, T extends BasePresenter<V>> MembersInjector<MBaseActivity<V, T>> create(
      Provider<T> mPresenterProvider) {
    return new MBaseActivity_MembersInjector<V, T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MBaseActivity<V, T> instance) {
    // The provider is asked again on each call, so how T is scoped decides whether activities
    // share a presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V, T extends BasePresenter<V>> void injectMPresenter(
      MBaseActivity<V, T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
