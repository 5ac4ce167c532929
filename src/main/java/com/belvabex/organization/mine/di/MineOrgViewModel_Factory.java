/*
 * Supplies MineOrgViewModel objects for Dagger. Each get call builds a new view model and takes
 * its MineOrgRepository from the provider at that moment, not when the factory is created.
 */
package com.belvabex.organization.mine.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineOrgViewModel_Factory implements Factory<MineOrgViewModel> {
  private final Provider<MineOrgRepository> mineOrgRepositoryProvider;

  public MineOrgViewModel_Factory(Provider<MineOrgRepository> mineOrgRepositoryProvider) {
    this.mineOrgRepositoryProvider = mineOrgRepositoryProvider;
  }

  @Override
  public MineOrgViewModel get() {
    return new MineOrgViewModel(mineOrgRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor, returned as a Factory.
   */
  public static Factory<MineOrgViewModel> create(
      Provider<MineOrgRepository> mineOrgRepositoryProvider) {
    return new MineOrgViewModel_Factory(mineOrgRepositoryProvider);
  }
}
