/*
 * Dagger members injector for SimpleBigTitleActivity, which fills two fields: first the inherited
 * presenter through MBaseActivity_MembersInjector.injectMPresenter, then the package-private
 * simpleInject. Each injectMembers call takes one object from each provider.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleBigTitleActivity_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<SimpleBigTitleActivity<V, T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public SimpleBigTitleActivity_MembersInjector(
      Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static <V, T extends BasePresenter<V>> MembersInjector<SimpleBigTitleActivity<V, T>> create(
      Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    return new SimpleBigTitleActivity_MembersInjector<V, T>(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(SimpleBigTitleActivity<V, T> instance) {
    // The inherited field is set through the base injector's static helper, so presenter injection
    // is shared with that injector.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSimpleInject(instance, simpleInjectProvider.get());
  }

  public static <V, T extends BasePresenter<V>> void injectSimpleInject(
      SimpleBigTitleActivity<V, T> instance, SimpleInject simpleInject) {
    // The field can be written directly because this class is in the activity's package.
    instance.simpleInject = simpleInject;
  }
}
