/*
 * Injects the view-model factory into an OrgTypeActivity. Each injectMembers call takes a value
 * from the provider and passes it to OrganizationBaseActivity_MembersInjector, so the field is set
 * through the base activity's injector, not on the subclass directly.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgTypeActivity_MembersInjector implements MembersInjector<OrgTypeActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrgTypeActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrgTypeActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrgTypeActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrgTypeActivity instance) {
    // The provider is asked on every call, so whether separate activities share one factory
    // depends on how that provider is scoped.
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
