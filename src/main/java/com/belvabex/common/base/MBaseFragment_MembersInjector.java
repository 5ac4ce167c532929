/*
 * Dagger members injector for MBaseFragment: injectMembers pulls a presenter from the provider and
 * stores it in mPresenter. The static injectMPresenter exposes the same assignment to injectors of
 * subclasses.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MBaseFragment_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<MBaseFragment<V, T>> {
  private final Provider<T> mPresenterProvider;

  public MBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V, T extends BasePresenter<V>> MembersInjector<MBaseFragment<V, T>> create(
      Provider<T> mPresenterProvider) {
    return new MBaseFragment_MembersInjector<V, T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MBaseFragment<V, T> instance) {
    // Each injection does a fresh get, so whether fragments share one presenter depends on how T
    // is provided.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V, T extends BasePresenter<V>> void injectMPresenter(
      MBaseFragment<V, T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
