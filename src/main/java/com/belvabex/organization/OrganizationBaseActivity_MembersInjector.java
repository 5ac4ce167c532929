/*
 * Writes a ViewModelProvider.Factory into an OrganizationBaseActivity's viewModelFactory field,
 * either through injectMembers with a held provider or directly through the static helper.
 */
package com.belvabex.organization;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationBaseActivity_MembersInjector
    implements MembersInjector<OrganizationBaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrganizationBaseActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrganizationBaseActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrganizationBaseActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls get() on each injection, so whether activities share one factory depends on whether the
   * supplied provider caches.
   */
  @Override
  public void injectMembers(OrganizationBaseActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must be visible from this package.
   * DaggerOrganizationComponent uses this static form and passes a factory it has already
   * obtained.
   */
  public static void injectViewModelFactory(
      OrganizationBaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
