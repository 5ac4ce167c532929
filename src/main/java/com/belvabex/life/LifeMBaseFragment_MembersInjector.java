/*
 * Dagger members injector that puts a presenter into a LifeMBaseFragment's mPresenter field.
 * injectMembers asks the Provider for a value on every call. The static injectMPresenter assigns a
 * given presenter directly, which is how DaggerLifeBusinessProductFragment$$Component uses it
 * without a Provider.
 */
package com.belvabex.life;

import com.belvabex.common.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeMBaseFragment_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<LifeMBaseFragment<V, T>> {
  private final Provider<T> mPresenterProvider;

  public LifeMBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V, T extends BasePresenter<V>> MembersInjector<LifeMBaseFragment<V, T>> create(
      Provider<T> mPresenterProvider) {
    return new LifeMBaseFragment_MembersInjector<V, T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeMBaseFragment<V, T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V, T extends BasePresenter<V>> void injectMPresenter(
      LifeMBaseFragment<V, T> instance, T mPresenter) {
    // Writes the field directly, so mPresenter must stay visible to this package.
    instance.mPresenter = mPresenter;
  }
}
