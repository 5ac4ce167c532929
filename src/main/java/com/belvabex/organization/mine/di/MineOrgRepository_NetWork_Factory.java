/*
 * Builds MineOrgRepository.NetWork objects for Dagger from a provider of MineOrganizationService.
 * Each get call constructs a new NetWork and pulls the service from the provider at that moment,
 * so no instance is cached in this class.
 */
package com.belvabex.organization.mine.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineOrgRepository_NetWork_Factory implements Factory<MineOrgRepository.NetWork> {
  private final Provider<MineOrganizationService> mineOrganizationServiceProvider;

  public MineOrgRepository_NetWork_Factory(
      Provider<MineOrganizationService> mineOrganizationServiceProvider) {
    this.mineOrganizationServiceProvider = mineOrganizationServiceProvider;
  }

  @Override
  public MineOrgRepository.NetWork get() {
    return new MineOrgRepository.NetWork(mineOrganizationServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, typed as a Factory.
   */
  public static Factory<MineOrgRepository.NetWork> create(
      Provider<MineOrganizationService> mineOrganizationServiceProvider) {
    return new MineOrgRepository_NetWork_Factory(mineOrganizationServiceProvider);
  }
}
