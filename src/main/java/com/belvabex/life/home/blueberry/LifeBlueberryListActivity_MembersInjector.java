/*
 * Dagger MembersInjector for LifeBlueberryListActivity, built from two Providers, one for the
 * presenter and one for SimpleInject. injectMembers asks each provider for a value on every call,
 * so whether instances are shared depends on the providers given. The component in this package
 * does not use this class; it creates both values itself.
 */
package com.belvabex.life.home.blueberry;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeBlueberryListActivity_MembersInjector
    implements MembersInjector<LifeBlueberryListActivity> {
  private final Provider<LifeBlueberryPresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public LifeBlueberryListActivity_MembersInjector(
      Provider<LifeBlueberryPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static MembersInjector<LifeBlueberryListActivity> create(
      Provider<LifeBlueberryPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new LifeBlueberryListActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(LifeBlueberryListActivity instance) {
    // The presenter is set first and SimpleInject second, the same order the component uses.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
